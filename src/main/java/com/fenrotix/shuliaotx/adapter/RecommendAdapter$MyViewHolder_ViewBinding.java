/*
 * Binds each view field of a RecommendAdapter card holder to its child view in the card layout,
 * and clears the fields again on unbind. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind drops the holder reference before nulling the fields, so a
 * second call throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class RecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.MyViewHolder target;

  public RecommendAdapter$MyViewHolder_ViewBinding(RecommendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class. The
    // quoted field name is used in that error message.
    target.mStarUserHead = Utils.findRequiredViewAsType(source, R.id.star_user_head, "field 'mStarUserHead'", RoundedImageView.class);
    target.mStarUserSex = Utils.findRequiredViewAsType(source, R.id.star_user_sex, "field 'mStarUserSex'", ImageView.class);
    target.mStarUserAge = Utils.findRequiredViewAsType(source, R.id.star_user_age, "field 'mStarUserAge'", TextView.class);
    target.mStarUserZhiye = Utils.findRequiredViewAsType(source, R.id.star_user_zhiye, "field 'mStarUserZhiye'", TextView.class);
    target.mStarUserSchool = Utils.findRequiredViewAsType(source, R.id.star_user_school, "field 'mStarUserSchool'", TextView.class);
    target.mStarUserName = Utils.findRequiredViewAsType(source, R.id.star_user_name, "field 'mStarUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.mStarUserHead = null;
    target.mStarUserSex = null;
    target.mStarUserAge = null;
    target.mStarUserZhiye = null;
    target.mStarUserSchool = null;
    target.mStarUserName = null;
  }
}
