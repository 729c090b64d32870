/*
 * Connects MyTopicFragment's list field to the view with id interaction_list, throwing if no such
 * view exists, and sets it back to null on unbind. A second unbind throws IllegalStateException
 * because the target has already been cleared.
 */
package com.fenrotix.shuliaotx.fragment.interaction;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyTopicFragment_ViewBinding implements Unbinder {
  private MyTopicFragment target;

  @UiThread
  public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
    this.target = target;

    target.mInteractionList = Utils.findRequiredViewAsType(source, R.id.interaction_list, "field 'mInteractionList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MyTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionList = null;
  }
}
