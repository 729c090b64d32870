/*
 * Binds each of the fragment's seven annotated view fields to its view by id, and clears them
 * again on unbind. findRequiredViewAsType fails with an exception when a view is missing from the
 * layout or has another type, so a layout change shows up at bind time. unbind may be called only
 * once per binding, because it throws if the target has already been released.
 */
package com.fenrotix.shuliaotx.fragment.rankinglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class YearRankingFragment_ViewBinding implements Unbinder {
  private YearRankingFragment target;

  public YearRankingFragment_ViewBinding(YearRankingFragment target, View source) {
    // The target is kept only so that unbind can null its fields later.
    this.target = target;

    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
    target.mTotol = Utils.findRequiredViewAsType(source, R.id.totol, "field 'mTotol'", TextView.class);
    target.mTotolCount = Utils.findRequiredViewAsType(source, R.id.totol_count, "field 'mTotolCount'", TextView.class);
    target.mRanking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'mRanking'", TextView.class);
    target.mRankingCount = Utils.findRequiredViewAsType(source, R.id.ranking_count, "field 'mRankingCount'", TextView.class);
    target.mLlTotol = Utils.findRequiredViewAsType(source, R.id.ll_totol, "field 'mLlTotol'", LinearLayout.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'mExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    YearRankingFragment target = this.target;
    // A second unbind finds the target already released and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionList = null;
    target.mTotol = null;
    target.mTotolCount = null;
    target.mRanking = null;
    target.mRankingCount = null;
    target.mLlTotol = null;
    target.mExplain = null;
  }
}
