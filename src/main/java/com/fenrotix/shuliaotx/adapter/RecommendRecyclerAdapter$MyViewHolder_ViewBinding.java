/*
 * Binds each view field of a RecommendRecyclerAdapter card holder to its child view in the card
 * layout, and clears the fields again on unbind. The constructor looks up each id in the source
 * view and casts it to the field's type. unbind drops the holder reference before nulling the
 * fields, so a repeated call throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class RecommendRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecommendRecyclerAdapter.MyViewHolder target;

  public RecommendRecyclerAdapter$MyViewHolder_ViewBinding(RecommendRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class. The
    // quoted field name is used in that error message.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mIvUserAge = Utils.findRequiredViewAsType(source, R.id.iv_user_age, "field 'mIvUserAge'", ImageView.class);
    target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", TextView.class);
    target.mUserZhiye = Utils.findRequiredViewAsType(source, R.id.user_zhiye, "field 'mUserZhiye'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind hit the exception above.
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mIvUserAge = null;
    target.mTvUserAge = null;
    target.mUserZhiye = null;
    target.mUserSchool = null;
  }
}
