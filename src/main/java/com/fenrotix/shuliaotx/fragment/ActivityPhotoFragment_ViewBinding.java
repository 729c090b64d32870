/*
 * ButterKnife binder that fills ActivityPhotoFragment's list field from a view and clears it again
 * on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ActivityPhotoFragment_ViewBinding implements Unbinder {
  private ActivityPhotoFragment target;

  @UiThread
  public ActivityPhotoFragment_ViewBinding(ActivityPhotoFragment target, View source) {
    this.target = target;

    // Looks up R.id.action_list under source and casts it; ButterKnife throws if the view is
    // missing, naming the field in its message.
    target.mActionList = Utils.findRequiredViewAsType(source, R.id.action_list, "field 'mActionList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionList = null;
  }
}
