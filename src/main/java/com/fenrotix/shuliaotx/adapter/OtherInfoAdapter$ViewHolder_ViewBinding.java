/*
 * Wires each view field of an OtherInfoAdapter.ViewHolder to its view in a row layout, and clears
 * those fields again on unbind. The constructor finds all eight views under the given source view
 * by id and casts each to its field's type. unbind then nulls the same eight fields. The instance
 * holds the target until unbind, which may succeed only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class OtherInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherInfoAdapter.ViewHolder target;

  @UiThread
  public OtherInfoAdapter$ViewHolder_ViewBinding(OtherInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type. So any layout bound here must carry all eight ids.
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
  @CallSuper
  public void unbind() {
    OtherInfoAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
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
