/*
 * Binds the six views of one FlippedAdapter row into the holder's fields and clears them again.
 * The constructor looks up each view by its id in source and casts it to the field's type. unbind
 * returns the holder to its unbound state and works only once, because it nulls target first and a
 * second call then throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class FlippedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is the only sign
   * that the bindings have been cleared.
   */
  private FlippedAdapter.MyViewHolder target;

  @UiThread
  public FlippedAdapter$MyViewHolder_ViewBinding(FlippedAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", ImageView.class);
    target.mUserAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'mUserAge'", TextView.class);
    target.mUserZhiye = Utils.findRequiredViewAsType(source, R.id.user_zhiye, "field 'mUserZhiye'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    FlippedAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserAge = null;
    target.mUserZhiye = null;
    target.mUserSchool = null;
  }
}
