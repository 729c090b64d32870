/*
 * Connects AddRecordActivity's view fields to the views in its layout and routes taps on the
 * rl_back row to the activity's onClick(). The one-argument constructor searches the window's
 * decor view. unbind() reverses every assignment and may be called only once.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class AddRecordActivity_ViewBinding implements Unbinder {
  private AddRecordActivity target;

  private View view2131297181;

  public AddRecordActivity_ViewBinding(AddRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all five ids.
   */
  public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // DebouncingOnClickListener drops taps that come before it re-enables itself, so rapid
    // repeated taps reach onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", ListView.class);
    target.mRecordHas = Utils.findRequiredViewAsType(source, R.id.record_has, "field 'mRecordHas'", LinearLayout.class);
    target.mRecordNull = Utils.findRequiredViewAsType(source, R.id.record_null, "field 'mRecordNull'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecordActivity target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlBack = null;
    target.mActionName = null;
    target.mRecordList = null;
    target.mRecordHas = null;
    target.mRecordNull = null;

    // The rl_back view was kept only so its listener can be removed here; afterwards it no longer
    // refers to the activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;

    this.target = null;
  }
}
