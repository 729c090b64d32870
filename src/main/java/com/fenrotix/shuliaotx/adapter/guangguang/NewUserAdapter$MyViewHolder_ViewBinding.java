/*
 * Fills the six view fields of a NewUserAdapter.MyViewHolder from one inflated row, and nulls them
 * again in unbind. Each field is looked up by id and cast with Utils.findRequiredViewAsType, which
 * throws when the id is missing. The item layout must therefore carry every id used here. unbind
 * can succeed once; a second call throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter.guangguang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class NewUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the second-call check tests.
   */
  private NewUserAdapter.MyViewHolder target;

  public NewUserAdapter$MyViewHolder_ViewBinding(NewUserAdapter.MyViewHolder target, View source) {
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
    NewUserAdapter.MyViewHolder target = this.target;
    // Reading target into a local first lets the check and the clearing work on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to the row views.
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserAge = null;
    target.mUserZhiye = null;
    target.mUserSchool = null;
  }
}
