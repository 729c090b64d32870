/*
 * Binds the page's back row and two text views into VerifyNameStateActivity. It attaches
 * debouncing listeners to the back row and the state_finish view, and both call the activity's
 * no-argument onClick(). unbind() nulls the three fields and detaches both listeners; it may run
 * only once.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the state page's texts; the back row and the finish button both close it.
 */
public class VerifyNameStateActivity_ViewBinding implements Unbinder {
  private VerifyNameStateActivity target;

  private View view7f080207;

  private View view7f0800a6;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public VerifyNameStateActivity_ViewBinding(VerifyNameStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyNameStateActivity_ViewBinding(final VerifyNameStateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mStateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'mStateTitle'", TextView.class);
    target.mStateHint = Utils.findRequiredViewAsType(source, R.id.state_hint, "field 'mStateHint'", TextView.class);
    // state_finish is looked up only for its listener, so the activity has no field for it. The
    // view is still kept here for unbind().
    view = Utils.findRequiredView(source, R.id.state_finish, "method 'onClick'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onClick() takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyNameStateActivity target = this.target;
    // After one unbind() the target is null, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mStateTitle = null;
    target.mStateHint = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
