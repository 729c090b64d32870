/*
 * Looks up the add-picture and delete-picture image views of a
 * SendTopicPicRecyAdapter.MyViewHolder by id and nulls them again on unbind.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SendTopicPicRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendTopicPicRecyAdapter.MyViewHolder target;

  public SendTopicPicRecyAdapter$MyViewHolder_ViewBinding(SendTopicPicRecyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if item_send_topic lacks add_pic or delete_pic, or holds another view
    // type under either id.
    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendTopicPicRecyAdapter.MyViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mDeletePic = null;
  }
}
