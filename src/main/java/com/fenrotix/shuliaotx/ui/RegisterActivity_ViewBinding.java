/*
 * Connects RegisterActivity's bound fields to views in its layout and sends clicks on four of
 * those views to the activity's single onClick(View). The constructor finds each view by id under
 * a source root and stores it in the target's field. For clickable views it also keeps a private
 * reference and installs a debouncing listener. unbind() undoes this work and can run only once,
 * because a second call finds target null and throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mRlBackView;

  private View mBtSignView;

  private View mForgetPasswordView;

  private View mNicknameDeleteView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept here so unbind can still reach the view and remove its listener after the target's
    // field has been nulled.
    mRlBackView = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind removes the listener; quick repeat clicks are filtered out before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    mBtSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    mForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_delete, "field 'mNicknameDelete' and method 'onClick'");
    target.mNicknameDelete = Utils.castView(view, R.id.nickname_delete, "field 'mNicknameDelete'", ImageView.class);
    mNicknameDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRlBack = null;
    target.mNickname = null;
    target.mBtSign = null;
    target.mForgetPassword = null;
    target.mNicknameDelete = null;

    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
    mBtSignView.setOnClickListener(null);
    mBtSignView = null;
    mForgetPasswordView.setOnClickListener(null);
    mForgetPasswordView = null;
    mNicknameDeleteView.setOnClickListener(null);
    mNicknameDeleteView = null;
  }
}
