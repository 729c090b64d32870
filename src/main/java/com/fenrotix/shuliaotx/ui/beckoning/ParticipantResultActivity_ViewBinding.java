/*
 * Binds ParticipantResultActivity's fields to views in its layout and sends clicks on the back row
 * to the activity's no-argument onClick(). The one-argument constructor searches the window decor
 * view, so the content view must already be set. Every lookup is required and throws if the id is
 * absent or the view has another type. unbind() nulls each bound field, removes the back listener
 * and can run only once.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FluidLayout;

public class ParticipantResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private ParticipantResultActivity target;

  /**
   * Held so unbind() can detach the listener it attached.
   */
  private View rlBackView;

  public ParticipantResultActivity_ViewBinding(ParticipantResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantResultActivity_ViewBinding(final ParticipantResultActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup feeds both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores clicks that come right after an accepted one, so a double
    // tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is discarded because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", TextView.class);
    target.mResultHas = Utils.findRequiredViewAsType(source, R.id.result_has, "field 'mResultHas'", LinearLayout.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", ListView.class);
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", LinearLayout.class);
    target.mFail = Utils.findRequiredViewAsType(source, R.id.fail, "field 'mFail'", ImageView.class);
    target.mResultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'mResultNull'", ImageView.class);
    // No cast type is requested, so mLine is bound as a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FluidLayout.class);
    target.mNoOut = Utils.findRequiredViewAsType(source, R.id.no_out, "field 'mNoOut'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mActionName = null;
    target.mMyNum = null;
    target.mResultHas = null;
    target.mResult = null;
    target.mSuccess = null;
    target.mFail = null;
    target.mResultNull = null;
    target.mLine = null;
    target.mFlowlayout = null;
    target.mNoOut = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
