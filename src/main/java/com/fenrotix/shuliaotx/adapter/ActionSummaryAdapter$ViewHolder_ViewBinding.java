/*
 * Fills the five view fields of an ActionSummaryAdapter.ViewHolder from a row by resource ID, and
 * unbind nulls them again. The constructor is reached through the holder's ButterKnife.bind call,
 * and unbind may be called only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class ActionSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionSummaryAdapter.ViewHolder target;

  @UiThread
  public ActionSummaryAdapter$ViewHolder_ViewBinding(ActionSummaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the ID to be present with a view of the given class; otherwise it fails
    // and names the field in its message.
    target.mZuixinlianyiHead = Utils.findRequiredViewAsType(source, R.id.zuixinlianyi_head, "field 'mZuixinlianyiHead'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.read, "field 'mRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionSummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw.
    this.target = null;

    target.mZuixinlianyiHead = null;
    target.mTitle = null;
    target.mContent = null;
    target.mRecommend = null;
    target.mRead = null;
  }
}
