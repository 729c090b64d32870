/*
 * Binds the eight views of a user row into a ResultAdapter.ViewHolder, then releases them. They
 * are an avatar, a name, a gender icon, an age, two more text fields, a time text and the
 * enclosing layout. The constructor resolves each view by id under the given root and throws if
 * one is missing or of another type. unbind clears all eight fields once and throws on a repeated
 * call.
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

public class ResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ResultAdapter.ViewHolder target;

  public ResultAdapter$ViewHolder_ViewBinding(ResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup's exception says which
    // field could not be bound.
    target.mMyVisitHead = Utils.findRequiredViewAsType(source, R.id.my_visit_head, "field 'mMyVisitHead'", RoundedImageView.class);
    target.mMyVisitName = Utils.findRequiredViewAsType(source, R.id.my_visit_name, "field 'mMyVisitName'", TextView.class);
    target.mMyVisitSex = Utils.findRequiredViewAsType(source, R.id.my_visit_sex, "field 'mMyVisitSex'", ImageView.class);
    target.mMyVisitAge = Utils.findRequiredViewAsType(source, R.id.my_visit_age, "field 'mMyVisitAge'", TextView.class);
    target.mMyVisitZhiye = Utils.findRequiredViewAsType(source, R.id.my_visit_zhiye, "field 'mMyVisitZhiye'", TextView.class);
    target.mMyVisitSchool = Utils.findRequiredViewAsType(source, R.id.my_visit_school, "field 'mMyVisitSchool'", TextView.class);
    target.mMyVisittime = Utils.findRequiredViewAsType(source, R.id.my_visit_time, "field 'mMyVisittime'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.ViewHolder target = this.target;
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
  }
}
