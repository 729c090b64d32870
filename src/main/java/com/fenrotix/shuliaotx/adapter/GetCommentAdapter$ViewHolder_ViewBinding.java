/*
 * Fills the seven view fields of a GetCommentAdapter row and nulls them again in unbind. Each view
 * is found by id in source and cast to its field's type. unbind can run only once: it clears
 * target first, so a repeat call finds null and throws IllegalStateException.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class GetCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetCommentAdapter.ViewHolder target;

  @UiThread
  public GetCommentAdapter$ViewHolder_ViewBinding(GetCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all seven ids with matching view
    // types, or construction fails.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mPic = null;
    target.mTitle = null;
    target.mTopic = null;
  }
}
