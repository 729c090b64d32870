/*
 * Connects InteractionActivity to its layout. The tab strip and pager are looked up by id and type
 * into the activity's fields, and the back row is also wired to target.onClick(). unbind clears
 * those fields and removes the back listener, and it throws if the binding was already released.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the tabs, back button and pager of InteractionActivity (the interaction layout); back goes
 * to target.onClick.
 */
public class InteractionActivity_ViewBinding implements Unbinder {
  private InteractionActivity target;

  /**
   * Kept so unbind can take its listener off after the activity's fields are cleared.
   */
  private View rlBackView;

  public InteractionActivity_ViewBinding(InteractionActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public InteractionActivity_ViewBinding(final InteractionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails when the screen binds.
    target.mInteractionTabs = Utils.findRequiredViewAsType(source, R.id.interaction_tabs, "field 'mInteractionTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mInteractionVp = Utils.findRequiredViewAsType(source, R.id.interaction_vp, "field 'mInteractionVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractionTabs = null;
    target.mRlBack = null;
    target.mInteractionVp = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
