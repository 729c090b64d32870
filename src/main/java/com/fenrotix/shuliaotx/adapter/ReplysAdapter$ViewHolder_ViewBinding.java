/*
 * Connects each field of ReplysAdapter.ViewHolder to a view inside one inflated reply-list row,
 * and later drops those references. The constructor looks up every view by its resource id under
 * the given source view and casts it to the field's type. unbind nulls the same fields and
 * detaches the target, so the row's views are no longer held through the holder. ButterKnife.bind,
 * called from the holder's constructor, finds this class by the holder's class name followed by
 * _ViewBinding, so the name and the field list must stay in step with ReplysAdapter.ViewHolder.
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

public class ReplysAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReplysAdapter.ViewHolder target;

  /**
   * source is the row root, and every id below must exist under it: findRequiredViewAsType fails
   * rather than leaving a field null when a view is missing or is not of the requested type.
   */
  public ReplysAdapter$ViewHolder_ViewBinding(ReplysAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names only feed Butter Knife's error message, so a failing lookup names the
    // holder field it was filling.
    target.mCommentHead = Utils.findRequiredViewAsType(source, R.id.comment_head, "field 'mCommentHead'", RoundedImageView.class);
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'mCommentName'", TextView.class);
    target.mCommentZhiye = Utils.findRequiredViewAsType(source, R.id.comment_zhiye, "field 'mCommentZhiye'", TextView.class);
    target.mCommentSchool = Utils.findRequiredViewAsType(source, R.id.comment_school, "field 'mCommentSchool'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_like_count, "field 'mCommentLikeCount'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mReplyHead1 = Utils.findRequiredViewAsType(source, R.id.reply_head1, "field 'mReplyHead1'", RoundedImageView.class);
    target.mReplyName1 = Utils.findRequiredViewAsType(source, R.id.reply_name1, "field 'mReplyName1'", TextView.class);
    target.mHuifu1 = Utils.findRequiredViewAsType(source, R.id.huifu1, "field 'mHuifu1'", TextView.class);
    target.mOtherName1 = Utils.findRequiredViewAsType(source, R.id.other_name1, "field 'mOtherName1'", TextView.class);
    target.mReplyTime1 = Utils.findRequiredViewAsType(source, R.id.reply_time1, "field 'mReplyTime1'", TextView.class);
    target.mReplyContent1 = Utils.findRequiredViewAsType(source, R.id.reply_content1, "field 'mReplyContent1'", TextView.class);
    target.mReply1 = Utils.findRequiredViewAsType(source, R.id.reply1, "field 'mReply1'", RelativeLayout.class);
    target.mReplyHead2 = Utils.findRequiredViewAsType(source, R.id.reply_head2, "field 'mReplyHead2'", RoundedImageView.class);
    target.mReplyName2 = Utils.findRequiredViewAsType(source, R.id.reply_name2, "field 'mReplyName2'", TextView.class);
    target.mHuifu2 = Utils.findRequiredViewAsType(source, R.id.huifu2, "field 'mHuifu2'", TextView.class);
    target.mOtherName2 = Utils.findRequiredViewAsType(source, R.id.other_name2, "field 'mOtherName2'", TextView.class);
    target.mReplyTime2 = Utils.findRequiredViewAsType(source, R.id.reply_time2, "field 'mReplyTime2'", TextView.class);
    target.mReplyContent2 = Utils.findRequiredViewAsType(source, R.id.reply_content2, "field 'mReplyContent2'", TextView.class);
    target.mReply2 = Utils.findRequiredViewAsType(source, R.id.reply2, "field 'mReply2'", RelativeLayout.class);
    target.mSeeAllReplys = Utils.findRequiredViewAsType(source, R.id.see_all_replys, "field 'mSeeAllReplys'", TextView.class);
    target.mRlSeeAllReplys = Utils.findRequiredViewAsType(source, R.id.rl_see_all_replys, "field 'mRlSeeAllReplys'", RelativeLayout.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", LinearLayout.class);
    target.mRelpysWith = Utils.findRequiredViewAsType(source, R.id.relpys_with, "field 'mRelpysWith'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has a
    // holder to work on.
    ReplysAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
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
