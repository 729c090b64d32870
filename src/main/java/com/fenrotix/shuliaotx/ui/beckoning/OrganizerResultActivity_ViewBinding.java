/*
 * Connects an OrganizerResultActivity to its layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. It also wires the back row's
 * click to the activity's onClick through a debouncing listener. unbind reverses this: it clears
 * the activity's view fields and detaches the listener, and it may succeed only once per binding.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FluidLayout;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;

public class OrganizerResultActivity_ViewBinding implements Unbinder {
  private OrganizerResultActivity target;

  private View rlBackView;

  public OrganizerResultActivity_ViewBinding(OrganizerResultActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerResultActivity_ViewBinding(final OrganizerResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept so unbind can still reach the view to remove its click listener after the activity's
    // field is cleared.
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onClick is not run several times
    // for one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'mResultList'", ListViewForScrollView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", PullToRefreshScrollView.class);
    target.mNoOut = Utils.findRequiredViewAsType(source, R.id.no_out, "field 'mNoOut'", TextView.class);
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", LinearLayout.class);
    target.mFail = Utils.findRequiredViewAsType(source, R.id.fail, "field 'mFail'", ImageView.class);
    target.mBoyNum = Utils.findRequiredViewAsType(source, R.id.boy_num, "field 'mBoyNum'", FluidLayout.class);
    target.mGrilNum = Utils.findRequiredViewAsType(source, R.id.gril_num, "field 'mGrilNum'", FluidLayout.class);
    target.mResultHas = Utils.findRequiredViewAsType(source, R.id.result_has, "field 'mResultHas'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganizerResultActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mActionName = null;
    target.mResultList = null;
    target.mScrollview = null;
    target.mNoOut = null;
    target.mSuccess = null;
    target.mFail = null;
    target.mBoyNum = null;
    target.mGrilNum = null;
    target.mResultHas = null;

    // Uses the saved view, since target.mRlBack was just set to null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
