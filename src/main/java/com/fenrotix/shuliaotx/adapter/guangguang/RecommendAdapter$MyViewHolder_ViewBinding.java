/*
 * Fills the six view fields of a RecommendAdapter.MyViewHolder from one inflated row, and nulls
 * them in unbind. Each view is found by id and cast with Utils.findRequiredViewAsType, which
 * throws if the id is not in the layout. The ids match those used for NewUserAdapter's holder,
 * since both adapters inflate item_gg_user. unbind can succeed once, and a repeat call throws
 * IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter.guangguang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class RecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RecommendAdapter.MyViewHolder target;

  public RecommendAdapter$MyViewHolder_ViewBinding(RecommendAdapter.MyViewHolder target, View source) {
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
    RecommendAdapter.MyViewHolder target = this.target;
    // Because target is nulled right after this check, a second call always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released independently of the holder.
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserAge = null;
    target.mUserZhiye = null;
    target.mUserSchool = null;
  }
}
