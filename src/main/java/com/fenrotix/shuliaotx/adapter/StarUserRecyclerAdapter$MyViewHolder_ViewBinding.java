/*
 * Fills the six view fields of the star-user row holder from its inflated row and nulls them again
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name, so the constructor runs once for each holder created, and unbind can succeed only once per
 * instance.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class StarUserRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StarUserRecyclerAdapter.MyViewHolder target;

  @UiThread
  public StarUserRecyclerAdapter$MyViewHolder_ViewBinding(StarUserRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field, so the row layout must define all six ids.
    target.mStarUserHead = Utils.findRequiredViewAsType(source, R.id.star_user_head, "field 'mStarUserHead'", RoundedImageView.class);
    target.mStarUserSex = Utils.findRequiredViewAsType(source, R.id.star_user_sex, "field 'mStarUserSex'", ImageView.class);
    target.mStarUserAge = Utils.findRequiredViewAsType(source, R.id.star_user_age, "field 'mStarUserAge'", TextView.class);
    target.mStarUserZhiye = Utils.findRequiredViewAsType(source, R.id.star_user_zhiye, "field 'mStarUserZhiye'", TextView.class);
    target.mStarUserName = Utils.findRequiredViewAsType(source, R.id.star_user_name, "field 'mStarUserName'", TextView.class);
    target.mStarUserSchool = Utils.findRequiredViewAsType(source, R.id.star_user_school, "field 'mStarUserSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarUserRecyclerAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarUserHead = null;
    target.mStarUserSex = null;
    target.mStarUserAge = null;
    target.mStarUserZhiye = null;
    target.mStarUserName = null;
    target.mStarUserSchool = null;
  }
}
