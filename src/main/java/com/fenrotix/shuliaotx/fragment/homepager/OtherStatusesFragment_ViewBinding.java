/*
 * Assigns the fragment's RecyclerView and MySwipeRefreshLayout fields from views found by id in
 * its layout, and sets them back to null on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail. A second unbind throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.MySwipeRefreshLayout;

public class OtherStatusesFragment_ViewBinding implements Unbinder {
  private OtherStatusesFragment target;

  @UiThread
  public OtherStatusesFragment_ViewBinding(OtherStatusesFragment target, View source) {
    this.target = target;

    target.mUserStatues = Utils.findRequiredViewAsType(source, R.id.user_statues, "field 'mUserStatues'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherStatusesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on mSwipeRefreshLayout depend on these fields being nulled here.
    target.mUserStatues = null;
    target.mSwipeRefreshLayout = null;
  }
}
