/*
 * Connects MeFragment's view fields and its single onClick handler to the views of an inflated
 * layout, and removes that link on request. The constructor looks up each view by id in source and
 * casts it into the matching field of target. Each clickable view also gets a debouncing listener
 * that forwards to target.onClick, and is remembered in a field of this class. unbind may be
 * called only once, after construction: it nulls the fragment's view fields and then detaches
 * every remembered listener, so neither the views nor the fragment keep a reference to the other
 * through this binding.
 */
package com.fenrotix.shuliaotx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

/**
 * Implements ButterKnife's Unbinder, so whoever receives this object from the bind call is the one
 * expected to call unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; a null value marks a binding that
     * has already been cleared.
     */
    private MeFragment target;

    /**
     * Each of these fields holds one clickable view whose listener this class installed. They are
     * kept so unbind can remove that listener, including for views the fragment has no field for.
     */
    private View view2131296537;
    private View view2131297211;
    private View view2131297528;
    private View view2131296865;
    private View view2131296855;
    private View view2131296847;
    private View view2131296713;
    private View view2131296626;
    private View view2131297335;
    private View view2131297571;
    private View view2131296708;
    private View view2131296555;
    private View view2131297544;
    private View view2131297279;
    private View view2131297352;
    private View view2131296361;
    private View view2131297223;
    private View view2131297127;

    /**
     * The source tree must contain every id looked up here. findRequiredView throws
     * IllegalStateException quoting its description string if an id is missing, and castView
     * throws likewise if the view is not of the requested class. A layout change that drops or
     * retypes one of these views therefore fails here, not later with a NullPointerException.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Reused scratch reference: each clickable view is found once, cast into the fragment
        // field, stored in this class's own field and given its listener before the next lookup
        // overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onClick'");
        // castView reuses the view already found, so one lookup serves both the field and the
        // listener.
        target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", TextView.class);
        view2131296537 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread. A second tap on any of these views
        // before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same target.onClick, so that method must tell the views
                // apart itself, for example by the id of p0.
                target.onClick(p0);
            }
        });
        // Views bound with findRequiredViewAsType only fill a fragment field and get no listener,
        // so unbind only nulls them.
        target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
        // The class check means the layout must declare this view as a RoundedImageView or a
        // subclass of it; a plain ImageView fails the cast.
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
        target.mExamine = Utils.findRequiredViewAsType(source, R.id.examine, "field 'mExamine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_user_head, "field 'mRlUserHead' and method 'onClick'");
        target.mRlUserHead = Utils.castView(view, R.id.rl_user_head, "field 'mRlUserHead'", RelativeLayout.class);
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onClick'");
        target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
        view2131297528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUserData = Utils.findRequiredViewAsType(source, R.id.user_data, "field 'mUserData'", TextView.class);
        target.mUserSincerity = Utils.findRequiredViewAsType(source, R.id.user_sincerity, "field 'mUserSincerity'", TextView.class);
        target.mUserGrade = Utils.findRequiredViewAsType(source, R.id.user_grade, "field 'mUserGrade'", TextView.class);
        target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.popularity_count, "field 'mPopularityCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_popularity, "field 'mLlPopularity' and method 'onClick'");
        target.mLlPopularity = Utils.castView(view, R.id.ll_popularity, "field 'mLlPopularity'", LinearLayout.class);
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIntegralCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'mIntegralCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_integral, "field 'mLlIntegral' and method 'onClick'");
        target.mLlIntegral = Utils.castView(view, R.id.ll_integral, "field 'mLlIntegral'", LinearLayout.class);
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAssetsCount = Utils.findRequiredViewAsType(source, R.id.assets_count, "field 'mAssetsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_assets, "field 'mLlAssets' and method 'onClick'");
        target.mLlAssets = Utils.castView(view, R.id.ll_assets, "field 'mLlAssets'", LinearLayout.class);
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvInviteFriends = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends, "field 'mIvInviteFriends'", ImageView.class);
        target.mTvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'mTvInviteFriends'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_friends_more, "field 'mInviteFriendsMore' and method 'onClick'");
        target.mInviteFriendsMore = Utils.castView(view, R.id.invite_friends_more, "field 'mInviteFriendsMore'", RelativeLayout.class);
        view2131296713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_center_more, "field 'mHelpCenterMore' and method 'onClick'");
        target.mHelpCenterMore = Utils.castView(view, R.id.help_center_more, "field 'mHelpCenterMore'", RelativeLayout.class);
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.statuses, "field 'mStatuses' and method 'onClick'");
        target.mStatuses = Utils.castView(view, R.id.statuses, "field 'mStatuses'", LinearLayout.class);
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.visited, "field 'mVisited' and method 'onClick'");
        target.mVisited = Utils.castView(view, R.id.visited, "field 'mVisited'", LinearLayout.class);
        view2131297571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interaction, "field 'mInteraction' and method 'onClick'");
        target.mInteraction = Utils.castView(view, R.id.interaction, "field 'mInteraction'", LinearLayout.class);
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.follows, "field 'mFollows' and method 'onClick'");
        target.mFollows = Utils.castView(view, R.id.follows, "field 'mFollows'", LinearLayout.class);
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
        target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", LinearLayout.class);
        view2131297544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set, "field 'mSet' and method 'onClick'");
        target.mSet = Utils.castView(view, R.id.set, "field 'mSet'", LinearLayout.class);
        view2131297279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task, "field 'mTask' and method 'onClick'");
        target.mTask = Utils.castView(view, R.id.task, "field 'mTask'", LinearLayout.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvHelpCenter = Utils.findRequiredViewAsType(source, R.id.iv_help_center, "field 'mIvHelpCenter'", ImageView.class);
        target.mTvHelpCenter = Utils.findRequiredViewAsType(source, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
        // The scroll container is bound by type only; any refresh listener on it has to be set by
        // the fragment itself.
        target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", PullToRefreshScrollView.class);
        view = Utils.findRequiredView(source, R.id.beckoning, "field 'mBeckoning' and method 'onClick'");
        target.mBeckoning = Utils.castView(view, R.id.beckoning, "field 'mBeckoning'", RelativeLayout.class);
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views have no fragment field. The lookup exists only to attach the click
        // forwarder, and this class's field holds the only reference kept here.
        view = Utils.findRequiredView(source, R.id.scan_user_info, "method 'onClick'");
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
        view2131297127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs in two phases: first the fragment's fields are nulled, then each stored view loses its
     * listener and this class drops the view.
     */
    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, which continues through the local copy, so the
        // binding counts as used even if a later step throws.
        this.target = null;

        // Nulling the fragment's view fields lets the view tree be collected while the fragment
        // object lives on. Fragment code that touches these fields after unbind sees null.
        target.mFeedback = null;
        target.mVipLevel = null;
        target.mUserHead = null;
        target.mExamine = null;
        target.mRlUserHead = null;
        target.mUserName = null;
        target.mUserData = null;
        target.mUserSincerity = null;
        target.mUserGrade = null;
        target.mPopularityCount = null;
        target.mLlPopularity = null;
        target.mIntegralCount = null;
        target.mLlIntegral = null;
        target.mAssetsCount = null;
        target.mLlAssets = null;
        target.mIvInviteFriends = null;
        target.mTvInviteFriends = null;
        target.mInviteFriendsMore = null;
        target.mHelpCenterMore = null;
        target.mStatuses = null;
        target.mVisited = null;
        target.mInteraction = null;
        target.mFollows = null;
        target.mVerify = null;
        target.mSet = null;
        target.mTask = null;
        target.mIvHelpCenter = null;
        target.mTvHelpCenter = null;
        target.mActivityMain = null;
        target.mBeckoning = null;

        // Each anonymous listener captured target, so removing it cuts the view's path back to the
        // fragment. The field is nulled afterwards so this binding stops holding the view as well.
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131297528.setOnClickListener(null);
        view2131297528 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131297544.setOnClickListener(null);
        view2131297544 = null;
        view2131297279.setOnClickListener(null);
        view2131297279 = null;
        view2131297352.setOnClickListener(null);
        view2131297352 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297127.setOnClickListener(null);
        view2131297127 = null;
    }
}
