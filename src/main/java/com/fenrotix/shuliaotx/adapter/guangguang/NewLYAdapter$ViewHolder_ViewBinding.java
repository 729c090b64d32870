/*
 * Wires the view fields of a NewLYAdapter.ViewHolder to the child views of one inflated row, and
 * clears them again on request. The constructor looks up each view by resource id in the source
 * view and casts it to the field's type. Utils.findRequiredViewAsType throws when an id is absent,
 * so the row layout must contain all eleven ids. unbind is the only other step and can succeed
 * once per instance.
 */
package com.fenrotix.shuliaotx.adapter.guangguang;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class NewLYAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that null is what later
   * marks the binding as cleared.
   */
  private NewLYAdapter.ViewHolder target;

  public NewLYAdapter$ViewHolder_ViewBinding(NewLYAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the exception message if the lookup or the cast
    // fails.
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.mZuixinlianyiHead = Utils.findRequiredViewAsType(source, R.id.zuixinlianyi_head, "field 'mZuixinlianyiHead'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeek'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_address, "field 'mTextView'", TextView.class);
    target.mJoin = Utils.findRequiredViewAsType(source, R.id.join, "field 'mJoin'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
    target.mBrowse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'mBrowse'", TextView.class);
    target.mActiveState = Utils.findRequiredViewAsType(source, R.id.active_state, "field 'mActiveState'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewLYAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.relativelayout = null;
    target.mZuixinlianyiHead = null;
    target.mTitle = null;
    target.mTvDate = null;
    target.mWeek = null;
    target.mTvTime = null;
    target.mTextView = null;
    target.mJoin = null;
    target.mFollow = null;
    target.mBrowse = null;
    target.mActiveState = null;
  }
}
