/*
 * Looks up PayResultActivity's eleven views by id and assigns them to its fields. It attaches
 * click listeners to rl_back and back, each passing the clicked view to the activity's
 * onClick(View). unbind clears every field and both listeners.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view7f080207;

  private View view7f0800dd;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source or has the wrong type, so a layout
   * without one of these views fails here, not later in onCreate. The quoted descriptions only
   * feed those error messages.
   */
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Saved so unbind can detach this listener later.
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the activity's switch on getId tell rl_back and back apart.
        target.onClick(p0);
      }
    });
    target.mPayResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'mPayResult'", ImageView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mMomey1 = Utils.findRequiredViewAsType(source, R.id.momey1, "field 'mMomey1'", TextView.class);
    target.mMomey2 = Utils.findRequiredViewAsType(source, R.id.momey2, "field 'mMomey2'", TextView.class);
    target.mMomey3 = Utils.findRequiredViewAsType(source, R.id.momey3, "field 'mMomey3'", TextView.class);
    target.mMomey4 = Utils.findRequiredViewAsType(source, R.id.momey4, "field 'mMomey4'", TextView.class);
    target.mRlMomey2 = Utils.findRequiredViewAsType(source, R.id.rl_momey2, "field 'mRlMomey2'", RelativeLayout.class);
    target.mPurpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'mPurpose'", TextView.class);
    // back is both a field and a click source, so like rl_back it is cast and its view reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGetCoin = Utils.findRequiredViewAsType(source, R.id.get_coin, "field 'mGetCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mPayResult = null;
    target.mResult = null;
    target.mMomey1 = null;
    target.mMomey2 = null;
    target.mMomey3 = null;
    target.mMomey4 = null;
    target.mRlMomey2 = null;
    target.mPurpose = null;
    target.mBack = null;
    target.mGetCoin = null;

    // Detaching the listeners drops the anonymous classes holding the activity, so the views no
    // longer keep it reachable.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
