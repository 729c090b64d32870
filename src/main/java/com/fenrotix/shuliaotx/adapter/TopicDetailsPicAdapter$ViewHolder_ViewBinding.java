/*
 * Connects the holder's `mTopicPic` field to the view with id `topic_pic` and clears it on
 * `unbind`. A second `unbind` throws because the stored target is already null.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class TopicDetailsPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDetailsPicAdapter.ViewHolder target;

  @UiThread
  public TopicDetailsPicAdapter$ViewHolder_ViewBinding(TopicDetailsPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks `topic_pic` or if that view is not an `ImageView`.
    target.mTopicPic = Utils.findRequiredViewAsType(source, R.id.topic_pic, "field 'mTopicPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicPic = null;
  }
}
