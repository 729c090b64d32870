/*
 * Connects NewsFragment's layout to its fields and its click handler, and undoes that on unbind.
 * The constructor looks up each required view in source by id and stores it on the fragment. For
 * the three clickable rows it also keeps the view here and installs a debouncing listener that
 * forwards to target.onClick. unbind may run only once: it clears the fragment fields, then
 * removes the listeners from the kept views.
 */
package com.fenrotix.shuliaotx.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the three message entries, their unread badges and the conversation list of NewsFragment;
 * the entries' clicks go to target.onClick.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NewsFragment target;

  /**
   * The clickable rows are kept because unbind still needs them to remove their listeners after
   * the fragment's fields are nulled.
   */
  private View rlCommentView;

  private View rlLikeView;

  private View rlNotificationView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming both the field and the method if the layout
    // lacks this id, so a layout change shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'onClick'");
    target.mRlComment = Utils.castView(view, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    rlCommentView = view;
    // DebouncingOnClickListener ignores quick repeated clicks. onClick receives the row view
    // itself and must tell the three rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'mRlLike' and method 'onClick'");
    target.mRlLike = Utils.castView(view, R.id.rl_like, "field 'mRlLike'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'mLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'mRlNotification' and method 'onClick'");
    target.mRlNotification = Utils.castView(view, R.id.rl_notification, "field 'mRlNotification'", RelativeLayout.class);
    rlNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNotifyNum = Utils.findRequiredViewAsType(source, R.id.notify_num, "field 'mNotifyNum'", TextView.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws instead of running again, since the kept views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlComment = null;
    target.mCommentNum = null;
    target.mRlLike = null;
    target.mLikeNum = null;
    target.mRlNotification = null;
    target.mNotifyNum = null;
    target.mNewsList = null;

    // Listeners come off after the fields are cleared. Each anonymous listener captured target, so
    // leaving them would keep the fragment reachable from its views.
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlNotificationView.setOnClickListener(null);
    rlNotificationView = null;
  }
}
