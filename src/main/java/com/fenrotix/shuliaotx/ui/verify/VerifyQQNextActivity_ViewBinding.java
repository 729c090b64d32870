/*
 * Binds six views into VerifyQQNextActivity's fields. Three of them (rl_back, delete, verify) get
 * listeners that forward the clicked view to onClick(View); mTvTitle, mGotoEmail and
 * mAccountNumber are bound as fields only. unbind() nulls all six fields, then removes the three
 * listeners, and throws if the binding was already released.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the views of VerifyQQNextActivity and routes back, clear-text and verify to onClick.
 */
public class VerifyQQNextActivity_ViewBinding implements Unbinder {
  private VerifyQQNextActivity target;

  private View view2131558820;

  private View view2131558832;

  private View view2131558835;

  /**
   * The root is the decor view, so call this after setContentView.
   */
  @UiThread
  public VerifyQQNextActivity_ViewBinding(VerifyQQNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyQQNextActivity_ViewBinding(final VerifyQQNextActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws IllegalStateException with the quoted description. A
    // layout mismatch therefore fails at bind time, not later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mGotoEmail gets no listener here, so taps on it do not reach onClick through this binding.
    target.mGotoEmail = Utils.findRequiredViewAsType(source, R.id.goto_email, "field 'mGotoEmail'", ImageView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    view2131558832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", ImageView.class);
    view2131558835 = view;
    // All three listeners pass p0, leaving the activity to switch on view ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyQQNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mGotoEmail = null;
    target.mAccountNumber = null;
    target.mDelete = null;
    target.mVerify = null;

    // The listeners capture target, so clearing them cuts the views' path back to the activity.
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558832.setOnClickListener(null);
    view2131558832 = null;
    view2131558835.setOnClickListener(null);
    view2131558835 = null;
  }
}
