/*
 * Looks up the tab strip, the ViewPager and the root layout in the inflated view and assigns them
 * to the fragment's fields. unbind sets all three to null and drops the fragment reference, so a
 * second call throws IllegalStateException. findRequiredViewAsType fails at bind time if an id is
 * missing or its view has another type.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.mSquareTabs = Utils.findRequiredViewAsType(source, R.id.square_tabs, "field 'mSquareTabs'", TabLayout.class);
    target.mSquareVp = Utils.findRequiredViewAsType(source, R.id.square_vp, "field 'mSquareVp'", ViewPager.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSquareTabs = null;
    target.mSquareVp = null;
    target.mActivityMain = null;
  }
}
