/*
 * Binds and unbinds MyBlacklistFragment's list view: the constructor finds interaction_list in the
 * given root view and stores it in the fragment, and unbind clears it.
 */
package com.fenrotix.shuliaotx.fragment.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyBlacklistFragment_ViewBinding implements Unbinder {
  private MyBlacklistFragment target;

  public MyBlacklistFragment_ViewBinding(MyBlacklistFragment target, View source) {
    this.target = target;

    // Throws if the layout has no interaction_list or if that view is not a PullToRefreshListView.
    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MyBlacklistFragment target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionList = null;
  }
}
