/*
 * Connects SettingActivity's layout to its row fields and its click handler. The constructor looks
 * up each required view by id, casts it into the matching field, keeps the view in its own field,
 * and installs a debouncing click listener that forwards to target.onClick. unbind undoes this: it
 * clears the target reference first, then nulls each field and removes each listener. The
 * one-argument constructor uses the window's decor view as the source, so setContentView must
 * already have run.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields keeps the view whose listener was set, so unbind can still remove that
   * listener after the target's fields are cleared.
   */
  private View view2131297181;

  private View view2131296391;

  private View view2131296406;

  private View view2131296537;

  private View view2131296409;

  private View view2131296256;

  private View view2131296883;

  private View view2131296517;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // The debouncing listener drops repeated clicks until it re-enables itself on the next pass of
    // the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'onClick'");
    target.mChangePassword = Utils.castView(view, R.id.change_password, "field 'mChangePassword'", RelativeLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", RelativeLayout.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", RelativeLayout.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutshuliao, "field 'mAboutshuliao' and method 'onClick'");
    target.mAboutshuliao = Utils.castView(view, R.id.aboutshuliao, "field 'mAboutshuliao'", RelativeLayout.class);
    view2131296256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "field 'mLogOut' and method 'onClick'");
    // The logout row is the only view cast to TextView; the other seven are cast to
    // RelativeLayout.
    target.mLogOut = Utils.castView(view, R.id.log_out, "field 'mLogOut'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_subscription, "field 'mEmailSubscription' and method 'onClick'");
    target.mEmailSubscription = Utils.castView(view, R.id.email_subscription, "field 'mEmailSubscription'", RelativeLayout.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target before it does anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mChangePassword = null;
    target.mClear = null;
    target.mFeedback = null;
    target.mClose = null;
    target.mAboutshuliao = null;
    target.mLogOut = null;
    target.mEmailSubscription = null;

    // Each listener is removed before its stored view is released, so the views stop calling into
    // the activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296256.setOnClickListener(null);
    view2131296256 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
