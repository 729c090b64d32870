/*
 * Looks up TopicActivity's eight views by id and stores them in its fields. It attaches no click
 * listeners, so the binding holds no view references of its own. unbind may run once and only
 * nulls those fields; listeners already on the views stay there.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind throws if it finds it null.
   */
  private TopicActivity target;

  /**
   * Passes the decor view as the search root, so setContentView must come first.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only looks the views up; TopicActivity wires its own listeners in initData.
   */
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view with id iv_more must be a RelativeLayout or a subclass; otherwise
    // findRequiredViewAsType throws IllegalStateException.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", RelativeLayout.class);
    // mRefresh must be a handmark PullToRefreshListView.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshListView.class);
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'mLlForward'", LinearLayout.class);
    target.mForward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'mForward'", ImageView.class);
    target.mLlAnonymous = Utils.findRequiredViewAsType(source, R.id.ll_anonymous, "field 'mLlAnonymous'", LinearLayout.class);
    target.mAnonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'mAnonymous'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling is all this unbind does, because this binding attached no listeners.
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mRefresh = null;
    target.mLlForward = null;
    target.mForward = null;
    target.mLlAnonymous = null;
    target.mAnonymous = null;
  }
}
