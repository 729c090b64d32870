/*
 * Puts OrganizerDetailsActivity's back button, tab bar and pager into its fields, sends back
 * clicks to target.onClick(), and reverses this once in unbind. The fields must be set before
 * onCreate attaches the adapter to mOrganizerVp and links the tabs, since those calls use the
 * bound views.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back button, tabs and pager of OrganizerDetailsActivity, and clears them in unbind.
 */
public class OrganizerDetailsActivity_ViewBinding implements Unbinder {
  private OrganizerDetailsActivity target;

  /**
   * Back view kept for unbind, which removes its click listener.
   */
  private View view7f080207;

  public OrganizerDetailsActivity_ViewBinding(OrganizerDetailsActivity target) {
    // Uses the decor view as the search root, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerDetailsActivity_ViewBinding(final OrganizerDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mOrganizerTabs = Utils.findRequiredViewAsType(source, R.id.organizer_tabs, "field 'mOrganizerTabs'", TabLayout.class);
    target.mOrganizerVp = Utils.findRequiredViewAsType(source, R.id.organizer_vp, "field 'mOrganizerVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrganizerDetailsActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mOrganizerTabs = null;
    target.mOrganizerVp = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
