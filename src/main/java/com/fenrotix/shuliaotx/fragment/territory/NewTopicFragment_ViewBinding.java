/*
 * Connects NewTopicFragment's two view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind. findRequiredViewAsType throws when a view is absent or of
 * another type. unbind works once per binding; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class NewTopicFragment_ViewBinding implements Unbinder {
  private NewTopicFragment target;

  public NewTopicFragment_ViewBinding(NewTopicFragment target, View source) {
    this.target = target;

    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicList = null;
    target.mType = null;
  }
}
