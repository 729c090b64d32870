/*
 * Fills the thirteen view fields of the topic row holder from the inflated item_territory_new row
 * and clears them on unbind. TerritoryNewAdapter.ViewHolder starts it through ButterKnife.bind
 * once per inflated row. Unbind works once per instance, and a second call throws.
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

public class TerritoryNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; non-null means the bindings are live.
   */
  private TerritoryNewAdapter.ViewHolder target;

  @UiThread
  public TerritoryNewAdapter$ViewHolder_ViewBinding(TerritoryNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All lookups are required: an id missing from item_territory_new, or a view of another class,
    // throws IllegalStateException naming the quoted field.
    target.mSearchTopicDing = Utils.findRequiredViewAsType(source, R.id.search_topic_ding, "field 'mSearchTopicDing'", LinearLayout.class);
    target.mSearchTopicJing = Utils.findRequiredViewAsType(source, R.id.search_topic_jing, "field 'mSearchTopicJing'", LinearLayout.class);
    target.mSearchTopicTitle = Utils.findRequiredViewAsType(source, R.id.search_topic_title, "field 'mSearchTopicTitle'", TextView.class);
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", LinearLayout.class);
    target.mSearchTopicContent = Utils.findRequiredViewAsType(source, R.id.search_topic_content, "field 'mSearchTopicContent'", TextView.class);
    target.mSearchUserHead = Utils.findRequiredViewAsType(source, R.id.search_user_head, "field 'mSearchUserHead'", RoundedImageView.class);
    target.mIvSearchTime = Utils.findRequiredViewAsType(source, R.id.iv_search_time, "field 'mIvSearchTime'", ImageView.class);
    target.mSearchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'mSearchTime'", TextView.class);
    target.mSearchTime2 = Utils.findRequiredViewAsType(source, R.id.search_time2, "field 'mSearchTime2'", TextView.class);
    // mView is declared as a plain View, so the untyped findRequiredView is enough and no class
    // check happens.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSearchReplyCount = Utils.findRequiredViewAsType(source, R.id.search_reply_count, "field 'mSearchReplyCount'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerritoryNewAdapter.ViewHolder target = this.target;
    // Taking and clearing target before the fields are nulled is what makes a second call fail at
    // the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null, releasing the holder's
    // references to the row's views.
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
    target.mFrom = null;
    target.mTopic = null;
  }
}
