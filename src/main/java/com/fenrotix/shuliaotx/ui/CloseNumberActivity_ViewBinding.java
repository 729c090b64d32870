/*
 * Connects CloseNumberActivity's annotated fields to views found under a root view and routes
 * clicks on both buttons to its onClick. unbind reverses both steps and can run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class CloseNumberActivity_ViewBinding implements Unbinder {
  private CloseNumberActivity target;

  private View view2131297009;

  private View view2131296415;

  public CloseNumberActivity_ViewBinding(CloseNumberActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public CloseNumberActivity_ViewBinding(final CloseNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'mOpen' and method 'onClick'");
    target.mOpen = Utils.castView(view, R.id.open, "field 'mOpen'", ImageView.class);
    // Kept so unbind can remove this button's listener later.
    view2131297009 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled, which stops a double tap from sending two reopen requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.colse, "field 'mColse' and method 'onClick'");
    target.mColse = Utils.castView(view, R.id.colse, "field 'mColse'", ImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseNumberActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mOpen = null;
    target.mColse = null;

    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
