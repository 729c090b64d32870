/*
 * Binds the three price labels and the pay area of a recharge option row to the holder fields, and
 * nulls them on unbind. The stored target is cleared first, so calling unbind twice throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ChongZhiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChongZhiAdapter.ViewHolder target;

  @UiThread
  public ChongZhiAdapter$ViewHolder_ViewBinding(ChongZhiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another class.
    target.mAllSlb = Utils.findRequiredViewAsType(source, R.id.all_slb, "field 'mAllSlb'", TextView.class);
    target.mGiveSlb = Utils.findRequiredViewAsType(source, R.id.give_slb, "field 'mGiveSlb'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChongZhiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllSlb = null;
    target.mGiveSlb = null;
    target.mMoney = null;
    target.mPay = null;
  }
}
