/*
 * Wires the row widgets of MessageAdapter.ViewHolder to the inflated row layout and releases them
 * again. The constructor looks up each required child of the row by id, casts it to the field's
 * type and stores it straight into the holder. Unbind later nulls every one of those fields and
 * the back reference. The two calls must come in that order, and unbind runs once: a second call
 * is rejected.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The only link from this binding to its holder, so that unbind can find which fields to
     * clear.
     */
    private MessageAdapter.ViewHolder target;

  /**
   * Source must be the root view of the row layout, because each lookup searches beneath it. A
   * missing id, or a widget of another type, stops the constructor with an exception whose message
   * names the field. The layout and the holder's field types must therefore match.
   */
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
      this.target = target;
      // The quoted field names only feed error messages, so editing them leaves the binding itself
      // unchanged.
      target.mCommentHead = Utils.findRequiredViewAsType(source, R.id.comment_head,"field 'mCommentHead'", RoundedImageView.class);
      target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name,"field 'mCommentName'", TextView.class);
      target.mCommentZhiye = Utils.findRequiredViewAsType(source, R.id.comment_zhiye,"field 'mCommentZhiye'", TextView.class);
      target.mCommentSchool = Utils.findRequiredViewAsType(source, R.id.comment_school,"field 'mCommentSchool'", TextView.class);
      target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time,"field 'mCommentTime'", TextView.class);
      target.mCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_like_count,"field 'mCommentLikeCount'", TextView.class);
      target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content,"field 'mCommentContent'", TextView.class);
      target.mReplyHead1 = Utils.findRequiredViewAsType(source, R.id.reply_head1,"field 'mReplyHead1'", RoundedImageView.class);
      target.mReplyName1 = Utils.findRequiredViewAsType(source, R.id.reply_name1,"field 'mReplyName1'", TextView.class);
      target.mHuifu1 = Utils.findRequiredViewAsType(source, R.id.huifu1,"field 'mHuifu1'", TextView.class);
      target.mOtherName1 = Utils.findRequiredViewAsType(source, R.id.other_name1,"field 'mOtherName1'", TextView.class);
      target.mReplyTime1 = Utils.findRequiredViewAsType(source, R.id.reply_time1,"field 'mReplyTime1'", TextView.class);
      target.mReplyContent1 = Utils.findRequiredViewAsType(source, R.id.reply_content1,"field 'mReplyContent1'", TextView.class);
      // The reply blocks and the see-all row are bound as RelativeLayout and the outer reply
      // container as LinearLayout, matching the types MessageAdapter toggles visibility on.
      target.mReply1 = Utils.findRequiredViewAsType(source, R.id.reply1,"field 'mReply1'", RelativeLayout.class);
      target.mReplyHead2 = Utils.findRequiredViewAsType(source, R.id.reply_head2,"field 'mReplyHead2'", RoundedImageView.class);
      target.mReplyName2 = Utils.findRequiredViewAsType(source, R.id.reply_name2,"field 'mReplyName2'", TextView.class);
      target.mHuifu2 = Utils.findRequiredViewAsType(source, R.id.huifu2,"field 'mHuifu2'", TextView.class);
      target.mOtherName2 = Utils.findRequiredViewAsType(source, R.id.other_name2,"field 'mOtherName2'", TextView.class);
      target.mReplyTime2 = Utils.findRequiredViewAsType(source, R.id.reply_time2,"field 'mReplyTime2'", TextView.class);
      target.mReplyContent2 = Utils.findRequiredViewAsType(source, R.id.reply_content2,"field 'mReplyContent2'", TextView.class);
      target.mReply2 = Utils.findRequiredViewAsType(source, R.id.reply2,"field 'mReply2'", RelativeLayout.class);
      target.mSeeAllReplys = Utils.findRequiredViewAsType(source, R.id.see_all_replys,"field 'mSeeAllReplys'", TextView.class);
      target.mRlSeeAllReplys = Utils.findRequiredViewAsType(source, R.id.rl_see_all_replys,"field 'mRlSeeAllReplys'", RelativeLayout.class);
      target.mReply = Utils.findRequiredViewAsType(source, R.id.reply,"field 'mReply'", LinearLayout.class);
      target.mRelpysWith = Utils.findRequiredViewAsType(source, R.id.relpys_with,"field 'mRelpysWith'", RelativeLayout.class);
  }

    /**
     * Clears the holder's view fields so the holder no longer keeps the row's widgets reachable
     * through this binding.
     */
    @Override
    public void unbind() {
      MessageAdapter.ViewHolder target = this.target;
      // A null target means unbind already ran, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The back reference is dropped before the fields are cleared, so even the first call leaves
      // this binding unable to unbind again.
      this.target = null;
      target.mCommentHead = null;
      target.mCommentName = null;
      target.mCommentZhiye = null;
      target.mCommentSchool = null;
      target.mCommentTime = null;
      target.mCommentLikeCount = null;
      target.mCommentContent = null;
      target.mReplyHead1 = null;
      target.mReplyName1 = null;
      target.mHuifu1 = null;
      target.mOtherName1 = null;
      target.mReplyTime1 = null;
      target.mReplyContent1 = null;
      target.mReply1 = null;
      target.mReplyHead2 = null;
      target.mReplyName2 = null;
      target.mHuifu2 = null;
      target.mOtherName2 = null;
      target.mReplyTime2 = null;
      target.mReplyContent2 = null;
      target.mReply2 = null;
      target.mSeeAllReplys = null;
      target.mRlSeeAllReplys = null;
      target.mReply = null;
      target.mRelpysWith = null;
    }
}
