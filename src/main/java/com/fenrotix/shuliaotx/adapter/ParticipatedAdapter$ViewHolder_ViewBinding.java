/*
 * Binds the two views of a ParticipatedAdapter.ViewHolder, a RoundedImageView picture and a
 * TextView title, by id under the row root. unbind nulls both fields.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ParticipatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipatedAdapter.ViewHolder target;

  @UiThread
  public ParticipatedAdapter$ViewHolder_ViewBinding(ParticipatedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws with the quoted field name if the id is absent or belongs to another view
    // type.
    target.mActionPic = Utils.findRequiredViewAsType(source, R.id.action_pic, "field 'mActionPic'", RoundedImageView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipatedAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionPic = null;
    target.mActionName = null;
  }
}
