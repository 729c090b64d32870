/*
 * Finds DuiHuanRecordActivity's back row and pull-to-refresh list in its view tree and sends
 * back-row clicks to the activity's no-argument onClick. unbind undoes both the field assignments
 * and the listener.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class DuiHuanRecordActivity_ViewBinding implements Unbinder {
  private DuiHuanRecordActivity target;

  private View view7f080207;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public DuiHuanRecordActivity_ViewBinding(DuiHuanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuiHuanRecordActivity_ViewBinding(final DuiHuanRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DuiHuanRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mListview = null;

    // Removing the listener releases the activity captured by the anonymous class.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
