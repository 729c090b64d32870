/*
 * Looks up the six views of a ParticipantResultAdapter.ViewHolder by id under the row's root and
 * stores them in its fields, then clears them on unbind. Both head views are cast to
 * RoundedImageView, and the top and bottom markers to ImageView.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ParticipantResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipantResultAdapter.ViewHolder target;

  @UiThread
  public ParticipantResultAdapter$ViewHolder_ViewBinding(ParticipantResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row, or bound to a view of another type, throws with the quoted
    // field name.
    target.mMyHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'mMyHead'", RoundedImageView.class);
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", TextView.class);
    target.mLoveHead = Utils.findRequiredViewAsType(source, R.id.love_head, "field 'mLoveHead'", RoundedImageView.class);
    target.mLoveNum = Utils.findRequiredViewAsType(source, R.id.love_num, "field 'mLoveNum'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", ImageView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantResultAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyHead = null;
    target.mMyNum = null;
    target.mLoveHead = null;
    target.mLoveNum = null;
    target.mTop = null;
    target.mBottom = null;
  }
}
