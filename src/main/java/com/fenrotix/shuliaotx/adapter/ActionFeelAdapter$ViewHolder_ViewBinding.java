/*
 * Wires an ActionFeelAdapter.ViewHolder to the child views of one inflated row, and later releases
 * them. The constructor looks up each child of the source view by its resource ID and stores it in
 * the matching holder field. The holder's own ButterKnife.bind call is what reaches this
 * constructor. unbind can follow it only once: it drops the holder reference and nulls every field
 * the constructor filled.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ActionFeelAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ActionFeelAdapter.ViewHolder target;

  @UiThread
  public ActionFeelAdapter$ViewHolder_ViewBinding(ActionFeelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the source view lacks the ID, or the view there is of another
    // class, the call fails with the quoted field description in its message instead of leaving
    // the field null.
    target.mSearchTopicDing = Utils.findRequiredViewAsType(source, R.id.search_topic_ding, "field 'mSearchTopicDing'", LinearLayout.class);
    target.mSearchTopicJing = Utils.findRequiredViewAsType(source, R.id.search_topic_jing, "field 'mSearchTopicJing'", LinearLayout.class);
    target.mSearchTopicTitle = Utils.findRequiredViewAsType(source, R.id.search_topic_title, "field 'mSearchTopicTitle'", TextView.class);
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", LinearLayout.class);
    target.mSearchTopicContent = Utils.findRequiredViewAsType(source, R.id.search_topic_content, "field 'mSearchTopicContent'", TextView.class);
    target.mSearchUserHead = Utils.findRequiredViewAsType(source, R.id.search_user_head, "field 'mSearchUserHead'", RoundedImageView.class);
    target.mIvSearchTime = Utils.findRequiredViewAsType(source, R.id.iv_search_time, "field 'mIvSearchTime'", ImageView.class);
    target.mSearchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'mSearchTime'", TextView.class);
    target.mSearchTime2 = Utils.findRequiredViewAsType(source, R.id.search_time2, "field 'mSearchTime2'", TextView.class);
    // mView is kept as a plain View, so no class check is made for it.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSearchReplyCount = Utils.findRequiredViewAsType(source, R.id.search_reply_count, "field 'mSearchReplyCount'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionFeelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws rather than
    // running again.
    this.target = null;

    target.mSearchTopicDing = null;
    target.mSearchTopicJing = null;
    target.mSearchTopicTitle = null;
    target.mSearchTop = null;
    target.mSearchTopicContent = null;
    target.mSearchUserHead = null;
    target.mIvSearchTime = null;
    target.mSearchTime = null;
    target.mSearchTime2 = null;
    target.mView = null;
    target.mSearchReplyCount = null;
    target.mTopic = null;
  }
}
