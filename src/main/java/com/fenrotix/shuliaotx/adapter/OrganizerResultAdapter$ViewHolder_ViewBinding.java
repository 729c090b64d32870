/*
 * Binds the four view fields of a pairing-result row to views found by id, and nulls them once on
 * unbind.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class OrganizerResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrganizerResultAdapter.ViewHolder target;

  public OrganizerResultAdapter$ViewHolder_ViewBinding(OrganizerResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    target.mBoyNum = Utils.findRequiredViewAsType(source, R.id.boy_num, "field 'mBoyNum'", TextView.class);
    target.mGirlNum = Utils.findRequiredViewAsType(source, R.id.girl_num, "field 'mGirlNum'", TextView.class);
    // The divider is looked up as a plain View, since only its visibility is changed.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    OrganizerResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
    target.mBoyNum = null;
    target.mGirlNum = null;
    target.mLine = null;
  }
}
