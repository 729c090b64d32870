/*
 * Generated view binding for ResultActivity: it looks up four views by id in the activity's
 * window, assigns them to its fields, and sends clicks on rl_back and condition to the activity's
 * single onClick through debouncing listeners. unbind clears those fields and listeners, and may
 * run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewRlBack;

  private View viewCondition;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no rl_back view, so a missing id fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.condition, "field 'mCondition' and method 'onClick'");
    target.mCondition = Utils.castView(view, R.id.condition, "field 'mCondition'", TextView.class);
    viewCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", PullToRefreshListView.class);
    target.mPop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'mPop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mCondition = null;
    target.mList = null;
    target.mPop = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewCondition.setOnClickListener(null);
    viewCondition = null;
  }
}
