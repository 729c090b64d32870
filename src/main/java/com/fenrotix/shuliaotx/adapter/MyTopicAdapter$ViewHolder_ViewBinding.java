/*
 * Fills each row of the topic list with views from MyTopicAdapter.ViewHolder and clears them
 * again. The constructor looks up each field in the row view by its resource id. unbind sets them
 * to null and may run only once per binding.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MyTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyTopicAdapter.ViewHolder target;

  @UiThread
  public MyTopicAdapter$ViewHolder_ViewBinding(MyTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A view that is missing from the layout, or of another class,
    // throws with the field name. This covers the two badge containers that MyTopicAdapter
    // toggles.
    target.mSearchTopicDing = Utils.findRequiredViewAsType(source, R.id.search_topic_ding, "field 'mSearchTopicDing'", LinearLayout.class);
    target.mSearchTopicJing = Utils.findRequiredViewAsType(source, R.id.search_topic_jing, "field 'mSearchTopicJing'", LinearLayout.class);
    target.mSearchTopicTitle = Utils.findRequiredViewAsType(source, R.id.search_topic_title, "field 'mSearchTopicTitle'", TextView.class);
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", LinearLayout.class);
    target.mMyTopicHead = Utils.findRequiredViewAsType(source, R.id.my_topic_head, "field 'mMyTopicHead'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTopicDing = null;
    target.mSearchTopicJing = null;
    target.mSearchTopicTitle = null;
    target.mSearchTop = null;
    target.mMyTopicHead = null;
    target.mName = null;
    target.mTvTime = null;
    target.mTopic = null;
  }
}
