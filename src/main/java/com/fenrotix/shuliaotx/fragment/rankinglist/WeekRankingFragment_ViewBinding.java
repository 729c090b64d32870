/*
 * Binds the ranking fragment's seven view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.fenrotix.shuliaotx.fragment.rankinglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class WeekRankingFragment_ViewBinding implements Unbinder {
  private WeekRankingFragment target;

  public WeekRankingFragment_ViewBinding(WeekRankingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
    target.mTotol = Utils.findRequiredViewAsType(source, R.id.totol, "field 'mTotol'", TextView.class);
    target.mRanking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'mRanking'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'mExplain'", TextView.class);
    target.mLlTotol = Utils.findRequiredViewAsType(source, R.id.ll_totol, "field 'mLlTotol'", LinearLayout.class);
    target.mTotolCount = Utils.findRequiredViewAsType(source, R.id.totol_count, "field 'mTotolCount'", TextView.class);
    target.mRankingCount = Utils.findRequiredViewAsType(source, R.id.ranking_count, "field 'mRankingCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekRankingFragment target = this.target;
    // Unbinding works once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.mInteractionList = null;
    target.mTotol = null;
    target.mRanking = null;
    target.mExplain = null;
    target.mLlTotol = null;
    target.mTotolCount = null;
    target.mRankingCount = null;
  }
}
