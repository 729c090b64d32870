/*
 * Connects the grid and scroll-view fields of OtherPhotoFragment to views in a given tree; unbind
 * nulls them and may succeed only once.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.MyNestedScrollView;
import com.fenrotix.shuliaotx.view.MyRecycleView;

public class OtherPhotoFragment_ViewBinding implements Unbinder {
  private OtherPhotoFragment target;

  public OtherPhotoFragment_ViewBinding(OtherPhotoFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has a different type; initView relies on both
    // fields being set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mRecyclerView'", MyRecycleView.class);
    target.mMynestedScrollView = Utils.findRequiredViewAsType(source, R.id.mynestedScrollView, "field 'mMynestedScrollView'", MyNestedScrollView.class);
  }

  @Override
  public void unbind() {
    OtherPhotoFragment target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMynestedScrollView = null;
  }
}
