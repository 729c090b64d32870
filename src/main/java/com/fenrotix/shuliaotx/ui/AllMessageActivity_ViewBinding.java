/*
 * Binds seventeen views of AllMessageActivity from source onto its fields, and reverses this on
 * unbind. The back and more buttons get debouncing click listeners that forward to target.onClick.
 * The other views, including the input box, face icon and reply list, get fields but no listeners
 * here. unbind may run once, and afterwards the activity's fields are null, so code running later
 * must not touch them.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class wires the thread screen's views by their id and routes clicks on the back and more
 * views into AllMessageActivity.onClick.
 */
public class AllMessageActivity_ViewBinding implements Unbinder {
  private AllMessageActivity target;

  /**
   * The back and more views are kept so unbind can remove their listeners.
   */
  private View viewRlBack;

  private View viewRlMore;

  public AllMessageActivity_ViewBinding(AllMessageActivity target) {
    // Binding to the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AllMessageActivity_ViewBinding(final AllMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick serves both buttons and must branch on the view id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType fails at bind time if the layout holds something other than a
    // RoundedImageView under this id.
    target.mCommentHead = Utils.findRequiredViewAsType(source, R.id.comment_head, "field 'mCommentHead'", RoundedImageView.class);
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'mCommentName'", TextView.class);
    target.mCommentZhiye = Utils.findRequiredViewAsType(source, R.id.comment_zhiye, "field 'mCommentZhiye'", TextView.class);
    target.mCommentSchool = Utils.findRequiredViewAsType(source, R.id.comment_school, "field 'mCommentSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onClick'");
    target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_like_count, "field 'mCommentLikeCount'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'mCommentListview'", ListViewForScrollView.class);
    target.mFace = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFace'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    // The layout id here is et_input, while the field is mEditText; id and field name differ.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditText'", EditText.class);
    target.mAnonymity = Utils.findRequiredViewAsType(source, R.id.anonymity, "field 'mAnonymity'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mReplysCount = Utils.findRequiredViewAsType(source, R.id.replys_count, "field 'mReplysCount'", TextView.class);
    target.mRelpysWith = Utils.findRequiredViewAsType(source, R.id.rl_relpys_with, "field 'mRelpysWith'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllMessageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.mRlBack = null;
    target.mCommentHead = null;
    target.mCommentName = null;
    target.mCommentZhiye = null;
    target.mCommentSchool = null;
    target.mRlMore = null;
    target.mCommentContent = null;
    target.mCommentLikeCount = null;
    target.mCommentTime = null;
    target.mCommentListview = null;
    target.mFace = null;
    target.mCount = null;
    target.mEditText = null;
    target.mAnonymity = null;
    target.mScrollview = null;
    target.mReplysCount = null;
    target.mRelpysWith = null;

    // The listeners come off last. Each one captured target, so removing them stops the views from
    // keeping the activity reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
  }
}
