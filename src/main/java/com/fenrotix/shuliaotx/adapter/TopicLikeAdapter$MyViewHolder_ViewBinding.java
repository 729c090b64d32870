/*
 * Connects the holder's `mLikeHead` field to the rounded image view with id `like_head` and nulls
 * it on `unbind`. A second `unbind` throws because the first call cleared the stored target.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class TopicLikeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TopicLikeAdapter.MyViewHolder target;

  @UiThread
  public TopicLikeAdapter$MyViewHolder_ViewBinding(TopicLikeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks `like_head` or if that view is not a `RoundedImageView`.
    target.mLikeHead = Utils.findRequiredViewAsType(source, R.id.like_head, "field 'mLikeHead'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicLikeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeHead = null;
  }
}
