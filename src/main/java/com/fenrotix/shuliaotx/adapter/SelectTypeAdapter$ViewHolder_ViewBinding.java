/*
 * Binds the three views of a SelectTypeAdapter.ViewHolder by id when constructed and clears them
 * again in unbind, following the ButterKnife Unbinder contract.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SelectTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTypeAdapter.ViewHolder target;

  public SelectTypeAdapter$ViewHolder_ViewBinding(SelectTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type there, so
    // item_select_type must contain type, select and select_type with these types.
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", ImageView.class);
    target.mSelectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'mSelectType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectTypeAdapter.ViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mSelect = null;
    target.mSelectType = null;
  }
}
