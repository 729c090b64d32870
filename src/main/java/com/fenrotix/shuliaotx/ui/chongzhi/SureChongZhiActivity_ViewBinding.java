/*
 * Binds SureChongZhiActivity's back row, money and purpose texts, wx_payment and zfb_payment
 * images, and payment button. Clicks on rl_back, payment, wx_pay and zfb_pay all go to the
 * activity's onClick(View), which must tell them apart by id. unbind clears the six fields and the
 * four listeners.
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

public class SureChongZhiActivity_ViewBinding implements Unbinder {
  private SureChongZhiActivity target;

  private View view7f080207;

  private View view7f080152;

  private View view7f080208;

  private View view7f080154;

  public SureChongZhiActivity_ViewBinding(SureChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw when a view is missing or mistyped, so a failure partway leaves the fields
   * assigned before it set on the activity.
   */
  public SureChongZhiActivity_ViewBinding(final SureChongZhiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mPurpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'mPurpose'", TextView.class);
    // These two images get no listener here; the selection clicks arrive through wx_pay and
    // zfb_pay instead.
    target.mWxPayment = Utils.findRequiredViewAsType(source, R.id.wx_payment, "field 'mWxPayment'", ImageView.class);
    target.mZfbPayment = Utils.findRequiredViewAsType(source, R.id.zfb_payment, "field 'mZfbPayment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'mPayment' and method 'onClick'");
    target.mPayment = Utils.castView(view, R.id.payment, "field 'mPayment'", TextView.class);
    // Kept, like every saved view below, only so unbind can detach its listener.
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wx_pay and zfb_pay are click sources without fields on the activity, so only their view
    // references are stored.
    view = Utils.findRequiredView(source, R.id.wx_pay, "method 'onClick'");
    view7f080208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_pay, "method 'onClick'");
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureChongZhiActivity target = this.target;
    // A second unbind throws rather than clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mMoney = null;
    target.mPurpose = null;
    target.mWxPayment = null;
    target.mZfbPayment = null;
    target.mPayment = null;

    // Detaching all four listeners releases the activity each anonymous listener captured.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f080208.setOnClickListener(null);
    view7f080208 = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
  }
}
