/*
 * Connects FollowFragment to its layout by storing the RecyclerView with id participant_list and
 * the MySwipeRefreshLayout with id activity_main in its two fields, and clears both on unbind.
 * Each lookup fails with a message naming the field if the view is absent or of another type. A
 * second unbind throws, because the first one sets target to null.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.MySwipeRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mParticipantList = Utils.findRequiredViewAsType(source, R.id.participant_list, "field 'mParticipantList'", RecyclerView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantList = null;
    target.mActivityMain = null;
  }
}
