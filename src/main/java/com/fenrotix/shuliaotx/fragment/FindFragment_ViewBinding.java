/*
 * Binds FindFragment's six layout entries to its fields and routes their clicks to
 * FindFragment.onClick. For each entry, the constructor looks up the view, casts it to the field's
 * type, keeps it in a view field and sets a debouncing click listener. unbind reverses this by
 * clearing the fragment's fields and removing each listener through the kept views. It may run
 * only once per binding.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Each view field keeps its view so unbind can still remove the listener after the fragment's
   * own fields are cleared.
   */
  private View view2131296875;

  private View view2131296876;

  private View view2131296856;

  private View view2131296868;

  private View view2131296853;

  private View view2131297207;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming both the field and onClick if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_social_activities, "field 'mLlSocialActivities' and method 'onClick'");
    // Checks that the found view is a LinearLayout before assigning it.
    target.mLlSocialActivities = Utils.castView(view, R.id.ll_social_activities, "field 'mLlSocialActivities'", LinearLayout.class);
    view2131296875 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has finished being handled, which stops a fast double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_territory, "field 'mLlTerritory' and method 'onClick'");
    target.mLlTerritory = Utils.castView(view, R.id.ll_territory, "field 'mLlTerritory'", LinearLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'onClick'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "field 'mLlRanking' and method 'onClick'");
    target.mLlRanking = Utils.castView(view, R.id.ll_ranking, "field 'mLlRanking'", LinearLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_edge, "field 'mLlFindEdge' and method 'onClick'");
    target.mLlFindEdge = Utils.castView(view, R.id.ll_find_edge, "field 'mLlFindEdge'", LinearLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    // Unlike the other five entries, this one is cast to RelativeLayout.
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Throws on a second call, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSocialActivities = null;
    target.mLlTerritory = null;
    target.mLlLike = null;
    target.mLlRanking = null;
    target.mLlFindEdge = null;
    target.mRlSearch = null;

    // Listeners are removed through the kept views, since the fragment fields were set to null
    // just above.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
  }
}
