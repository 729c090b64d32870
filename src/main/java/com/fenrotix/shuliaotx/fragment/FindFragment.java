/*
 * Shows a menu screen whose six entries each open a different activity. The layout is inflated and
 * bound in onCreateView. The binding class attaches click listeners that forward each click on
 * these views to onClick, which picks the activity to open by view id.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.DepthFindingActivity;
import com.fenrotix.shuliaotx.ui.FindActionActivity;
import com.fenrotix.shuliaotx.ui.FlippedActivity;
import com.fenrotix.shuliaotx.ui.RankingListActivity;
import com.fenrotix.shuliaotx.ui.SearchActivity;
import com.fenrotix.shuliaotx.ui.TerritoryActivity;

public class FindFragment extends Fragment {
	LinearLayout mLlSocialActivities;
	LinearLayout mLlTerritory;
	LinearLayout mLlLike;
	LinearLayout mLlRanking;
	LinearLayout mLlFindEdge;
	RelativeLayout mRlSearch;

	/**
	 * Set in onAttach and used to start most of the activities.
	 */
	private Activity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated fresh and bound again on every call.
		View mView = View.inflate(getContext(), R.layout.fragment_find, null);
		ButterKnife.bind(this, mView);
		return mView;
	}
	@Override
	public void onAttach(Activity mActivity) {
		super.onAttach(mActivity);
		this.mActivity = mActivity;
	}

	/**
	 * Called by the binding for each of the six bound views. An unlisted id falls through the
	 * switch, and the empty intent is dropped. Two cases start their activity through the fragment
	 * itself and the rest through mActivity; both ways need the fragment to be attached.
	 */
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.rl_search:
				intent.setClass(mActivity, SearchActivity.class);
				mActivity.startActivity(intent);

				break;
			case R.id.ll_social_activities:

				intent.setClass(getActivity(), FindActionActivity.class);
				startActivity(intent);

				break;
			case R.id.ll_territory:
				intent.setClass(getActivity(), TerritoryActivity.class);
				startActivity(intent);

				break;
			case R.id.ll_like:
				intent.setClass(mActivity, FlippedActivity.class);
				mActivity.startActivity(intent);
				break;
			case R.id.ll_ranking:
				intent.setClass(mActivity, RankingListActivity.class);
				mActivity.startActivity(intent);

				break;
			case R.id.ll_find_edge:

				intent.setClass(mActivity, DepthFindingActivity.class);
				mActivity.startActivity(intent);



				break;
		}
	}
}
