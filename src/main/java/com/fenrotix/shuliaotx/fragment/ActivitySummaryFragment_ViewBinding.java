/*
 * ButterKnife binder that fills ActivitySummaryFragment's list field from a view and clears it
 * again on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ActivitySummaryFragment_ViewBinding implements Unbinder {
  private ActivitySummaryFragment target;

  @UiThread
  public ActivitySummaryFragment_ViewBinding(ActivitySummaryFragment target, View source) {
    this.target = target;

    // Looks up R.id.action_list under source and casts it; ButterKnife throws if it is missing,
    // naming the field in its message.
    target.mActionList = Utils.findRequiredViewAsType(source, R.id.action_list, "field 'mActionList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySummaryFragment target = this.target;
    // A repeated unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionList = null;
  }
}
