/*
 * Binds PrivilegeActivity's back row and list. The back row is stored and given a debounced
 * listener that calls the no-argument onClick, and the ListView is looked up and type-checked into
 * mVip. unbind nulls both fields, detaches the listener and throws IllegalStateException on a
 * second call.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class PrivilegeActivity_ViewBinding implements Unbinder {
  public PrivilegeActivity_ViewBinding(PrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeActivity_ViewBinding(final PrivilegeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view because this listener is attached only to the back
        // row.
        target.onClick();
      }
    });
    // Lookup and cast are done in one step. No listener is attached, so no extra view reference is
    // kept for unbind.
    target.mVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'mVip'", ListView.class);
  }

  @Override
  public void unbind() {
    PrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mVip = null;

    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }

  private PrivilegeActivity target;

  private View view2131297181;
}
