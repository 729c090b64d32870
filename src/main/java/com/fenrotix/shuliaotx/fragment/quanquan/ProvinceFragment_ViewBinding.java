/*
 * Binds ProvinceFragment to its layout: the constructor looks up R.id.topic_list in the given view
 * and stores it in the fragment's list field, failing if the view is missing or of another type,
 * and unbind clears that field.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ProvinceFragment_ViewBinding implements Unbinder {
    private ProvinceFragment target;

    public ProvinceFragment_ViewBinding(ProvinceFragment target, View source) {
        this.target = target;
        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.topic_list,
                "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ProvinceFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first unbind clears the target reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPullToRefreshListView = null;
    }
}
