/*
 * Binds TopicAllReplysActivity's screen into twenty fields. These cover the comment_ views,
 * vip_level, replys_count, the comment_listview list, the count, anonymous and anonymity views, an
 * EditText at R.id.reply, the face image and the replys scroll view. Only rl_back and rl_more get
 * click listeners, both forwarding to the activity's onClick, and those two views are also stored
 * here. unbind runs once: it nulls all twenty fields, then removes the two listeners.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicAllReplysActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first by unbind; a null here makes any later unbind throw.
   */
  private TopicAllReplysActivity target;

  /**
   * Kept so unbind can detach the rl_back listener after the activity's mRlBack is nulled.
   */
  private View viewBack;

  /**
   * Kept so unbind can detach the rl_more listener after mRlMore is nulled.
   */
  private View viewMore;

  public TopicAllReplysActivity_ViewBinding(TopicAllReplysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Back and "more" route to target.onClick; every other view is only looked up.
   */
  public TopicAllReplysActivity_ViewBinding(final TopicAllReplysActivity target, View source) {
    this.target = target;

    View view;
    // Looked up by R.id.rl_forward and stored as a LinearLayout; findRequiredViewAsType throws
    // IllegalStateException if the view there is of another type.
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'mLlForward'", LinearLayout.class);
    // If this or any later required lookup fails, the constructor throws with mLlForward already
    // set and with no listener attached yet.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewBack = view;
    // Debounced: a tap is dropped while an earlier debounced click is still waiting for the
    // re-enable it posted to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_more reaches the same onClick as rl_back, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onClick'");
    target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // RoundedImageView comes from the makeramen library; the id must resolve to that class or a
    // subclass.
    target.mCommentHead = Utils.findRequiredViewAsType(source, R.id.comment_head, "field 'mCommentHead'", RoundedImageView.class);
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'mCommentName'", TextView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
    target.mCommentZhiye = Utils.findRequiredViewAsType(source, R.id.comment_zhiye, "field 'mCommentZhiye'", TextView.class);
    target.mCommentSchool = Utils.findRequiredViewAsType(source, R.id.comment_school, "field 'mCommentSchool'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_likeCount, "field 'mCommentLikeCount'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mReplysCount = Utils.findRequiredViewAsType(source, R.id.replys_count, "field 'mReplysCount'", TextView.class);
    // ListViewForScrollView is this app's own list type; the binding only requires that the id
    // holds one.
    target.mCommentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'mCommentListview'", ListViewForScrollView.class);
    target.mRelpysWith = Utils.findRequiredViewAsType(source, R.id.replys_with, "field 'mRelpysWith'", RelativeLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mAnonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'mAnonymous'", ImageView.class);
    target.mAnonymity = Utils.findRequiredViewAsType(source, R.id.anonymity, "field 'mAnonymity'", TextView.class);
    // The EditText is found by R.id.reply, not by a name matching its field.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mEditText'", EditText.class);
    target.mFace = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFace'", ImageView.class);
    // mRelpys must be a handmark PullToRefreshScrollView.
    target.mRelpys = Utils.findRequiredViewAsType(source, R.id.replys, "field 'mRelpys'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    TopicAllReplysActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twenty fields are cleared in binding order.
    target.mLlForward = null;
    target.mRlBack = null;
    target.mRlMore = null;
    target.mCommentHead = null;
    target.mCommentName = null;
    target.mVipLevel = null;
    target.mCommentZhiye = null;
    target.mCommentSchool = null;
    target.mCommentTime = null;
    target.mCommentLikeCount = null;
    target.mCommentContent = null;
    target.mReplysCount = null;
    target.mCommentListview = null;
    target.mRelpysWith = null;
    target.mCount = null;
    target.mAnonymous = null;
    target.mAnonymity = null;
    target.mEditText = null;
    target.mFace = null;
    target.mRelpys = null;

    // Removing the listeners means the views no longer reach the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
