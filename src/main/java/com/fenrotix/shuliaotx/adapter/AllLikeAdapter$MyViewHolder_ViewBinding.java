/*
 * Binds the avatar view of a liked-user cell to the holder field and clears it on unbind. The
 * target is cleared first, so unbinding twice throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class AllLikeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllLikeAdapter.MyViewHolder target;

  @UiThread
  public AllLikeAdapter$MyViewHolder_ViewBinding(AllLikeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view is not a rounded
    // image view.
    target.mLikeHead = Utils.findRequiredViewAsType(source, R.id.like_head, "field 'mLikeHead'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    AllLikeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeHead = null;
  }
}
