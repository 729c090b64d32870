/*
 * Wires ParticipantNumActivity's fields to views in its inflated layout and sends clicks on the
 * back row and the submit button to the activity's onClick(View). The one-argument constructor
 * searches the window decor view, so it must run after the activity's content view is set. Each
 * required lookup throws if its id is missing or the view has the wrong type. unbind() reverses
 * this once: it nulls every bound field, detaches both listeners and marks the binding spent, so a
 * second call fails.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FluidLayout;

public class ParticipantNumActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how unbind() detects a repeated call.
   */
  private ParticipantNumActivity target;

  /**
   * Kept only so unbind() can remove the click listener attached to the back row.
   */
  private View rlBackView;

  /**
   * Kept only so unbind() can remove the click listener attached to the submit button.
   */
  private View submitView;

  public ParticipantNumActivity_ViewBinding(ParticipantNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantNumActivity_ViewBinding(final ParticipantNumActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view is fetched untyped first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a fast
    // double tap calls onClick once. The clicked view is passed on so the activity can tell back
    // from submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mActionPic = Utils.findRequiredViewAsType(source, R.id.action_pic, "field 'mActionPic'", RoundedImageView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", TextView.class);
    // The six EditText boxes are bound in order from one to six; each lookup is independent, so
    // the order of these statements does not matter.
    target.mNumOne = Utils.findRequiredViewAsType(source, R.id.num_one, "field 'mNumOne'", EditText.class);
    target.mNumTwo = Utils.findRequiredViewAsType(source, R.id.num_two, "field 'mNumTwo'", EditText.class);
    target.mNumThree = Utils.findRequiredViewAsType(source, R.id.num_three, "field 'mNumThree'", EditText.class);
    target.mNumFour = Utils.findRequiredViewAsType(source, R.id.num_four, "field 'mNumFour'", EditText.class);
    target.mNumFive = Utils.findRequiredViewAsType(source, R.id.num_five, "field 'mNumFive'", EditText.class);
    target.mNumSix = Utils.findRequiredViewAsType(source, R.id.num_six, "field 'mNumSix'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mWrite = Utils.findRequiredViewAsType(source, R.id.write, "field 'mWrite'", LinearLayout.class);
    target.mYourNum = Utils.findRequiredViewAsType(source, R.id.your_num, "field 'mYourNum'", TextView.class);
    target.mNum1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'mNum1'", TextView.class);
    target.mNum2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'mNum2'", TextView.class);
    target.mNum3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'mNum3'", TextView.class);
    target.mNum4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'mNum4'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", LinearLayout.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FluidLayout.class);
    target.mActionHas = Utils.findRequiredViewAsType(source, R.id.action_has, "field 'mActionHas'", LinearLayout.class);
    // No cast type is requested, so mLine is bound as a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mActionNull = Utils.findRequiredViewAsType(source, R.id.action_null, "field 'mActionNull'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantNumActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mActionPic = null;
    target.mActionName = null;
    target.mMyNum = null;
    target.mNumOne = null;
    target.mNumTwo = null;
    target.mNumThree = null;
    target.mNumFour = null;
    target.mNumFive = null;
    target.mNumSix = null;
    target.mSubmit = null;
    target.mWrite = null;
    target.mYourNum = null;
    target.mNum1 = null;
    target.mNum2 = null;
    target.mNum3 = null;
    target.mNum4 = null;
    target.mResult = null;
    target.mFlowlayout = null;
    target.mActionHas = null;
    target.mLine = null;
    target.mActionNull = null;

    // The anonymous listeners hold the activity, so clearing them stops the views from keeping it
    // reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
