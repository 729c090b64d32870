/*
 * Connects a MyAdapter2.ViewHolder to one hot-topic row. The constructor, run by ButterKnife.bind,
 * finds five views by id and stores them in the holder, and unbind nulls them again. Because the
 * target reference is cleared on the first call, a second unbind throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MyAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MyAdapter2.ViewHolder target;

  @UiThread
  public MyAdapter2$ViewHolder_ViewBinding(MyAdapter2.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'mTopicContent'", TextView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mReplyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicTitle = null;
    target.mTopicContent = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mReplyCount = null;
  }
}
