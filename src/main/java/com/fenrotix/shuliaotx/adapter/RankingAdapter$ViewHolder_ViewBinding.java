/*
 * Binds each view field of a RankingAdapter row holder to its child view in the row layout, and
 * clears the fields again on unbind. The constructor looks up each id in the source view and casts
 * the result to the field's type. unbind drops the holder reference before nulling the fields, so
 * a second unbind call throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.ViewHolder target;

  public RankingAdapter$ViewHolder_ViewBinding(RankingAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view has
    // another class. The quoted field name is used in that error message.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mZhiye = Utils.findRequiredViewAsType(source, R.id.zhiye, "field 'mZhiye'", TextView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.mNumber = null;
    target.mHead = null;
    target.mName = null;
    target.mCount = null;
    target.mAge = null;
    target.mZhiye = null;
    target.mSchool = null;
    target.mUser = null;
    target.mVipLevel = null;
  }
}
