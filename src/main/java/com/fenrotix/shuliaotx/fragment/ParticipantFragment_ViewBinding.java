/*
 * Looks up the participant list and the refresh layout in the inflated view and assigns them to
 * the fragment's fields. unbind sets both fields to null and drops the fragment reference; a
 * second call throws IllegalStateException. findRequiredViewAsType fails at bind time if an id is
 * missing or its view has another type.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.MySwipeRefreshLayout;

public class ParticipantFragment_ViewBinding implements Unbinder {
  private ParticipantFragment target;

  public ParticipantFragment_ViewBinding(ParticipantFragment target, View source) {
    this.target = target;

    target.mParticipantList = Utils.findRequiredViewAsType(source, R.id.participant_list, "field 'mParticipantList'", RecyclerView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParticipantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantList = null;
    target.mActivityMain = null;
  }
}
