/*
 * ButterKnife binder that fills BaseFragment2's tab strip and pager fields from a view and clears
 * both on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class BaseFragment2_ViewBinding implements Unbinder {
  private BaseFragment2 target;

  @UiThread
  public BaseFragment2_ViewBinding(BaseFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.mQuanquanTabs = Utils.findRequiredViewAsType(source, R.id.quanquan_tabs, "field 'mQuanquanTabs'", TabLayout.class);
    target.mQuanquanVp = Utils.findRequiredViewAsType(source, R.id.quanquan_vp, "field 'mQuanquanVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException rather than
    // nulling the fields again.
    this.target = null;

    target.mQuanquanTabs = null;
    target.mQuanquanVp = null;
  }
}
