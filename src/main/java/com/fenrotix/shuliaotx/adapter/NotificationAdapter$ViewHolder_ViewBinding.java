/*
 * Binds the eight view fields of a notification row holder to views found by id, then clears them
 * on unbind. The row holds both a text-only block and a title-with-picture block, so both sets of
 * views are looked up even though a row shows only one. A missing id or a view of the wrong class
 * makes construction fail with the field name.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mActionPic = Utils.findRequiredViewAsType(source, R.id.action_pic, "field 'mActionPic'", RoundedImageView.class);
    target.mActionContent = Utils.findRequiredViewAsType(source, R.id.action_content, "field 'mActionContent'", TextView.class);
    // mTop is looked up as a plain View with no cast, since only its visibility is used.
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTextPic = Utils.findRequiredViewAsType(source, R.id.text_pic, "field 'mTextPic'", LinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", LinearLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mActionName = null;
    target.mActionPic = null;
    target.mActionContent = null;
    target.mTop = null;
    target.mTextPic = null;
    target.mText = null;
    target.mTvText = null;
  }
}
