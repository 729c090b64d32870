/*
 * Finds R.id.topic_list in the fragment's view and stores it in AllFragment's list field, then
 * clears that field again on unbind.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

/**
 * @Function：全部话题
 */
public class AllFragment_ViewBinding implements Unbinder {
	private AllFragment target;

	public AllFragment_ViewBinding(AllFragment target, View source) {
		this.target = target;

		// The lookup fails if the view is missing or of another type, and the quoted field name
		// identifies it in that error.
		target.mPullToRefreshListView = Utils.findRequiredViewAsType(
        source, R.id.topic_list, "field 'mPullToRefreshListView'",
        PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
		AllFragment target = this.target;
		// A second unbind throws, because the target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullToRefreshListView = null;
	}
}
