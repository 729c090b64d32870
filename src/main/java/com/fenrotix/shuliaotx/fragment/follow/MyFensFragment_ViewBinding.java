/*
 * Binds MyFensFragment's list and tip views from the given root view and clears both on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.fragment.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyFensFragment_ViewBinding implements Unbinder {
  private MyFensFragment target;

  public MyFensFragment_ViewBinding(MyFensFragment target, View source) {
    this.target = target;

    // Throws if the layout has no interaction_list or if that view is not a PullToRefreshListView.
    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
    // Throws if the layout has no tv_tips or if that view is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFensFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionList = null;
    target.tvTips = null;
  }
}
