/*
 * Binds five views into the activity's fields and sends clicks on the back row, delete and verify
 * to onClick(View), passing the clicked view. Those three views are kept here so unbind() can
 * clear their listeners after nulling the activity's fields. unbind() may run only once.
 */
package com.fenrotix.shuliaotx.ui.verify;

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
 * Binds the e-mail code screen's views; back, delete and verify all route to onClick(View).
 */
public class VerifyEmailNextActivity_ViewBinding implements Unbinder {
  private VerifyEmailNextActivity target;

  private View view7f080207;

  private View view7f08008c;

  private View view7f080260;

  /**
   * Uses the decor view as the root, so the content layout must already be set.
   */
  public VerifyEmailNextActivity_ViewBinding(VerifyEmailNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyEmailNextActivity_ViewBinding(final VerifyEmailNextActivity target, View source) {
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
    // mEmailView and mAccountNumber get no listener. findRequiredViewAsType throws
    // IllegalStateException if either is missing or has another type.
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the three handlers receives p0, so onClick must branch on the view id.
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", TextView.class);
    view7f080260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailNextActivity target = this.target;
    // The target also serves as the bound flag: after one unbind() it is null and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mEmailView = null;
    target.mAccountNumber = null;
    target.mDelete = null;
    target.mVerify = null;

    // Detaching the listeners removes the path from these views to the activity captured by the
    // anonymous classes.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
  }
}
