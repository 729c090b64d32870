/*
 * Connects IntegralActivity to its layout. The back row is found, cast and wired to
 * target.onClick(), and the points total, tab strip and pager are found by id and type into the
 * activity's fields. The one-argument constructor binds under the window's decor view, so the
 * content view must already be set. unbind clears the fields and the back listener, and may run
 * only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back button, points total, tabs and pager of IntegralActivity, and clears them in
 * unbind.
 */
public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Holds the back row so unbind can detach its click listener.
   */
  private View view7f080207;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIntegralTotal = Utils.findRequiredViewAsType(source, R.id.integral_total, "field 'mIntegralTotal'", TextView.class);
    target.mIntegralTabs = Utils.findRequiredViewAsType(source, R.id.integral_tabs, "field 'mIntegralTabs'", TabLayout.class);
    target.mIntegralVp = Utils.findRequiredViewAsType(source, R.id.integral_vp, "field 'mIntegralVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mIntegralTotal = null;
    target.mIntegralTabs = null;
    target.mIntegralVp = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
