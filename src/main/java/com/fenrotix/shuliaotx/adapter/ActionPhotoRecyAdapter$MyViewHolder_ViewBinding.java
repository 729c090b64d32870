/*
 * Binds the single photo view of an ActionPhotoRecyAdapter.MyViewHolder by resource ID when the
 * holder calls ButterKnife.bind, and releases it in unbind, which may run only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ActionPhotoRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActionPhotoRecyAdapter.MyViewHolder target;

  @UiThread
  public ActionPhotoRecyAdapter$MyViewHolder_ViewBinding(ActionPhotoRecyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field description if the source view has no such ID or the view there
    // is not a RoundedImageView.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionPhotoRecyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.mPhoto = null;
  }
}
