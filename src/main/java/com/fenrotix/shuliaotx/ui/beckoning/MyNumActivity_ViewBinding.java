/*
 * Fills MyNumActivity's fields with its back button, the activity picture, the name, the empty
 * text, the has-activity block, the number text and the FluidLayout. Back-button clicks go to
 * target.onClick(). Each lookup is required, so a layout missing one of these ids fails in the
 * constructor rather than later. unbind nulls those fields, removes the click listener and can run
 * only once.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FluidLayout;

/**
 * Binds MyNumActivity's views and the back-button click; unbind() undoes every assignment.
 */
public class MyNumActivity_ViewBinding implements Unbinder {
  private MyNumActivity target;

  /**
   * Holds the back view so unbind can remove the listener set on it.
   */
  private View view7f080207;

  public MyNumActivity_ViewBinding(MyNumActivity target) {
    // Views are looked up from the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyNumActivity_ViewBinding(final MyNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener keeps target alive until unbind clears the listener.
        target.onClick();
      }
    });
    target.mActionPic = Utils.findRequiredViewAsType(source, R.id.action_pic, "field 'mActionPic'", RoundedImageView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mActionNull = Utils.findRequiredViewAsType(source, R.id.action_null, "field 'mActionNull'", TextView.class);
    target.mActionHas = Utils.findRequiredViewAsType(source, R.id.action_has, "field 'mActionHas'", LinearLayout.class);
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mMyNum'", TextView.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FluidLayout.class);
  }

  @Override
  public void unbind() {
    MyNumActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mActionPic = null;
    target.mActionName = null;
    target.mActionNull = null;
    target.mActionHas = null;
    target.mMyNum = null;
    target.mFlowlayout = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
