/*
 * Looks up the back row and the list view in a root view and stores them in the activity's fields.
 * Taps on the back row go to the activity's no-argument onClick(). unbind() later drops those
 * references and the listener, and may run only once.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the recharge screen's back button and package list onto the activity.
 */
public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  private View view7f080207;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if rl_back is absent, so no
    // null field is left behind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mChongzhiList = Utils.findRequiredViewAsType(source, R.id.chongzhi_list, "field 'mChongzhiList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChongZhiActivity target = this.target;
    // A second unbind fails here, before the already-nulled view field could cause a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mChongzhiList = null;

    // The anonymous listener holds the activity, so clearing it removes the view's reference to
    // the activity.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
