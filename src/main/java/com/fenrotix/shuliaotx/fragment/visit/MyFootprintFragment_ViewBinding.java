/*
 * ButterKnife binding for MyFootprintFragment's single list field. The constructor looks up the
 * list by id, and unbind nulls it again.
 */
package com.fenrotix.shuliaotx.fragment.visit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyFootprintFragment_ViewBinding implements Unbinder {
  private MyFootprintFragment target;

  public MyFootprintFragment_ViewBinding(MyFootprintFragment target, View source) {
    this.target = target;

    target.mVisitList = Utils.findRequiredViewAsType(source, R.id.visit_list, "field 'mVisitList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MyFootprintFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisitList = null;
  }
}
