/*
 * Binds the prompt text view and refresh list of the male-guests fragment by id, and clears both
 * fields on unbind.
 */
package com.fenrotix.shuliaotx.fragment.organizer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MaleGuestsFragment_ViewBinding implements Unbinder {
  private MaleGuestsFragment target;

  public MaleGuestsFragment_ViewBinding(MaleGuestsFragment target, View source) {
    this.target = target;

    // The required lookup throws with the field name if the view is absent or of the wrong type.
    target.mChoiceSex = Utils.findRequiredViewAsType(source, R.id.choice_sex, "field 'mChoiceSex'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MaleGuestsFragment target = this.target;
    // After the first unbind the target reference is null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceSex = null;
    target.mRefresh = null;
  }
}
