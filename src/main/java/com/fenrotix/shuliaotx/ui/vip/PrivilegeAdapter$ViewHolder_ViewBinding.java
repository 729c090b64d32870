/*
 * Fills a PrivilegeAdapter row holder from its row view. The name TextView, the three tier
 * ImageViews and the row LinearLayout are each looked up by id and cast, and the bind fails if any
 * is missing or of another type. No listeners are set, so unbind only nulls the five fields and
 * throws IllegalStateException when called twice.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class PrivilegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PrivilegeAdapter$ViewHolder_ViewBinding(PrivilegeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mGold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'mGold'", ImageView.class);
    target.mPlatinum = Utils.findRequiredViewAsType(source, R.id.platinum, "field 'mPlatinum'", ImageView.class);
    target.mDiamonds = Utils.findRequiredViewAsType(source, R.id.diamonds, "field 'mDiamonds'", ImageView.class);
    target.mPrivilege = Utils.findRequiredViewAsType(source, R.id.privilege, "field 'mPrivilege'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrivilegeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mGold = null;
    target.mPlatinum = null;
    target.mDiamonds = null;
    target.mPrivilege = null;
  }

  private PrivilegeAdapter.ViewHolder target;
}
