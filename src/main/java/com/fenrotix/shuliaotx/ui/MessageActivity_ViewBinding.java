/*
 * Connects MessageActivity's fields to views looked up by id in a root view, and routes clicks on
 * the back, send and face views to its onClick. Each clickable view is also kept in a field of its
 * own, so unbind can remove its listener. unbind clears the activity's view fields and those
 * listeners, and it can run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131297181;

  private View view2131296343;

  private View view2131296534;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so every required id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentList'", PullToRefreshListView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.anonymity, "field 'mAnonymity' and method 'onClick'");
    target.mAnonymity = Utils.castView(view, R.id.anonymity, "field 'mAnonymity'", TextView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'onClick'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.count, "field 'mNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // The target is nulled first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mCommentList = null;
    target.mEditText = null;
    target.mAnonymity = null;
    target.mFace = null;
    target.mNumber = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
