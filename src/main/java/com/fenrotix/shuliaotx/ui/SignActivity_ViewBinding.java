/*
 * Ties SignActivity to its layout. Each required view is found by id, cast to its field type and
 * stored on the activity, and the five clickable ones get a DebouncingOnClickListener that
 * forwards to target.onClick. References to those clickable views are kept so that unbind can
 * detach their listeners. unbind clears every field it set and the target as well, so a second
 * call throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.ui;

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

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener.
   */
  private View view2131297181;

  private View view2131296262;

  private View view2131297049;

  private View view2131296376;

  private View view2131296556;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // DebouncingOnClickListener drops repeat clicks fired before the next main-thread pass, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_number_delete, "field 'mAccountNumberDelete' and method 'onClick'");
    target.mAccountNumberDelete = Utils.castView(view, R.id.account_number_delete, "field 'mAccountNumberDelete'", ImageView.class);
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    view2131296556 = view;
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
    SignActivity target = this.target;
    // Unbinding a second time is an error, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mAccountNumber = null;
    target.mAccountNumberDelete = null;
    target.mPassword = null;
    target.mPasswordDelete = null;
    target.mBtSign = null;
    target.mForgetPassword = null;

    // Detaching the listeners stops later clicks from reaching the activity after unbind.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
