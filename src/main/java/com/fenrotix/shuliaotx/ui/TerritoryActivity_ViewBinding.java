/*
 * Fills TerritoryActivity's view fields from its window and sends taps on rl_back and send_topic
 * to its onClick; the tab strip and the view pager are only looked up. The two clicked views are
 * also kept here. That way unbind, which may run only once, can detach their listeners after
 * nulling the activity's fields.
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

/**
 * Binds the back button, title, send-topic button, tabs and pager of TerritoryActivity; the two
 * buttons are routed to onClick.
 */
public class TerritoryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes any later unbind throw IllegalStateException.
   */
  private TerritoryActivity target;

  /**
   * Holds the rl_back view so unbind can remove its listener.
   */
  private View view2131558820;

  /**
   * Holds the send_topic view so unbind can remove its listener.
   */
  private View view2131558951;

  @UiThread
  public TerritoryActivity_ViewBinding(TerritoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerritoryActivity_ViewBinding(final TerritoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // send_topic is bound as a RelativeLayout, yet it takes clicks like the back button and
    // reaches the same onClick.
    view = Utils.findRequiredView(source, R.id.send_topic, "field 'mSendTopic' and method 'onClick'");
    target.mSendTopic = Utils.castView(view, R.id.send_topic, "field 'mSendTopic'", RelativeLayout.class);
    view2131558951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTerritoryTabs must be a TabLayout and mTerritoryVp a ViewPager, or the lookup throws
    // IllegalStateException.
    target.mTerritoryTabs = Utils.findRequiredViewAsType(source, R.id.territory_tabs, "field 'mTerritoryTabs'", TabLayout.class);
    target.mTerritoryVp = Utils.findRequiredViewAsType(source, R.id.territory_vp, "field 'mTerritoryVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerritoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mSendTopic = null;
    target.mTerritoryTabs = null;
    target.mTerritoryVp = null;

    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558951.setOnClickListener(null);
    view2131558951 = null;
  }
}
