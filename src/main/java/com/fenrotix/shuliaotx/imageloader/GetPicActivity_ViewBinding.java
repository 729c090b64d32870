/*
 * Connects GetPicActivity's back button, finish button and grid to its fields, and forwards both
 * buttons' clicks to target.onClick, which tells them apart by view id. unbind clears the fields
 * and listeners, and may run only once.
 */
package com.fenrotix.shuliaotx.imageloader;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back button, the finish button and the picture grid of GetPicActivity; the two buttons'
 * clicks go to target.onClick.
 */
public class GetPicActivity_ViewBinding implements Unbinder {
  private GetPicActivity target;

  /**
   * Both button views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View rlBackView;

  private View picSureView;

  public GetPicActivity_ViewBinding(GetPicActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public GetPicActivity_ViewBinding(final GetPicActivity target, View source) {
    this.target = target;

    View view;
    // If this id is missing, the error text names both the field and the onClick method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_sure, "field 'mPicSure' and method 'onClick'");
    target.mPicSure = Utils.castView(view, R.id.pic_sure, "field 'mPicSure'", TextView.class);
    picSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid gets no listener here; its item clicks are set in the activity's onCreate.
    target.mPicGrid = Utils.findRequiredViewAsType(source, R.id.pic_grid, "field 'mPicGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    GetPicActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mPicSure = null;
    target.mPicGrid = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    picSureView.setOnClickListener(null);
    picSureView = null;
  }
}
