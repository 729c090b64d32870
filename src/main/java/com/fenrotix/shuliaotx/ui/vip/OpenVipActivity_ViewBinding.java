/*
 * Wires OpenVipActivity's views from a root view. The constructor looks up each required id,
 * stores six views in the activity's fields and gives all seven a DebouncingOnClickListener that
 * forwards the clicked view to target.onClick. Each clicked view is also kept in a private field
 * so that unbind can detach its listener. unbind clears the activity fields and listeners and
 * throws IllegalStateException if called again.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout. castView then
    // also requires a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one. It then passes the view on, so onClick can choose by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_vip, "field 'mGoldVip' and method 'onClick'");
    target.mGoldVip = Utils.castView(view, R.id.gold_vip, "field 'mGoldVip'", RelativeLayout.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platinum_vip, "field 'mPlatinumVip' and method 'onClick'");
    target.mPlatinumVip = Utils.castView(view, R.id.platinum_vip, "field 'mPlatinumVip'", RelativeLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diamonds_vip, "field 'mDiamondsVip' and method 'onClick'");
    target.mDiamondsVip = Utils.castView(view, R.id.diamonds_vip, "field 'mDiamondsVip'", RelativeLayout.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_privilege, "field 'mLookPrivilege' and method 'onClick'");
    target.mLookPrivilege = Utils.castView(view, R.id.look_privilege, "field 'mLookPrivilege'", RelativeLayout.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem, "field 'mProblem' and method 'onClick'");
    target.mProblem = Utils.castView(view, R.id.problem, "field 'mProblem'", RelativeLayout.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The record row has no field in the activity, so it only gets a listener and a kept reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRlBack = null;
    target.mGoldVip = null;
    target.mPlatinumVip = null;
    target.mDiamondsVip = null;
    target.mLookPrivilege = null;
    target.mProblem = null;

    // Listeners are detached so the views no longer call into the released activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }

  private OpenVipActivity target;

  private View view2131297181;

  private View view2131296596;

  private View view2131297071;

  private View view2131296488;

  private View view2131296886;

  private View view2131297083;

  private View view2131297129;
}
