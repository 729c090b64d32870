/*
 * Connects the holder's `mPic` field to the image view with id `pic` and clears it on `unbind`. A
 * repeated `unbind` throws, since the stored target is already null.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class TopicPicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private TopicPicAdapter.PicViewHolder target;

  @UiThread
  public TopicPicAdapter$PicViewHolder_ViewBinding(TopicPicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks `pic` or if that view is not an `ImageView`.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPicAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
