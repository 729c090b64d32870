/*
 * Connects GGFragment's view fields to views in its inflated layout by id, and routes clicks on
 * the tiaozhuan and tiaozhuan1 containers to GGFragment.onClick. Every lookup is required, so a
 * missing view or a view of the wrong type fails while binding. unbind nulls each field and
 * removes the two click listeners.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;

public class GGFragment_ViewBinding implements Unbinder {
  private GGFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View tiaozhuanClickView;
  private View tiaozhuan1ClickView;

  public GGFragment_ViewBinding(final GGFragment target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mListviewRemenhuati = Utils.findRequiredViewAsType(source, R.id.listview_remenhuati, "field 'mListviewRemenhuati'", ListViewForScrollView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRecycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'mRecycleview1'", RecyclerView.class);
    target.mRecycleview2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'mRecycleview2'", RecyclerView.class);
    target.mRecycleview3 = Utils.findRequiredViewAsType(source, R.id.recycleview3, "field 'mRecycleview3'", RecyclerView.class);
    // One lookup serves both the field and the click listener. DebouncingOnClickListener ignores a
    // second click that arrives before the first one has been handled.
    view = Utils.findRequiredView(source, R.id.tiaozhuan, "field 'mTiaozhuan' and method 'onClick'");
    target.mTiaozhuan = Utils.castView(view, R.id.tiaozhuan, "field 'mTiaozhuan'", LinearLayout.class);
    tiaozhuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaozhuan1, "field 'mTiaozhuan1' and method 'onClick'");
    target.mTiaozhuan1 = Utils.castView(view, R.id.tiaozhuan1, "field 'mTiaozhuan1'", LinearLayout.class);
    tiaozhuan1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", PullToRefreshScrollView.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'mLlPoint'", LinearLayout.class);
    target.mRecyclerViewNewLY = Utils.findRequiredViewAsType(source, R.id.recycleview_newly, "field 'mRecyclerViewNewLY'", RecyclerView.class);
    target.rlNewly = Utils.findRequiredViewAsType(source, R.id.rl_newly, "field 'rlNewly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GGFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mListviewRemenhuati = null;
    target.mRecycleview = null;
    target.mRecycleview1 = null;
    target.mRecycleview2 = null;
    target.mRecycleview3 = null;
    target.mTiaozhuan = null;
    target.mTiaozhuan1 = null;
    target.mScrollview = null;
    target.mLlPoint = null;
    target.mRecyclerViewNewLY = null;
    target.rlNewly = null;

    // Clearing the listeners stops the views from holding a reference to the fragment through the
    // anonymous listener classes.
    tiaozhuanClickView.setOnClickListener(null);
    tiaozhuanClickView = null;
    tiaozhuan1ClickView.setOnClickListener(null);
    tiaozhuan1ClickView = null;
  }
}
