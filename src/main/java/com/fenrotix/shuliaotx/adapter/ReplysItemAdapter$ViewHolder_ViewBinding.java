/*
 * Binds the five views of a reply row, an avatar image and four text views, into a
 * ReplysItemAdapter.ViewHolder and releases them again. Construction finds each view by id under
 * the root and throws on any absent or wrongly typed view. unbind nulls the fields and throws if
 * called a second time.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ReplysItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplysItemAdapter.ViewHolder target;

  public ReplysItemAdapter$ViewHolder_ViewBinding(ReplysItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mReplyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'mReplyHead'", RoundedImageView.class);
    target.mReplyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'mReplyName'", TextView.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'mOtherName'", TextView.class);
    target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'mReplyTime'", TextView.class);
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplysItemAdapter.ViewHolder target = this.target;
    // A null target marks bindings as already released, so a repeated unbind is rejected rather
    // than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyHead = null;
    target.mReplyName = null;
    target.mOtherName = null;
    target.mReplyTime = null;
    target.mReplyContent = null;
  }
}
