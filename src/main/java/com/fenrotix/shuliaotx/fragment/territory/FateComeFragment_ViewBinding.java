/*
 * Links FateComeFragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor has to run before initView, because initView dereferences
 * these fields. Butterknife's findRequiredViewAsType throws if an id is missing or its view has a
 * different type.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class FateComeFragment_ViewBinding implements Unbinder {
  private FateComeFragment target;

  public FateComeFragment_ViewBinding(FateComeFragment target, View source) {
    this.target = target;

    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
    target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
    target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
    target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    FateComeFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicList = null;
    target.mIvTopicType = null;
    target.mTopicCount = null;
    target.mRepliesCount = null;
    target.mLookCount = null;
    target.mIntroduce = null;
  }
}
