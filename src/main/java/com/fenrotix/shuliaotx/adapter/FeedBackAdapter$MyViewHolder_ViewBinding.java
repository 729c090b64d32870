/*
 * Binds the add-picture and delete-picture image views of a feedback tile into
 * FeedBackAdapter.MyViewHolder. unbind clears them once and throws if called again.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class FeedBackAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.MyViewHolder target;

  public FeedBackAdapter$MyViewHolder_ViewBinding(FeedBackAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not an ImageView.
    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mDeletePic = null;
  }
}
