/*
 * Looks up the add-picture and delete-picture image views of a
 * SendBroadcastPicRecyAdapter.MyViewHolder by id and nulls them again on unbind.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SendBroadcastPicRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendBroadcastPicRecyAdapter.MyViewHolder target;

  public SendBroadcastPicRecyAdapter$MyViewHolder_ViewBinding(SendBroadcastPicRecyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the inflated item layout lacks add_pic or delete_pic, or holds another
    // view type under either id.
    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendBroadcastPicRecyAdapter.MyViewHolder target = this.target;
    // The first unbind clears target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mDeletePic = null;
  }
}
