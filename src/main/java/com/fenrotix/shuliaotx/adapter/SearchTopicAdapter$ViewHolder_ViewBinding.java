/*
 * Fills the twelve view fields of a SearchTopicAdapter.ViewHolder from one inflated row and later
 * clears them. The constructor looks up each field by id in the row view. unbind sets all twelve
 * back to null, and after that a second unbind call throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class SearchTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind.
   */
  private SearchTopicAdapter.ViewHolder target;

  /**
   * Each typed lookup throws if source lacks the id or if the view is of another class, so the
   * layout must carry all twelve ids.
   */
  public SearchTopicAdapter$ViewHolder_ViewBinding(SearchTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSearchTopicDing = Utils.findRequiredViewAsType(source, R.id.search_topic_ding, "field 'mSearchTopicDing'", LinearLayout.class);
    target.mSearchTopicJing = Utils.findRequiredViewAsType(source, R.id.search_topic_jing, "field 'mSearchTopicJing'", LinearLayout.class);
    target.mSearchTopicTitle = Utils.findRequiredViewAsType(source, R.id.search_topic_title, "field 'mSearchTopicTitle'", TextView.class);
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", LinearLayout.class);
    target.mSearchTopicContent = Utils.findRequiredViewAsType(source, R.id.search_topic_content, "field 'mSearchTopicContent'", TextView.class);
    target.mSearchUserHead = Utils.findRequiredViewAsType(source, R.id.search_user_head, "field 'mSearchUserHead'", RoundedImageView.class);
    target.mIvSearchTime = Utils.findRequiredViewAsType(source, R.id.iv_search_time, "field 'mIvSearchTime'", ImageView.class);
    target.mSearchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'mSearchTime'", TextView.class);
    target.mSearchTime2 = Utils.findRequiredViewAsType(source, R.id.search_time2, "field 'mSearchTime2'", TextView.class);
    // mView is a plain View, so this lookup needs no class check, but the id must still be
    // present.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSearchReplyCount = Utils.findRequiredViewAsType(source, R.id.search_reply_count, "field 'mSearchReplyCount'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchTopicAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
