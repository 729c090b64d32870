/*
 * Binds NewLYFragment's single list field to the view with id lv_zuixinlianyi, throwing
 * IllegalStateException if that view is missing or is not a PullToRefreshListView. unbind nulls
 * the field, and calling unbind a second time throws.
 */
package com.fenrotix.shuliaotx.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class NewLYFragment_ViewBinding implements Unbinder {
    private NewLYFragment target;

    public NewLYFragment_ViewBinding(NewLYFragment target, View source) {
        this.target = target;

        target.mLvZuixinlianyi = Utils.findRequiredViewAsType(source, R.id.lv_zuixinlianyi, "field 'mLvZuixinlianyi'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        NewLYFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvZuixinlianyi = null;
    }
}
