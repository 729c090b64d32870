/*
 * Fills FindActionActivity's four view fields from the layout and sends clicks on rl_back to the
 * activity's no-argument onClick, which does not receive the clicked view. The constructor throws
 * at once if an id is missing or has the wrong view class. unbind clears the fields, removes the
 * back listener, and throws if called a second time.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class FindActionActivity_ViewBinding implements Unbinder {
  private FindActionActivity target;

  /**
   * Held only so unbind can take the click listener off the back view again.
   */
  private View mRlBackView;

  @UiThread
  public FindActionActivity_ViewBinding(FindActionActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActionActivity_ViewBinding(final FindActionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFindActionTabs = Utils.findRequiredViewAsType(source, R.id.find_action_tabs, "field 'mFindActionTabs'", TabLayout.class);
    target.mFindActionVp = Utils.findRequiredViewAsType(source, R.id.find_action_vp, "field 'mFindActionVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mFindActionTabs = null;
    target.mFindActionVp = null;

    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
  }
}
