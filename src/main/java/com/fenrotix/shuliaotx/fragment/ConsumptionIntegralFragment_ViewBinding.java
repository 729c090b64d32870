/*
 * Connects ConsumptionIntegralFragment to its layout by finding the RecyclerView with id list and
 * storing it in mListView, and clears that field on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ConsumptionIntegralFragment_ViewBinding implements Unbinder {
  private ConsumptionIntegralFragment target;

  @UiThread
  public ConsumptionIntegralFragment_ViewBinding(ConsumptionIntegralFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view is absent or is not a RecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionIntegralFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
