/*
 * Connects MailBoxVerificationActivity's fields to its layout and sends clicks on six views to its
 * single onClick, which switches on the view id: back, the three clear icons, the send button and
 * the sign-in link. Each required view is looked up by id under the given root, which is the decor
 * view when only the activity is passed. An absent id or a wrong view type throws during
 * construction. The three edit boxes and the three row containers are bound as fields but get no
 * click handler. unbind undoes all of it and can run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class MailBoxVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that have already been released.
   */
  private MailBoxVerificationActivity target;

  /**
   * Each click view is kept so unbind can detach its listener after the target's fields are
   * nulled.
   */
  private View rlBackClickView;
  private View passwordDeleteClickView;
  private View newPassword1DeleteClickView;
  private View newPassword2DeleteClickView;
  private View btSignClickView;
  private View forgetPasswordClickView;

  public MailBoxVerificationActivity_ViewBinding(MailBoxVerificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MailBoxVerificationActivity_ViewBinding(final MailBoxVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Debouncing ignores a click that follows another too closely, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edit boxes are bound by type only; their text handling is done by the activity's watchers.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    passwordDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row containers are bound as fields without a click listener.
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", RelativeLayout.class);
    target.mNewPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'mNewPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_password1_delete, "field 'mNewPassword1Delete' and method 'onClick'");
    target.mNewPassword1Delete = Utils.castView(view, R.id.new_password1_delete, "field 'mNewPassword1Delete'", ImageView.class);
    newPassword1DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNewPassword1 = Utils.findRequiredViewAsType(source, R.id.ll_new_password1, "field 'mLlNewPassword1'", RelativeLayout.class);
    target.mNewPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'mNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_password2_delete, "field 'mNewPassword2Delete' and method 'onClick'");
    target.mNewPassword2Delete = Utils.castView(view, R.id.new_password2_delete, "field 'mNewPassword2Delete'", ImageView.class);
    newPassword2DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNewPassword2 = Utils.findRequiredViewAsType(source, R.id.ll_new_password2, "field 'mLlNewPassword2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    btSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MailBoxVerificationActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on click views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, so the activity no longer refers to its views.
    target.mRlBack = null;
    target.mPassword = null;
    target.mPasswordDelete = null;
    target.mLlPassword = null;
    target.mNewPassword1 = null;
    target.mNewPassword1Delete = null;
    target.mLlNewPassword1 = null;
    target.mNewPassword2 = null;
    target.mNewPassword2Delete = null;
    target.mLlNewPassword2 = null;
    target.mBtSign = null;
    target.mForgetPassword = null;

    // Detaching the listeners stops later clicks from calling onClick on the released activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    passwordDeleteClickView.setOnClickListener(null);
    passwordDeleteClickView = null;
    newPassword1DeleteClickView.setOnClickListener(null);
    newPassword1DeleteClickView = null;
    newPassword2DeleteClickView.setOnClickListener(null);
    newPassword2DeleteClickView = null;
    btSignClickView.setOnClickListener(null);
    btSignClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
  }
}
