/*
 * Links the activity's annotated fields to views found under a root view and routes the clicks of
 * five views to its onClick. unbind reverses all of it. Each clickable view is also kept in a
 * field of this class so unbind can remove its listener after the activity's references are
 * nulled. An instance can be unbound once; a second call throws.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View rlBackView;
  private View accountNumberTimeView;
  private View passwordDeleteView;
  private View btSignView;
  private View reverifyView;

  /**
   * Uses the activity window's decor view as the root, so lookups search the whole window.
   */
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes findRequiredView throw, and castView throws if
   * the view has another type. The description strings name the field and method in that error, so
   * a layout mismatch shows up at bind time instead of as a null field later.
   */
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has gone through
    // the main loop, so a double tap calls onClick once; each clickable view below uses the same
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are found and cast in one step and need no stored reference.
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_number_time, "field 'mAccountNumberTime' and method 'onClick'");
    target.mAccountNumberTime = Utils.castView(view, R.id.account_number_time, "field 'mAccountNumberTime'", TextView.class);
    accountNumberTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_number, "field 'mLlAccountNumber'", LinearLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    passwordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    btSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirstVerify = Utils.findRequiredViewAsType(source, R.id.first_verify, "field 'mFirstVerify'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reverify, "field 'mReverify' and method 'onClick'");
    target.mReverify = Utils.castView(view, R.id.reverify, "field 'mReverify'", TextView.class);
    reverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlReverify = Utils.findRequiredViewAsType(source, R.id.ll_reverify, "field 'mLlReverify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target also marks an unbound instance: it is cleared first, so a second unbind reaches this
    // null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mAccountNumber = null;
    target.mAccountNumberTime = null;
    target.mLlAccountNumber = null;
    target.mPassword = null;
    target.mPasswordDelete = null;
    target.mLlPassword = null;
    target.mBtSign = null;
    target.mFirstVerify = null;
    target.mLoading = null;
    target.mRlLoading = null;
    target.mNumber = null;
    target.mReverify = null;
    target.mLlReverify = null;

    // Listeners are removed from the saved views, which would otherwise keep holding the inner
    // listener and, through it, the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    accountNumberTimeView.setOnClickListener(null);
    accountNumberTimeView = null;
    passwordDeleteView.setOnClickListener(null);
    passwordDeleteView = null;
    btSignView.setOnClickListener(null);
    btSignView = null;
    reverifyView.setOnClickListener(null);
    reverifyView = null;
  }
}
