/*
 * Connects PopularityActivity's view fields to the inflated layout and sends clicks on the back
 * and explain areas to its onClick(View); unbind reverses both.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class PopularityActivity_ViewBinding implements Unbinder {
  private PopularityActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297181;

  private View view2131296533;

  @UiThread
  public PopularityActivity_ViewBinding(PopularityActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularityActivity_ViewBinding(final PopularityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // DebouncingOnClickListener ignores rapid repeated taps and forwards the rest to the
    // activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain, "field 'mExplain' and method 'onClick'");
    target.mExplain = Utils.castView(view, R.id.explain, "field 'mExplain'", RelativeLayout.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.popularity_count, "field 'mPopularityCount'", TextView.class);
    target.mPopularityList = Utils.findRequiredViewAsType(source, R.id.popularity_list, "field 'mPopularityList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mExplain = null;
    target.mPopularityCount = null;
    target.mPopularityList = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
