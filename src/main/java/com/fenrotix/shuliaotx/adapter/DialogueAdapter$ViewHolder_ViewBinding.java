/*
 * Connects one dialogue row's view tree to the fields of DialogueAdapter.ViewHolder, and later
 * disconnects it. The constructor looks up eleven views by id inside the row and stores them in
 * the holder. unbind reverses this by clearing the same fields, and it may run only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class DialogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private DialogueAdapter.ViewHolder target;

  public DialogueAdapter$ViewHolder_ViewBinding(DialogueAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the view to the given type. The
    // quoted text names the field in the error raised when the view is absent or of another type.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mLeftHead = Utils.findRequiredViewAsType(source, R.id.left_head, "field 'mLeftHead'", RoundedImageView.class);
    target.mLeftContent = Utils.findRequiredViewAsType(source, R.id.left_content, "field 'mLeftContent'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", LinearLayout.class);
    target.mRightContent = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'mRightContent'", TextView.class);
    target.mRightHead = Utils.findRequiredViewAsType(source, R.id.right_head, "field 'mRightHead'", RoundedImageView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", LinearLayout.class);
    target.mDeleteMe = Utils.findRequiredViewAsType(source, R.id.delete_me, "field 'mDeleteMe'", LinearLayout.class);
    target.mDeleteOther = Utils.findRequiredViewAsType(source, R.id.delete_other, "field 'mDeleteOther'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogueAdapter.ViewHolder target = this.target;
    // A second unbind call finds target null and fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mLlTime = null;
    target.mLeftHead = null;
    target.mLeftContent = null;
    target.mLeft = null;
    target.mRightContent = null;
    target.mRightHead = null;
    target.mRight = null;
    target.mDeleteMe = null;
    target.mDeleteOther = null;
    target.mError = null;
  }
}
