/*
 * Connects HomepageActivity to its profile layout. It fills twenty-one fields, among them a
 * RoundedImageView, several TextViews, a TabLayout, a ViewPager, an AppBarLayout and a
 * CollapsingToolbarLayout. Taps on seven views go to the activity's onClick(View). Six of those
 * clickable views are also activity fields; rl_change_user_info is clickable only, while
 * change_user_info is a field without a listener. unbind nulls every activity field, then clears
 * the seven listeners, and throws if repeated.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views and clicks of HomepageActivity.
 */
public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  /**
   * Views held only for unbind, one per clickable id; each keeps its listener, and through it the
   * activity, until unbind runs.
   */
  private View shareView;

  private View followView;

  private View greetView;

  private View privateLetterView;

  private View rlBackView;

  private View llClickView;

  private View rlChangeUserInfoView;

  public HomepageActivity_ViewBinding(HomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomepageActivity_ViewBinding(final HomepageActivity target, View source) {
    this.target = target;

    View view;
    // user_head must be a RoundedImageView in the layout, or the type check fails during
    // construction.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPopularity = Utils.findRequiredViewAsType(source, R.id.user_popularity, "field 'mUserPopularity'", TextView.class);
    target.mUserFollow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'mUserFollow'", TextView.class);
    target.mUserFans = Utils.findRequiredViewAsType(source, R.id.user_fans, "field 'mUserFans'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
    target.mHomepagerTab = Utils.findRequiredViewAsType(source, R.id.homepager_tab, "field 'mHomepagerTab'", TabLayout.class);
    target.mHomepagerVp = Utils.findRequiredViewAsType(source, R.id.homepager_vp, "field 'mHomepagerVp'", ViewPager.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    // share is read once as a View and used for both the field cast and the listener, so the field
    // and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_follow and tv_follow get no listener here, and only the follow row below is made
    // clickable.
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", LinearLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.greet, "field 'mGreet' and method 'onClick'");
    target.mGreet = Utils.castView(view, R.id.greet, "field 'mGreet'", LinearLayout.class);
    greetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_letter, "field 'mPrivateLetter' and method 'onClick'");
    target.mPrivateLetter = Utils.castView(view, R.id.private_letter, "field 'mPrivateLetter'", LinearLayout.class);
    privateLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // change_user_info is bound without a listener, and the click for that area is wired through
    // rl_change_user_info at the end.
    target.mChangeUserInfo = Utils.findRequiredViewAsType(source, R.id.change_user_info, "field 'mChangeUserInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click, "field 'mLlClick' and method 'onClick'");
    target.mLlClick = Utils.castView(view, R.id.ll_click, "field 'mLlClick'", LinearLayout.class);
    llClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
    // The app_bar and toolbar ids must point at an AppBarLayout and a CollapsingToolbarLayout, or
    // the type checks fail.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // This row is clickable but has no field, so rlChangeUserInfoView is the only reference to it
    // here.
    view = Utils.findRequiredView(source, R.id.rl_change_user_info, "method 'onClick'");
    rlChangeUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twenty-one fields stops the activity from holding views of a layout that is
    // being torn down.
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserPopularity = null;
    target.mUserFollow = null;
    target.mUserFans = null;
    target.mBottom = null;
    target.mHomepagerTab = null;
    target.mHomepagerVp = null;
    target.mPic = null;
    target.mShare = null;
    target.mIvFollow = null;
    target.mTvFollow = null;
    target.mFollow = null;
    target.mGreet = null;
    target.mPrivateLetter = null;
    target.mChangeUserInfo = null;
    target.mRlBack = null;
    target.mLlClick = null;
    target.mVipLevel = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;

    // Each anonymous listener captures target, so detaching them drops the last references from
    // these views to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    followView.setOnClickListener(null);
    followView = null;
    greetView.setOnClickListener(null);
    greetView = null;
    privateLetterView.setOnClickListener(null);
    privateLetterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llClickView.setOnClickListener(null);
    llClickView = null;
    rlChangeUserInfoView.setOnClickListener(null);
    rlChangeUserInfoView = null;
  }
}
