/*
 * Binds a VipUserRecyAdapter.MyViewHolder to its item view. The constructor resolves six child
 * views by ID into the holder's fields. unbind nulls those fields again and drops the holder,
 * after which a second unbind throws.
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

public class VipUserRecyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VipUserRecyAdapter.MyViewHolder target;

  @UiThread
  public VipUserRecyAdapter$MyViewHolder_ViewBinding(VipUserRecyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // user_head must be a RoundedImageView and user_sex an ImageView. A missing ID or mismatched
    // type makes the lookup throw with the quoted field name.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", ImageView.class);
    target.mUserAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'mUserAge'", TextView.class);
    target.mUserZhiye = Utils.findRequiredViewAsType(source, R.id.user_zhiye, "field 'mUserZhiye'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    VipUserRecyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserAge = null;
    target.mUserZhiye = null;
    target.mUserSchool = null;
  }
}
