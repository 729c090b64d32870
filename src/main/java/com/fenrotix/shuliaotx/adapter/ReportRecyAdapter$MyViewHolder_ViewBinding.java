/*
 * Binds the add-image and delete-image ImageViews of one picture cell into a
 * ReportRecyAdapter.MyViewHolder, throwing if either id is missing. unbind nulls both fields once
 * and throws on a second call.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ReportRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as released.
   */
  private ReportRecyAdapter.MyViewHolder target;

  public ReportRecyAdapter$MyViewHolder_ViewBinding(ReportRecyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportRecyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mDeletePic = null;
  }
}
