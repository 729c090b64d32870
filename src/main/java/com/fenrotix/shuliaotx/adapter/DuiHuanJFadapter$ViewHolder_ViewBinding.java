/*
 * Binds the three text views of an exchange-record row into DuiHuanJFadapter.ViewHolder and clears
 * them on unbind. The target stays set between the two calls, and unbind may run only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class DuiHuanJFadapter$ViewHolder_ViewBinding implements Unbinder {
  private DuiHuanJFadapter.ViewHolder target;

  public DuiHuanJFadapter$ViewHolder_ViewBinding(DuiHuanJFadapter.ViewHolder target, View source) {
    this.target = target;

    target.mSlb = Utils.findRequiredViewAsType(source, R.id.slb, "field 'mSlb'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    DuiHuanJFadapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlb = null;
    target.mTime = null;
    target.mScore = null;
  }
}
