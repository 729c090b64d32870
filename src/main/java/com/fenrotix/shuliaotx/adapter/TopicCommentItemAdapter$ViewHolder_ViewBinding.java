/*
 * Connects the five views of a reply row to a `TopicCommentItemAdapter.ViewHolder`: the rounded
 * avatar plus the text views for name, other name, time and content. `unbind` sets all five fields
 * back to null. A second `unbind` throws, because the first call nulls the stored target.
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

public class TopicCommentItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentItemAdapter.ViewHolder target;

  @UiThread
  public TopicCommentItemAdapter$ViewHolder_ViewBinding(TopicCommentItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so once
    // construction returns all five fields are set.
    target.mReplyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'mReplyHead'", RoundedImageView.class);
    target.mReplyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'mReplyName'", TextView.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'mOtherName'", TextView.class);
    target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'mReplyTime'", TextView.class);
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which is what makes a repeated call hit the null
    // check above.
    this.target = null;

    target.mReplyHead = null;
    target.mReplyName = null;
    target.mOtherName = null;
    target.mReplyTime = null;
    target.mReplyContent = null;
  }
}
