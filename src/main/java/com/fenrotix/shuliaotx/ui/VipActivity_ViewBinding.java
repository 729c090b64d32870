/*
 * Looks up the back area and the member list inside an activity's view tree, stores them in the
 * activity's fields, and sends back-area clicks to the activity's onClick(); unbind() later clears
 * those fields and the listener, and it can run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View view2131297181;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mVipUser = Utils.findRequiredViewAsType(source, R.id.vip_user, "field 'mVipUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // target is cleared right after this check, so a second unbind() throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mVipUser = null;

    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
