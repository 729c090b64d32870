/*
 * Looks up the pager and the start button in the source view, stores them in the activity's fields
 * and wires a click listener to onClick; unbind() undoes all three.
 */
package com.fenrotix.shuliaotx;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the pager and the start button of GuideActivity; the button's click goes to target.onClick.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View guideStartView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mGuideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'mGuideVp'", ViewPager.class);
    // One lookup serves both the field and the click listener; the description string names them
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.guide_start, "field 'mGuideStart' and method 'onClick'");
    target.mGuideStart = Utils.castView(view, R.id.guide_start, "field 'mGuideStart'", TextView.class);
    guideStartView = view;
    // The debouncing listener ignores repeated taps until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind() fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideVp = null;
    target.mGuideStart = null;

    // Clearing the listener drops its reference to the activity.
    guideStartView.setOnClickListener(null);
    guideStartView = null;
  }
}
