/*
 * Finds RecordActivity's back row and chongzhi_count list in its view tree. Back-row clicks go to
 * the activity's no-argument onClick, which finishes it, and unbind releases the fields and the
 * listener.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View view7f080207;

  /**
   * Searches the window's decor view, so the content view must already be set; a missing or
   * mistyped view throws.
   */
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    // The debouncing listener ignores a repeat click arriving before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mChongzhiCount = Utils.findRequiredViewAsType(source, R.id.chongzhi_count, "field 'mChongzhiCount'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mChongzhiCount = null;

    // Clearing the listener drops the activity reference captured by the anonymous class.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
