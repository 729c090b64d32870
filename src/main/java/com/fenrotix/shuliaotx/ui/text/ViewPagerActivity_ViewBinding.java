/*
 * Binds the layout's views into ViewPagerActivity's annotated fields and routes clicks on three of
 * them to its onClick, through debounced listeners. unbind reverses this by clearing the fields
 * and listeners, and it can be called only once.
 */
package com.fenrotix.shuliaotx.ui.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  private View rlMoreView;
  private View pinglunView;
  private View dianzanView;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    // Uses the activity's decor view as the root, so every bound id must exist in the content set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onClick'");
    target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    rlMoreView = view;
    // The debounced listener drops repeated taps in quick succession, which limits duplicate like
    // requests or popups from rapid tapping.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are looked up and cast in one step; a missing id or wrong type fails with the
    // quoted field name.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", ImageView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pinglun, "field 'mPinglun' and method 'onClick'");
    target.mPinglun = Utils.castView(view, R.id.pinglun, "field 'mPinglun'", LinearLayout.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan, "field 'mDianzan' and method 'onClick'");
    target.mDianzan = Utils.castView(view, R.id.dianzan, "field 'mDianzan'", LinearLayout.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity target = this.target;
    // The target is cleared first, so a second call fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMore = null;
    target.mPager = null;
    target.mMessageCount = null;
    target.mMessage = null;
    target.mLikeCount = null;
    target.mLike = null;
    target.mBottom = null;
    target.mTvTitle = null;
    target.mPinglun = null;
    target.mDianzan = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
  }
}
