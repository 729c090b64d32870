/*
 * Binds a VipRecordAdapter.ViewHolder to its row view and later releases it. The constructor looks
 * up each of the eight child views by ID and stores it straight into the holder's fields. unbind
 * clears those same fields and drops the holder reference, so it must come after the constructor
 * and can succeed only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VipRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, which is what marks the
   * binding as cleared.
   */
  private VipRecordAdapter.ViewHolder target;

  @UiThread
  public VipRecordAdapter$ViewHolder_ViewBinding(VipRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the ID or the view is not of
    // the requested class. A layout missing any one of these IDs therefore fails the whole bind.
    target.mVipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'mVipType'", ImageView.class);
    target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'mOpenTime'", TextView.class);
    target.mExpireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'mExpireTime'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mOpenState = Utils.findRequiredViewAsType(source, R.id.open_state, "field 'mOpenState'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VipRecordAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipType = null;
    target.mVipName = null;
    target.mOrderNum = null;
    target.mOpenTime = null;
    target.mExpireTime = null;
    target.mPayType = null;
    target.mOpenState = null;
    target.mPrice = null;
  }
}
