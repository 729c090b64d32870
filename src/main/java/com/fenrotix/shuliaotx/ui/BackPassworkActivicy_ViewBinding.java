/*
 * Binds three views of the BackPassworkActivicy screen to fields of that activity, routes their
 * clicks to its single onClick method, and undoes both in unbind. All binding happens in the
 * constructor, and unbind may run only once after it. The view references kept here exist only so
 * that their listeners can be detached later.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class BackPassworkActivicy_ViewBinding implements Unbinder {
  private BackPassworkActivicy target;

  private View rlBackView;
  private View llNumberView;
  private View llMailboxView;

  public BackPassworkActivicy_ViewBinding(BackPassworkActivicy target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BackPassworkActivicy_ViewBinding(final BackPassworkActivicy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onClick'");
    target.mLlNumber = Utils.castView(view, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
    llNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mailbox, "field 'mLlMailbox' and method 'onClick'");
    target.mLlMailbox = Utils.castView(view, R.id.ll_mailbox, "field 'mLlMailbox'", LinearLayout.class);
    llMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackPassworkActivicy target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mLlNumber = null;
    target.mLlMailbox = null;

    // Clearing each listener drops the anonymous class that holds the activity, so these views no
    // longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llNumberView.setOnClickListener(null);
    llNumberView = null;
    llMailboxView.setOnClickListener(null);
    llMailboxView = null;
  }
}
