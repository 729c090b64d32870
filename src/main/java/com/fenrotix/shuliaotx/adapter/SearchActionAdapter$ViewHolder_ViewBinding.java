/*
 * Fills the nine view fields of a SearchActionAdapter.ViewHolder from one inflated row and clears
 * them again. The constructor looks up each field by its id in the row view. unbind later sets
 * every field back to null, and it may run only once per instance.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class SearchActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings were cleared.
   */
  private SearchActionAdapter.ViewHolder target;

  /**
   * Each typed lookup throws if source lacks that id or if the view found is of another class, so
   * the row layout must contain all nine ids.
   */
  public SearchActionAdapter$ViewHolder_ViewBinding(SearchActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mZuixinlianyiHead = Utils.findRequiredViewAsType(source, R.id.zuixinlianyi_head, "field 'mZuixinlianyiHead'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvActionAddress = Utils.findRequiredViewAsType(source, R.id.tv_action_address, "field 'mTvActionAddress'", TextView.class);
    target.mJoin = Utils.findRequiredViewAsType(source, R.id.join, "field 'mJoin'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
    target.mBrowse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'mBrowse'", TextView.class);
    target.mActiveState = Utils.findRequiredViewAsType(source, R.id.active_state, "field 'mActiveState'", ImageView.class);
    target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActionAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZuixinlianyiHead = null;
    target.mTitle = null;
    target.mTvDate = null;
    target.mTvActionAddress = null;
    target.mJoin = null;
    target.mFollow = null;
    target.mBrowse = null;
    target.mActiveState = null;
    target.mRelativelayout = null;
  }
}
