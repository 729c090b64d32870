/*
 * Finds the tab strip, the back area and the pager inside an activity's view tree, stores them in
 * the activity's fields, and sends back-area clicks to onClick(); unbind() clears the fields and
 * detaches the listener and may be called only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VisitActivity_ViewBinding implements Unbinder {
  private VisitActivity target;

  private View view2131297181;

  /**
   * Uses the window's decor view as the search root, which only works after setContentView has
   * inflated the layout these ids belong to.
   */
  public VisitActivity_ViewBinding(VisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    View view;
    target.mVisitTabs = Utils.findRequiredViewAsType(source, R.id.visit_tabs, "field 'mVisitTabs'", TabLayout.class);
    // The back view is found once and kept both in the activity's field and in view2131297181, so
    // unbind() can still detach its listener after that field is nulled.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mVisitVp = Utils.findRequiredViewAsType(source, R.id.visit_vp, "field 'mVisitVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VisitActivity target = this.target;
    // Clearing target right after this check makes a repeat unbind() throw rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisitTabs = null;
    target.mRlBack = null;
    target.mVisitVp = null;

    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
