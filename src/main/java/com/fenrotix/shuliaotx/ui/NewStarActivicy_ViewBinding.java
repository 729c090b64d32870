/*
 * Binds NewStarActivicy's back area and RecyclerView into its fields, and makes a click on the
 * back area call the activity's no-argument onClick. unbind clears both fields, removes the
 * listener and releases the activity. A second call fails.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class NewStarActivicy_ViewBinding implements Unbinder {
  private NewStarActivicy target;

  private View rlBackView;

  public NewStarActivicy_ViewBinding(NewStarActivicy target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NewStarActivicy_ViewBinding(final NewStarActivicy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener forwards clicks on the back area to onClick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mNewStar = Utils.findRequiredViewAsType(source, R.id.new_star, "field 'mNewStar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewStarActivicy target = this.target;
    // Guards against unbinding twice; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mNewStar = null;

    // Removing the listener drops the view's path back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
