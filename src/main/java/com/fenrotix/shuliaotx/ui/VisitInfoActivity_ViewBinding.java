/*
 * Wires VisitInfoActivity to its layout. The constructor finds the back area and twenty-one text
 * views inside a root view and stores each one in the activity's matching field. It also attaches
 * a click handler that passes the clicked view to the activity's onClick(View). unbind() undoes
 * this by nulling those fields and detaching the listener, and it may be called only once after
 * construction.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VisitInfoActivity_ViewBinding implements Unbinder {
  private VisitInfoActivity target;

  private View view2131297181;

  /**
   * The one-argument form searches the whole window, so it needs setContentView to have inflated
   * the layout first.
   */
  public VisitInfoActivity_ViewBinding(VisitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitInfoActivity_ViewBinding(final VisitInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent from
    // the layout. A missing view therefore fails here at bind time, not later as a
    // NullPointerException in initView.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept separately so unbind() can still reach the view after the activity's field has been
    // cleared.
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because VisitInfoActivity.onClick switches on its id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the type: a view with the right id that is not a TextView
    // throws IllegalStateException naming the field, instead of a ClassCastException later.
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
    target.mTvInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_info_three, "field 'mTvInfoThree'", TextView.class);
    target.mTvInfoFour = Utils.findRequiredViewAsType(source, R.id.tv_info_four, "field 'mTvInfoFour'", TextView.class);
    target.mTvInfoFive = Utils.findRequiredViewAsType(source, R.id.tv_info_five, "field 'mTvInfoFive'", TextView.class);
    target.mTvInfoSix = Utils.findRequiredViewAsType(source, R.id.tv_info_six, "field 'mTvInfoSix'", TextView.class);
    target.mTvInfoSeven = Utils.findRequiredViewAsType(source, R.id.tv_info_seven, "field 'mTvInfoSeven'", TextView.class);
    target.mTvInfoEight = Utils.findRequiredViewAsType(source, R.id.tv_info_eight, "field 'mTvInfoEight'", TextView.class);
    target.mTvInfoNine = Utils.findRequiredViewAsType(source, R.id.tv_info_nine, "field 'mTvInfoNine'", TextView.class);
    target.mTvInfoTen = Utils.findRequiredViewAsType(source, R.id.tv_info_ten, "field 'mTvInfoTen'", TextView.class);
    target.mTvInfoOneone = Utils.findRequiredViewAsType(source, R.id.tv_info_oneone, "field 'mTvInfoOneone'", TextView.class);
    // The lookup order does not matter to the activity, because its initView runs only after this
    // whole constructor has returned.
    target.mTvInfoDegreeType = Utils.findRequiredViewAsType(source, R.id.tv_info_degree_type, "field 'mTvInfoDegreeType'", TextView.class);
    target.mTvInfoOnetwo = Utils.findRequiredViewAsType(source, R.id.tv_info_onetwo, "field 'mTvInfoOnetwo'", TextView.class);
    target.mTvInfoOnethree = Utils.findRequiredViewAsType(source, R.id.tv_info_onethree, "field 'mTvInfoOnethree'", TextView.class);
    target.mTvInfoOnefour = Utils.findRequiredViewAsType(source, R.id.tv_info_onefour, "field 'mTvInfoOnefour'", TextView.class);
    target.mTvInfoOnefive = Utils.findRequiredViewAsType(source, R.id.tv_info_onefive, "field 'mTvInfoOnefive'", TextView.class);
    target.mTvInfoOnesix = Utils.findRequiredViewAsType(source, R.id.tv_info_onesix, "field 'mTvInfoOnesix'", TextView.class);
    target.mTvInfoOneseven = Utils.findRequiredViewAsType(source, R.id.tv_info_oneseven, "field 'mTvInfoOneseven'", TextView.class);
    target.mTvInfoOneeight = Utils.findRequiredViewAsType(source, R.id.tv_info_oneeight, "field 'mTvInfoOneeight'", TextView.class);
    target.mTvInfoOnenine = Utils.findRequiredViewAsType(source, R.id.tv_info_onenine, "field 'mTvInfoOnenine'", TextView.class);
    target.mTvInfoOneten = Utils.findRequiredViewAsType(source, R.id.tv_info_oneten, "field 'mTvInfoOneten'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitInfoActivity target = this.target;
    // target is cleared straight after this check, so a repeat call throws instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.mRlBack = null;
    target.mTvInfoOne = null;
    target.mTvInfoTwo = null;
    target.mTvInfoThree = null;
    target.mTvInfoFour = null;
    target.mTvInfoFive = null;
    target.mTvInfoSix = null;
    target.mTvInfoSeven = null;
    target.mTvInfoEight = null;
    target.mTvInfoNine = null;
    target.mTvInfoTen = null;
    target.mTvInfoOneone = null;
    target.mTvInfoDegreeType = null;
    target.mTvInfoOnetwo = null;
    target.mTvInfoOnethree = null;
    target.mTvInfoOnefour = null;
    target.mTvInfoOnefive = null;
    target.mTvInfoOnesix = null;
    target.mTvInfoOneseven = null;
    target.mTvInfoOneeight = null;
    target.mTvInfoOnenine = null;
    target.mTvInfoOneten = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity,
    // from the back view.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
