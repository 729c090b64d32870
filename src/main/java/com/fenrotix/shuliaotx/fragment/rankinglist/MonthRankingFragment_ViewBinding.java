/*
 * Connects the fragment's annotated view fields to views in its layout, and clears them again when
 * unbinding. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * names the field when the view is missing or has the wrong type. unbind sets the same seven
 * fields to null and may be called only once.
 */
package com.fenrotix.shuliaotx.fragment.rankinglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MonthRankingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeated unbind is detected.
   */
  private MonthRankingFragment target;

  public MonthRankingFragment_ViewBinding(MonthRankingFragment target, View source) {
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
    MonthRankingFragment target = this.target;
    // A second unbind throws here before any field is touched.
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
