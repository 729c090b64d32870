/*
 * Ties TaskActivity to its layout. It finds the back button, tabs, pager, progress bar and label
 * by id and routes back-button clicks through a debouncing listener to target.onClick. unbind
 * nulls those fields, detaches the click listener and clears the target, so it throws if called
 * again.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View view2131297181;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // The root is the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if rl_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept only so unbind can remove the listener set below.
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIntegralTab = Utils.findRequiredViewAsType(source, R.id.integral_tab, "field 'mIntegralTab'", TabLayout.class);
    target.mTaskVp = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'mTaskVp'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Refuses a second unbind, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mIntegralTab = null;
    target.mTaskVp = null;
    target.mProgressBar = null;
    target.mTvTask = null;

    // Removing the listener keeps later clicks from reaching the released activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
