/*
 * Attaches FeedbackActivity to its layout: a text box, a picture RecyclerView, a count label and a
 * submit button go into the activity's fields. rl_back and submit share one debounced
 * onClick(View), so the activity branches on view id. Both clicked views stay in view7f080207 and
 * view7f080232 until unbind, which nulls the five fields, detaches both listeners, and throws on a
 * second call.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the feedback screen's text box, picture grid and count; back and submit route to
 * onClick(View).
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f080207;

  private View view7f080232;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackPics = Utils.findRequiredViewAsType(source, R.id.feedback_pics, "field 'mFeedbackPics'", RecyclerView.class);
    target.mPicCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'mPicCount'", TextView.class);
    // submit is cast to TextView, so a different widget class for that id fails at bind time.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view7f080232 = view;
    // Debouncing keeps a quick double tap on submit from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check together with this assignment makes unbind single-use.
    this.target = null;

    target.mRlBack = null;
    target.mFeedbackContent = null;
    target.mFeedbackPics = null;
    target.mPicCount = null;
    target.mSubmit = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
