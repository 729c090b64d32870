/*
 * Finds the list by id in the fragment's layout, stores it in mInteractionList, and nulls that
 * field on unbind. A missing or wrongly typed view fails the lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.fenrotix.shuliaotx.fragment.interaction;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyActionFragment_ViewBinding implements Unbinder {
  private MyActionFragment target;

  @UiThread
  public MyActionFragment_ViewBinding(MyActionFragment target, View source) {
    this.target = target;

    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MyActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionList = null;
  }
}
