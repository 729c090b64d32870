/*
 * Assigns the six view fields of a new-star card holder from views found by id in the inflated
 * card, and nulls them on unbind. The lookups are required and typed, so a missing id or a view of
 * the wrong class stops construction with an error naming the field.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class NewStarRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewStarRecyclerAdapter.MyViewHolder target;

  public NewStarRecyclerAdapter$MyViewHolder_ViewBinding(NewStarRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mStarUserHead = Utils.findRequiredViewAsType(source, R.id.star_user_head, "field 'mStarUserHead'", RoundedImageView.class);
    target.mStarUserSex = Utils.findRequiredViewAsType(source, R.id.star_user_sex, "field 'mStarUserSex'", ImageView.class);
    target.mStarUserAge = Utils.findRequiredViewAsType(source, R.id.star_user_age, "field 'mStarUserAge'", TextView.class);
    target.mStarUserZhiye = Utils.findRequiredViewAsType(source, R.id.star_user_zhiye, "field 'mStarUserZhiye'", TextView.class);
    target.mStarUserSchool = Utils.findRequiredViewAsType(source, R.id.star_user_school, "field 'mStarUserSchool'", TextView.class);
    target.mStarUserName = Utils.findRequiredViewAsType(source, R.id.star_user_name, "field 'mStarUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    NewStarRecyclerAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarUserHead = null;
    target.mStarUserSex = null;
    target.mStarUserAge = null;
    target.mStarUserZhiye = null;
    target.mStarUserSchool = null;
    target.mStarUserName = null;
  }
}
