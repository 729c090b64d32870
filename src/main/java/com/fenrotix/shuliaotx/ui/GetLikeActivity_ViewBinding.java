/*
 * Wires GetLikeActivity's back view, title and pull-to-refresh list to its fields and sends
 * back-view clicks to onClick. The back view is kept so unbind can remove the listener. unbind
 * clears the fields and works only once.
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

public class GetLikeActivity_ViewBinding implements Unbinder {
  private GetLikeActivity target;

  private View rlBackView;

  public GetLikeActivity_ViewBinding(GetLikeActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public GetLikeActivity_ViewBinding(final GetLikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Repeat taps in quick succession are filtered before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    GetLikeActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mListview = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
