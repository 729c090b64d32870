/*
 * Binds AllLikeActivity's back button, count text and liker list from source, and forwards back
 * clicks to target.onClick. unbind clears all of them once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back button, the count and the liker grid of AllLikeActivity; back goes to
 * target.onClick.
 */
public class AllLikeActivity_ViewBinding implements Unbinder {
  private AllLikeActivity target;

  /**
   * Kept for unbind, which removes the click listener after nulling the activity's fields.
   */
  private View rlBackView;

  public AllLikeActivity_ViewBinding(AllLikeActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public AllLikeActivity_ViewBinding(final AllLikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The count and the list are checked by type; a view of another type under that id fails here.
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
    target.mAllLikeList = Utils.findRequiredViewAsType(source, R.id.all_like_list, "field 'mAllLikeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllLikeActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mLikeCount = null;
    target.mAllLikeList = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
