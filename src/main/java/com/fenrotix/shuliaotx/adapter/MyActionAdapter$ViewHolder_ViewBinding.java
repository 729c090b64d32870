/*
 * Connects a MyActionAdapter.ViewHolder to the views of one inflated row. The constructor is
 * reached through ButterKnife.bind; it looks up five views by id and stores them in the holder's
 * fields. unbind clears those fields again and may run only once after construction.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MyActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyActionAdapter.ViewHolder target;

  @UiThread
  public MyActionAdapter$ViewHolder_ViewBinding(MyActionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted text names the field in that error.
    target.mMyActionHead = Utils.findRequiredViewAsType(source, R.id.my_action_head, "field 'mMyActionHead'", RoundedImageView.class);
    target.mMyActionTitle = Utils.findRequiredViewAsType(source, R.id.my_action_title, "field 'mMyActionTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mMyActionState = Utils.findRequiredViewAsType(source, R.id.my_action_state, "field 'mMyActionState'", ImageView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyActionHead = null;
    target.mMyActionTitle = null;
    target.mTvTime = null;
    target.mMyActionState = null;
    target.mTopic = null;
  }
}
