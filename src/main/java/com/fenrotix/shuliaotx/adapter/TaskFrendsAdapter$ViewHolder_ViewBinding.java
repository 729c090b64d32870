/*
 * Fills the nine view fields of the task-friend row holder from the inflated item_my_visit row and
 * nulls them on unbind. TaskFrendsAdapter.ViewHolder starts it through ButterKnife.bind once per
 * inflated row, and each instance can be unbound only once.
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

public class TaskFrendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskFrendsAdapter.ViewHolder target;

  @UiThread
  public TaskFrendsAdapter$ViewHolder_ViewBinding(TaskFrendsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an id missing from item_my_visit, or a view of another class,
    // throws IllegalStateException with the quoted field name, so the layout must define all nine
    // ids, including the ones for mUser and mVipLevel.
    target.mMyVisitHead = Utils.findRequiredViewAsType(source, R.id.my_visit_head, "field 'mMyVisitHead'", RoundedImageView.class);
    target.mMyVisitName = Utils.findRequiredViewAsType(source, R.id.my_visit_name, "field 'mMyVisitName'", TextView.class);
    target.mMyVisitTime = Utils.findRequiredViewAsType(source, R.id.my_visit_time, "field 'mMyVisitTime'", TextView.class);
    target.mMyVisitSex = Utils.findRequiredViewAsType(source, R.id.my_visit_sex, "field 'mMyVisitSex'", ImageView.class);
    target.mMyVisitAge = Utils.findRequiredViewAsType(source, R.id.my_visit_age, "field 'mMyVisitAge'", TextView.class);
    target.mMyVisitZhiye = Utils.findRequiredViewAsType(source, R.id.my_visit_zhiye, "field 'mMyVisitZhiye'", TextView.class);
    target.mMyVisitSchool = Utils.findRequiredViewAsType(source, R.id.my_visit_school, "field 'mMyVisitSchool'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFrendsAdapter.ViewHolder target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mMyVisitHead = null;
    target.mMyVisitName = null;
    target.mMyVisitTime = null;
    target.mMyVisitSex = null;
    target.mMyVisitAge = null;
    target.mMyVisitZhiye = null;
    target.mMyVisitSchool = null;
    target.mUser = null;
    target.mVipLevel = null;
  }
}
