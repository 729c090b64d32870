/*
 * Binds LYFragment's list field to the PullToRefreshListView with id lv_zuixinlianyi in the given
 * view, and clears that field again on unbind.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class LYFragment_ViewBinding implements Unbinder {
    private LYFragment target;

    @UiThread
    public LYFragment_ViewBinding(LYFragment target, View source) {
        this.target = target;

        // Throws if that view is missing or is not a PullToRefreshListView.
        target.mLvZuixinlianyi = Utils.findRequiredViewAsType(source, R.id.lv_zuixinlianyi, "field 'mLvZuixinlianyi'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LYFragment target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvZuixinlianyi = null;
    }
}
