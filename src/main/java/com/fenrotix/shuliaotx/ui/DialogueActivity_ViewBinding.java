/*
 * Looks up eight required views in DialogueActivity's layout by id and stores them in its fields,
 * with no click handling. Construction fails if any id is missing or holds another view type.
 * unbind nulls the fields once and throws if called again.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views of DialogueActivity.
 */
public class DialogueActivity_ViewBinding implements Unbinder {
  private DialogueActivity target;

  public DialogueActivity_ViewBinding(DialogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogueActivity_ViewBinding(final DialogueActivity target, View source) {
    this.target = target;

    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // content must be a PullToRefreshListView, and findRequiredViewAsType fails with the field
    // name in its message if the layout has another class there.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", PullToRefreshListView.class);
    target.mPersonal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'mPersonal'", RelativeLayout.class);
    target.mFace = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFace'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    target.mAnonymity = Utils.findRequiredViewAsType(source, R.id.anonymity, "field 'mAnonymity'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat unbind hits the check above.
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mContent = null;
    target.mPersonal = null;
    target.mFace = null;
    target.mCount = null;
    target.mEditText = null;
    target.mAnonymity = null;
  }
}
