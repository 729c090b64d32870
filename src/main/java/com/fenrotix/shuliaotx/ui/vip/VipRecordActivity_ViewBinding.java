/*
 * Connects VipRecordActivity's annotated fields to the views under source and wires the back row's
 * click to onClick; unbind clears those fields and the listener again.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

/**
 * Binds the VIP record screen's back button, list and empty text onto the activity.
 */
public class VipRecordActivity_ViewBinding implements Unbinder {
  private VipRecordActivity target;

  private View view7f080207;

  public VipRecordActivity_ViewBinding(VipRecordActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
    this.target = target;

    View view;
    // The back row is both stored in mRlBack and clicked through onClick; view7f080207 keeps it so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mVipRecordList = Utils.findRequiredViewAsType(source, R.id.vip_record_list, "field 'mVipRecordList'", PullToRefreshListView.class);
    target.mRecordNull = Utils.findRequiredViewAsType(source, R.id.record_null, "field 'mRecordNull'", TextView.class);
  }

  @Override
  public void unbind() {
    VipRecordActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mVipRecordList = null;
    target.mRecordNull = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
