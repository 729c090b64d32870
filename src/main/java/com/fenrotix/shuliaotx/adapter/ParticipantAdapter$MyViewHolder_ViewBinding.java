/*
 * Binds the six view fields of ParticipantAdapter.MyViewHolder to views found by id under a row's
 * root view, and clears them in unbind. Construction fills the fields once. unbind nulls them and
 * drops the target, so it can succeed only once per instance.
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

public class ParticipantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ParticipantAdapter.MyViewHolder target;

  @UiThread
  public ParticipantAdapter$MyViewHolder_ViewBinding(ParticipantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name.
    // Any layout bound here must therefore carry all six ids.
    target.mParticipantHead = Utils.findRequiredViewAsType(source, R.id.participant_head, "field 'mParticipantHead'", RoundedImageView.class);
    target.mParticipantName = Utils.findRequiredViewAsType(source, R.id.participant_name, "field 'mParticipantName'", TextView.class);
    target.mParticipantSex = Utils.findRequiredViewAsType(source, R.id.participant_sex, "field 'mParticipantSex'", ImageView.class);
    target.mParticipantAge = Utils.findRequiredViewAsType(source, R.id.participant_age, "field 'mParticipantAge'", TextView.class);
    target.mParticipantZhiye = Utils.findRequiredViewAsType(source, R.id.participant_zhiye, "field 'mParticipantZhiye'", TextView.class);
    target.mParticipantSchool = Utils.findRequiredViewAsType(source, R.id.participant_school, "field 'mParticipantSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantAdapter.MyViewHolder target = this.target;
    // Throws on a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantHead = null;
    target.mParticipantName = null;
    target.mParticipantSex = null;
    target.mParticipantAge = null;
    target.mParticipantZhiye = null;
    target.mParticipantSchool = null;
  }
}
