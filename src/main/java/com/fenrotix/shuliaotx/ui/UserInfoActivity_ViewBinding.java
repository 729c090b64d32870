/*
 * Copies UserInfoActivity's back button, tab bar and pager into its fields, and undoes this in
 * unbind, which may run only once. The constructor has to finish before onCreate hands the pager
 * its adapter and links the tabs, because those calls use the bound views.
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

/**
 * Binds the back button, tabs and pager of UserInfoActivity; back goes to target.onClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View rlBackView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A layout without rl_back fails here at once. The view is also kept in rlBackView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The anonymous listener captures target, so target stays reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mUserInfoTabs = Utils.findRequiredViewAsType(source, R.id.user_info_tabs, "field 'mUserInfoTabs'", TabLayout.class);
    target.mUserInfoVp = Utils.findRequiredViewAsType(source, R.id.user_info_vp, "field 'mUserInfoVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mUserInfoTabs = null;
    target.mUserInfoVp = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
