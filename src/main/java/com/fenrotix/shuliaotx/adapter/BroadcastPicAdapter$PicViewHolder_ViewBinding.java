/*
 * Binds the single picture view of a broadcast image cell to the holder field and nulls it on
 * unbind. unbind throws if it is called a second time.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class BroadcastPicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private BroadcastPicAdapter.PicViewHolder target;

  @UiThread
  public BroadcastPicAdapter$PicViewHolder_ViewBinding(BroadcastPicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is not an ImageView.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    BroadcastPicAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
