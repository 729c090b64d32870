/*
 * Looks up the ListView and back RelativeLayout of a SelectTypeActivity by id and stores them in
 * its fields; unbind nulls them. Both lookups are required, so a missing id fails during binding.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTypeActivity_ViewBinding(SelectTypeActivity target, View source) {
    this.target = target;

    target.mSelectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'mSelectType'", ListView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectTypeActivity target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectType = null;
    target.mRlBack = null;
  }
}
