/*
 * Connects RankingListActivity's tabs, pager, radio group, first radio button and back area to the
 * layout; only the back area gets a click listener, which calls the no-argument onClick. unbind
 * clears the fields and that listener.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  private View view2131297181;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the view is missing or of
    // another type.
    target.mRankingTabs = Utils.findRequiredViewAsType(source, R.id.ranking_tabs, "field 'mRankingTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // Debounced listener: rapid repeated taps are ignored, and the rest call onClick without
    // passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRankingVp = Utils.findRequiredViewAsType(source, R.id.ranking_vp, "field 'mRankingVp'", ViewPager.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", RadioButton.class);
    target.mRadioType = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'mRadioType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankingTabs = null;
    target.mRlBack = null;
    target.mRankingVp = null;
    target.mOne = null;
    target.mRadioType = null;

    // The listener is removed so the back view no longer references the activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
