/*
 * Connects a MyAdapter.ViewHolder to the views of one row. The constructor, called through
 * ButterKnife.bind, finds thirteen views by id and writes them into the holder. unbind sets those
 * same fields back to null. The binding holds its target until unbind, which may be called once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAdapter.ViewHolder target;

  @UiThread
  public MyAdapter$ViewHolder_ViewBinding(MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view is required: a missing id or a wrong view type makes the lookup throw, and the
    // quoted text names the field in the error.
    target.mZuixinlianyiHead = Utils.findRequiredViewAsType(source, R.id.zuixinlianyi_head, "field 'mZuixinlianyiHead'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeek'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'mIvPosition'", ImageView.class);
    // The field mTextView is bound to the id tv_action_address; since the name and id differ,
    // search by id when changing the layout.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_address, "field 'mTextView'", TextView.class);
    target.mJoin = Utils.findRequiredViewAsType(source, R.id.join, "field 'mJoin'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
    target.mBrowse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'mBrowse'", TextView.class);
    target.mActiveState = Utils.findRequiredViewAsType(source, R.id.active_state, "field 'mActiveState'", ImageView.class);
    target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mRelativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZuixinlianyiHead = null;
    target.mTitle = null;
    target.mIvTime = null;
    target.mTvDate = null;
    target.mWeek = null;
    target.mTvTime = null;
    target.mIvPosition = null;
    target.mTextView = null;
    target.mJoin = null;
    target.mFollow = null;
    target.mBrowse = null;
    target.mActiveState = null;
    target.mRelativelayout = null;
  }
}
