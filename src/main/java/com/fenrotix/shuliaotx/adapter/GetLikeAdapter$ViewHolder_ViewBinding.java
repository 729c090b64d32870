/*
 * Binds the six views of a GetLikeAdapter row into the holder by id and type, and clears them in
 * unbind. target is nulled before the fields, so a second unbind throws instead of running twice.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class GetLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it as the already-cleared flag.
   */
  private GetLikeAdapter.ViewHolder target;

  @UiThread
  public GetLikeAdapter$ViewHolder_ViewBinding(GetLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, mDianzan included. The row layout must hold each id with a view of
    // the cast type, or binding fails.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDianzan = Utils.findRequiredViewAsType(source, R.id.dianzan, "field 'mDianzan'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GetLikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mName = null;
    target.mDianzan = null;
    target.mTime = null;
    target.mPic = null;
    target.mContent = null;
  }
}
