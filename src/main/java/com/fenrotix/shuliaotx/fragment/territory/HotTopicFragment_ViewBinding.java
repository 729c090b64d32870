/*
 * Links HotTopicFragment's list and its header block to views found by id in the inflated layout,
 * and nulls both fields on unbind. initView needs both fields set, so binding must happen first.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicList = null;
    target.mType = null;
  }
}
