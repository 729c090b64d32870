/*
 * Fills FlippedActivity's back view and grid fields from the layout and sends clicks on rl_back to
 * the activity's onClick. The constructor throws if either id is missing or holds the wrong view
 * class. unbind clears both fields, removes the back listener, and throws on a second call.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class FlippedActivity_ViewBinding implements Unbinder {
  private FlippedActivity target;

  /**
   * Kept so unbind can remove the back view's listener.
   */
  private View mRlBackView;

  @UiThread
  public FlippedActivity_ViewBinding(FlippedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlippedActivity_ViewBinding(final FlippedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mFlippedUser = Utils.findRequiredViewAsType(source, R.id.flipped_user, "field 'mFlippedUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlippedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.mRlBack = null;
    target.mFlippedUser = null;

    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
  }
}
