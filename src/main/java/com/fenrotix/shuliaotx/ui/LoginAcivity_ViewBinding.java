/*
 * Looks up the login and register views in a LoginAcivity's window, stores them in its mLogin and
 * mRegister fields and makes a tap on either call target.onClick. unbind later reverses both
 * steps. The binding keeps its own reference to each clicked view, so it can still detach the
 * listeners after it has nulled the activity's fields.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the two entry buttons of LoginAcivity and routes their clicks to target.onClick.
 */
public class LoginAcivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginAcivity target;

  private View loginView;

  private View registerView;

  public LoginAcivity_ViewBinding(LoginAcivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAcivity_ViewBinding(final LoginAcivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with this text in its message, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAcivity target = this.target;
    // A second unbind fails here instead of reaching the view references below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mRegister = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
