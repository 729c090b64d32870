/*
 * Fills ShareHappinessFragment's package-private view fields from its inflated layout. The
 * constructor looks up each required id in source, and unbind sets every field back to null.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ShareHappinessFragment_ViewBinding implements Unbinder {
  private ShareHappinessFragment target;

  public ShareHappinessFragment_ViewBinding(ShareHappinessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // quoted field name goes into that message.
    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
    target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
    target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
    target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareHappinessFragment target = this.target;
    // A second unbind throws. Setting target to null first means this binding cannot touch the
    // fragment again.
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
