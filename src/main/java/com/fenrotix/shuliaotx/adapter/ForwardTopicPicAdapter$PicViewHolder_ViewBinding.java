/*
 * Looks up the one image view of a ForwardTopicPicAdapter row by id, casts it into the holder's
 * mPic, and clears it on unbind. unbind works once and throws on a second call, because target is
 * then null.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ForwardTopicPicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private ForwardTopicPicAdapter.PicViewHolder target;

  @UiThread
  public ForwardTopicPicAdapter$PicViewHolder_ViewBinding(ForwardTopicPicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForwardTopicPicAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
