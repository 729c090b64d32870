/*
 * Binds GetIntegralFragment's list field to the RecyclerView with id list in the given view, and
 * clears that field again on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class GetIntegralFragment_ViewBinding implements Unbinder {
    private GetIntegralFragment target;

    @UiThread
    public GetIntegralFragment_ViewBinding(GetIntegralFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetIntegralFragment target = this.target;
        // A second unbind throws, since the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
