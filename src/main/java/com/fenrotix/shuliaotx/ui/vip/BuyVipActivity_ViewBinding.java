/*
 * Fills BuyVipActivity's view fields by layout id and routes clicks on the back area and the
 * agreement text to the activity's onClick. The one-argument constructor searches the window's
 * decor view, and the findRequired calls throw if a view is missing or of the wrong type. unbind
 * nulls every bound field and detaches both listeners, and a second call throws.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View rlBackView;
  private View agreementView;

  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Ignores repeat clicks until it re-enables itself on a later main-thread turn, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", ListViewForScrollView.class);
    target.mVipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'mVipType'", TextView.class);
    target.mPrivilegeType = Utils.findRequiredViewAsType(source, R.id.privilege_type, "field 'mPrivilegeType'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onClick'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
    // target also marks whether the views are still bound; clearing it first makes a second unbind
    // throw instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mPrice = null;
    target.mVipType = null;
    target.mPrivilegeType = null;
    target.mScrollView = null;
    target.mAgreement = null;

    // Detaching the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
