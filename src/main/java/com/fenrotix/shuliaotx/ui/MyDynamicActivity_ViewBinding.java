/*
 * Binds MyDynamicActivity's layout views into its package-visible fields and routes clicks on the
 * back area and the avatar to its onClick. The constructor looks up each view by id, casts it and
 * stores it, then attaches a debouncing click listener to the two clickable views. unbind reverses
 * this: it clears the fields, detaches the listeners and drops the activity reference, and it may
 * run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.StickyScrollViewList;
import com.fenrotix.shuliaotx.view.UpLoadPinnedHeaderListView;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  private View rlBackView;

  private View userHeadView;

  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // Uses the window's decor view as the search root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Both listeners call the same onClick, which tells the back area and the avatar apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mPinnedListView = Utils.findRequiredViewAsType(source, R.id.pinnedListView, "field 'mPinnedListView'", UpLoadPinnedHeaderListView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mSticky = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'mSticky'", StickyScrollViewList.class);
  }

  @Override
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mPinnedListView = null;
    target.mPic = null;
    target.mSticky = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // click callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
  }
}
