/*
 * Connects the fragment's list and tip fields to views found by id in the inflated layout. It
 * throws an error naming the field if a view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.fenrotix.shuliaotx.fragment.visit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class MyVisitFragment_ViewBinding implements Unbinder {
    private MyVisitFragment target;

    public MyVisitFragment_ViewBinding(MyVisitFragment target, View source) {
        this.target = target;
        target.mVisitList = Utils.findRequiredViewAsType(source, R.id.visit_list, "field 'mVisitList'", PullToRefreshListView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        MyVisitFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mVisitList = null;
        target.tvTips = null;
    }
}
