/*
 * Connects InvitingFriendsActivity to its layout. The back row is found, cast into mRlBack and
 * wired, and the five share rows are found and wired without fields. Each of the six listeners
 * calls target.onClick with the tapped view, and the activity switches on its id. unbind clears
 * mRlBack and removes all six listeners, and it throws if called twice.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the invite screen's back button and the five share rows, all routed to onClick(View).
 */
public class InvitingFriendsActivity_ViewBinding implements Unbinder {
  private InvitingFriendsActivity target;

  /**
   * view7f080207 through view7f080274 hold the six wired views so unbind can take their listeners
   * off; view7f080207 is the back row.
   */
  private View view7f080207;

  private View view7f080270;

  private View view7f080271;

  private View view7f080272;

  private View view7f080273;

  private View view7f080274;

  public InvitingFriendsActivity_ViewBinding(InvitingFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding needs each of these ids in the source view; findRequiredView throws for a missing one
   * and names the field or method in its message.
   */
  public InvitingFriendsActivity_ViewBinding(final InvitingFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    // Each click goes through a debouncing listener, so a second tap that comes before the first
    // is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share rows are needed only for clicks, so they get no field in the activity, and unbind
    // has only mRlBack to clear.
    view = Utils.findRequiredView(source, R.id.weixin_share, "method 'onClick'");
    view7f080270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyouquan_share, "method 'onClick'");
    view7f080271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share, "method 'onClick'");
    view7f080272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqkongjian_share, "method 'onClick'");
    view7f080273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_share, "method 'onClick'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitingFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080270.setOnClickListener(null);
    view7f080270 = null;
    view7f080271.setOnClickListener(null);
    view7f080271 = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
    view7f080273.setOnClickListener(null);
    view7f080273 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
