/*
 * Binds SetStateActivity's annotated view fields and its click handler to views found under a
 * source view. Each id is looked up as required and cast to the field's type, then stored on the
 * target. For the four clickable ids it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps each of those views so unbind can remove the listeners and clear
 * the target's fields.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SetStateActivity_ViewBinding implements Unbinder {
  private SetStateActivity target;

  private View view2131297181;

  private View view2131297280;

  private View view2131297281;

  private View view2131297342;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public SetStateActivity_ViewBinding(SetStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetStateActivity_ViewBinding(final SetStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCont = Utils.findRequiredViewAsType(source, R.id.cont, "field 'mCont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_count, "field 'mSetCount' and method 'onClick'");
    target.mSetCount = Utils.castView(view, R.id.set_count, "field 'mSetCount'", RelativeLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_state, "field 'mSetState' and method 'onClick'");
    target.mSetState = Utils.castView(view, R.id.set_state, "field 'mSetState'", RelativeLayout.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetStateActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mCont = null;
    target.mSetCount = null;
    target.mState = null;
    target.mSetState = null;
    target.mSure = null;

    // Removing each listener drops the listener's reference to the target held by that view.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
