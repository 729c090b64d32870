/*
 * Binds the form views of a SendTopicActivity with Butter Knife. These are cancel and send
 * controls, a topic-type row, title and body inputs, a type label, a picture list, picture, face
 * and anonymous icons, and a scroll view. Six of them get a debounced click listener that forwards
 * the clicked view to the activity's one onClick method, and each of those six is also kept in its
 * own view field. unbind nulls the eleven activity fields, then detaches and drops the six
 * listeners in the same order they were attached.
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
import com.fenrotix.shuliaotx.view.RecycleViewForScrollView;

public class SendTopicActivity_ViewBinding implements Unbinder {
  private SendTopicActivity target;

  /**
   * The six view fields hold the clickable views for unbind, which cannot reach them through the
   * activity once its fields are nulled.
   */
  private View view2131296385;

  private View view2131297276;

  private View view2131297415;

  private View view2131297064;

  private View view2131296534;

  private View view2131296344;

  public SendTopicActivity_ViewBinding(SendTopicActivity target) {
    // Searches the window decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendTopicActivity_ViewBinding(final SendTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type. The description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296385 = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by the previous
    // click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_type, "field 'mTopicType' and method 'onClick'");
    target.mTopicType = Utils.castView(view, R.id.topic_type, "field 'mTopicType'", RelativeLayout.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are bound without listeners. Here mShowPics is not clickable, unlike in the
    // SendBroadcastActivity binding.
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", EditText.class);
    target.mTopicContext = Utils.findRequiredViewAsType(source, R.id.topic_context, "field 'mTopicContext'", EditText.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mShowPics = Utils.findRequiredViewAsType(source, R.id.show_pics, "field 'mShowPics'", RecycleViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.pic, "field 'mPic' and method 'onClick'");
    target.mPic = Utils.castView(view, R.id.pic, "field 'mPic'", ImageView.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'onClick'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous, "field 'mAnonymous' and method 'onClick'");
    target.mAnonymous = Utils.castView(view, R.id.anonymous, "field 'mAnonymous'", ImageView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SendTopicActivity target = this.target;
    // Nulling target first makes any second unbind throw here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mSend = null;
    target.mTopicType = null;
    target.mTopicTitle = null;
    target.mTopicContext = null;
    target.mType = null;
    target.mShowPics = null;
    target.mPic = null;
    target.mFace = null;
    target.mAnonymous = null;
    target.mScrollview = null;

    // Each kept view drops its listener, so the anonymous class, and the activity it captured, can
    // no longer be reached from the view.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
