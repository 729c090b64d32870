/*
 * Attaches NumberActivity's layout to the activity. Each of its twelve views goes into one of the
 * activity's fields. Seven of them (back, account_number_time, the three delete icons,
 * forget_password and bt_sign) get a listener that forwards taps to onClick. The lookups run one
 * after another, so a missing id stops the constructor midway, with the earlier fields already
 * set. unbind may be called once: the activity's view fields become null, and the seven views drop
 * their listeners, which reference the activity.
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

/**
 * Binds the views of NumberActivity to its fields and routes the clicks its @OnClick lists to target.onClick,
 * which tells them apart by view id.
 */
public class NumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private NumberActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners; the activity's own
   * fields for them are cleared separately.
   */
  private View viewRlBack;
  private View viewAccountNumberTime;
  private View viewPasswordDelete;
  private View viewForgetPassword;
  private View viewBtSign;
  private View viewNewPassword1Delete;
  private View viewNewPassword2Delete;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or every required lookup fails.
   */
  public NumberActivity_ViewBinding(NumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it; source can be any view
   * whose subtree holds all twelve ids.
   */
  public NumberActivity_ViewBinding(final NumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this string,
    // when rl_back is absent; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    // Every listener passes on only the clicked view, so onClick must switch on its id to tell
    // account_number_time apart from the other six.
    view = Utils.findRequiredView(source, R.id.account_number_time, "field 'mAccountNumberTime' and method 'onClick'");
    target.mAccountNumberTime = Utils.castView(view, R.id.account_number_time, "field 'mAccountNumberTime'", TextView.class);
    viewAccountNumberTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    viewPasswordDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    viewBtSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password fields are plain EditTexts bound for reading; only their delete icons take
    // clicks.
    target.mNewPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'mNewPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_password1_delete, "field 'mNewPassword1Delete' and method 'onClick'");
    target.mNewPassword1Delete = Utils.castView(view, R.id.new_password1_delete, "field 'mNewPassword1Delete'", ImageView.class);
    viewNewPassword1Delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNewPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'mNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_password2_delete, "field 'mNewPassword2Delete' and method 'onClick'");
    target.mNewPassword2Delete = Utils.castView(view, R.id.new_password2_delete, "field 'mNewPassword2Delete'", ImageView.class);
    viewNewPassword2Delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumberActivity target = this.target;
    // A second unbind throws here instead of dereferencing the view references below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree; code that reads
    // them after unbind sees null.
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mAccountNumber = null;
    target.mAccountNumberTime = null;
    target.mPassword = null;
    target.mPasswordDelete = null;
    target.mForgetPassword = null;
    target.mBtSign = null;
    target.mNewPassword1 = null;
    target.mNewPassword1Delete = null;
    target.mNewPassword2 = null;
    target.mNewPassword2Delete = null;

    // Removing each listener breaks the link from the view to the listener and, through its
    // captured target, to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewAccountNumberTime.setOnClickListener(null);
    viewAccountNumberTime = null;
    viewPasswordDelete.setOnClickListener(null);
    viewPasswordDelete = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewBtSign.setOnClickListener(null);
    viewBtSign = null;
    viewNewPassword1Delete.setOnClickListener(null);
    viewNewPassword1Delete = null;
    viewNewPassword2Delete.setOnClickListener(null);
    viewNewPassword2Delete = null;
  }
}
