/*
 * Looks up the tab strip, the ViewPager and the add button in the inflated view and assigns them
 * to the fragment's fields. unbind sets all three to null and drops the fragment reference, so a
 * second call throws IllegalStateException. findRequiredViewAsType fails at bind time if an id is
 * missing or its view has another type.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class QuanQuanFragment_ViewBinding implements Unbinder {
  private QuanQuanFragment target;

  public QuanQuanFragment_ViewBinding(QuanQuanFragment target, View source) {
    this.target = target;

    target.mQuanquanTabs = Utils.findRequiredViewAsType(source, R.id.quanquan_tabs, "field 'mQuanquanTabs'", TabLayout.class);
    target.mQuanquanVp = Utils.findRequiredViewAsType(source, R.id.quanquan_vp, "field 'mQuanquanVp'", ViewPager.class);
    target.mTopicAdd = Utils.findRequiredViewAsType(source, R.id.topic_add, "field 'mTopicAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuanQuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuanquanTabs = null;
    target.mQuanquanVp = null;
    target.mTopicAdd = null;
  }
}
