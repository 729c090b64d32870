/*
 * Binds the topic_list view into FollowTopicFragment's mPullToRefreshListView when constructed,
 * and clears that field in unbind.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class FollowTopicFragment_ViewBinding implements Unbinder {
  private FollowTopicFragment target;

  public FollowTopicFragment_ViewBinding(FollowTopicFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FollowTopicFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
