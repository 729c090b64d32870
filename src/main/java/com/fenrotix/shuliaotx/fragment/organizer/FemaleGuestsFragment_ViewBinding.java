/*
 * Binds the fragment's prompt text view and refresh list by id, and clears both fields on unbind.
 */
package com.fenrotix.shuliaotx.fragment.organizer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class FemaleGuestsFragment_ViewBinding implements Unbinder {
  private FemaleGuestsFragment target;

  public FemaleGuestsFragment_ViewBinding(FemaleGuestsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mChoiceSex = Utils.findRequiredViewAsType(source, R.id.choice_sex, "field 'mChoiceSex'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    FemaleGuestsFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceSex = null;
    target.mRefresh = null;
  }
}
