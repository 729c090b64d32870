package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Fills FollowActivity's tab strip, back view and pager fields from the layout and sends clicks on
 * rl_back to the activity's onClick. Any missing id or wrong view class makes the constructor
 * throw. unbind clears the three fields, removes the back listener, and refuses to run a second
 * time.
 */
public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  /**
   * The back view, kept only so unbind can take its listener off.
   */
  private View mRlBackView;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // The window's decor view is the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.mInteractionTabs = Utils.findRequiredViewAsType(source, R.id.interaction_tabs, "field 'mInteractionTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    // Clicks come through a debouncing listener, so rapid repeat taps on the back area are
    // filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mInteractionVp = Utils.findRequiredViewAsType(source, R.id.interaction_vp, "field 'mInteractionVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionTabs = null;
    target.mRlBack = null;
    target.mInteractionVp = null;

    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
  }
}
