/*
 * Binds the nine view fields of a visit-list row holder to views found by id in the row layout,
 * and clears them again. The constructor does every lookup at once, so a layout lacking one of
 * these ids fails when the binding is built rather than later when the row is filled. unbind nulls
 * the same fields and works only once per binding.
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

public class MyVisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyVisitAdapter.ViewHolder target;

  /**
   * Each lookup is required and cast to the field's declared type, so a missing id or a view of
   * another class stops construction with an error that quotes the field name.
   */
  public MyVisitAdapter$ViewHolder_ViewBinding(MyVisitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMyVisitHead = Utils.findRequiredViewAsType(source, R.id.my_visit_head, "field 'mMyVisitHead'", RoundedImageView.class);
    target.mMyVisitName = Utils.findRequiredViewAsType(source, R.id.my_visit_name, "field 'mMyVisitName'", TextView.class);
    target.mMyVisitSex = Utils.findRequiredViewAsType(source, R.id.my_visit_sex, "field 'mMyVisitSex'", ImageView.class);
    target.mMyVisitAge = Utils.findRequiredViewAsType(source, R.id.my_visit_age, "field 'mMyVisitAge'", TextView.class);
    target.mMyVisitZhiye = Utils.findRequiredViewAsType(source, R.id.my_visit_zhiye, "field 'mMyVisitZhiye'", TextView.class);
    target.mMyVisitSchool = Utils.findRequiredViewAsType(source, R.id.my_visit_school, "field 'mMyVisitSchool'", TextView.class);
    target.mMyVisittime = Utils.findRequiredViewAsType(source, R.id.my_visit_time, "field 'mMyVisittime'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyVisitAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws;
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyVisitHead = null;
    target.mMyVisitName = null;
    target.mMyVisitSex = null;
    target.mMyVisitAge = null;
    target.mMyVisitZhiye = null;
    target.mMyVisitSchool = null;
    target.mMyVisittime = null;
    target.mUser = null;
    target.mVipLevel = null;
  }
}
