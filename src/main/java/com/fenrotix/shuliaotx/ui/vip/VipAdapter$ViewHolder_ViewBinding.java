/*
 * Fills a VipAdapter row holder from its row view. The month, price, discount and original-price
 * TextViews and the price RelativeLayout are each looked up by id and type-checked, and the bind
 * fails if any is missing. unbind nulls all five fields and throws IllegalStateException if it has
 * already run.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VipAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VipAdapter$ViewHolder_ViewBinding(VipAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMonthCount = Utils.findRequiredViewAsType(source, R.id.month_count, "field 'mMonthCount'", TextView.class);
    target.mVipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'mVipPrice'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", RelativeLayout.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscount'", TextView.class);
    target.mOrigprice = Utils.findRequiredViewAsType(source, R.id.tv_orig_price, "field 'mOrigprice'", TextView.class);
  }

  @Override
  public void unbind() {
    VipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonthCount = null;
    target.mVipPrice = null;
    target.mPrice = null;
    target.mDiscount = null;
    target.mOrigprice = null;
  }

  private VipAdapter.ViewHolder target;
}
