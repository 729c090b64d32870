/*
 * Looks up the views of a FellowShipActivity layout by id, stores each in the activity's matching
 * field, and routes clicks on four of them to the activity's onClick(View). The constructor does
 * all the lookups at once and fails on the first id that is missing from the view tree or whose
 * view has the wrong class. The four clickable views are also kept in this object's own fields so
 * that unbind can take their listeners off again. unbind clears every field the constructor set
 * and may run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.MyViewPager;

public class FellowShipActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FellowShipActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity field mFollow holds the same
   * view cast to LinearLayout.
   */
  private View mFollowView;

  private View mMessageView;

  private View mRlBackView;

  private View mRlMoreView;

  @UiThread
  public FellowShipActivity_ViewBinding(FellowShipActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FellowShipActivity_ViewBinding(final FellowShipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: first the untyped lookup, then castView checks the class,
    // then the listener is attached.
    View view;
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", TabLayout.class);
    target.mFellowshipVp = Utils.findRequiredViewAsType(source, R.id.fellowship_vp, "field 'mFellowshipVp'", MyViewPager.class);
    // The description names both the field and the onClick method, so an error for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", LinearLayout.class);
    mFollowView = view;
    // The debouncing listener filters rapid repeat clicks. The clicked view p0 is passed on, so
    // the activity's onClick must tell follow, message, rl_back and rl_more apart by that view or
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessage' and method 'onClick'");
    target.mMessage = Utils.castView(view, R.id.message, "field 'mMessage'", LinearLayout.class);
    mMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views that need no click handler are found and cast in one step.
    target.mParticipate = Utils.findRequiredViewAsType(source, R.id.participate, "field 'mParticipate'", LinearLayout.class);
    target.mIvActionFollow = Utils.findRequiredViewAsType(source, R.id.iv_action_follow, "field 'mIvActionFollow'", ImageView.class);
    target.mTvActionFollow = Utils.findRequiredViewAsType(source, R.id.tv_action_follow, "field 'mTvActionFollow'", TextView.class);
    target.mActionMessageCount = Utils.findRequiredViewAsType(source, R.id.action_message_count, "field 'mActionMessageCount'", TextView.class);
    target.mTvParticipate = Utils.findRequiredViewAsType(source, R.id.tv_participate, "field 'mTvParticipate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onClick'");
    target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    mRlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActionUserHead = Utils.findRequiredViewAsType(source, R.id.action_user_head, "field 'mActionUserHead'", RoundedImageView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mParticipateCount = Utils.findRequiredViewAsType(source, R.id.participate_count, "field 'mParticipateCount'", TextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TextView.class);
    target.mVisitCount = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'mVisitCount'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", RelativeLayout.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
    target.mActiveState = Utils.findRequiredViewAsType(source, R.id.active_state, "field 'mActiveState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FellowShipActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    target.mSlidingTabs = null;
    target.mFellowshipVp = null;
    target.mFollow = null;
    target.mMessage = null;
    target.mParticipate = null;
    target.mIvActionFollow = null;
    target.mTvActionFollow = null;
    target.mActionMessageCount = null;
    target.mTvParticipate = null;
    target.mRlBack = null;
    target.mRlMore = null;
    target.mActionUserHead = null;
    target.mActionName = null;
    target.mParticipateCount = null;
    target.mFollowCount = null;
    target.mVisitCount = null;
    target.mPic = null;
    target.mPic1 = null;
    target.mActiveState = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity as
    // target.
    mFollowView.setOnClickListener(null);
    mFollowView = null;
    mMessageView.setOnClickListener(null);
    mMessageView = null;
    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
    mRlMoreView.setOnClickListener(null);
    mRlMoreView = null;
  }
}
