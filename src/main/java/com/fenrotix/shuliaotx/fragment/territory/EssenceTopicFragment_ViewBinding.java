/*
 * Assigns EssenceTopicFragment's list and type-header fields from the inflated view and nulls them
 * on unbind. Both lookups require the id to be present with a matching view type, otherwise they
 * throw.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class EssenceTopicFragment_ViewBinding implements Unbinder {

    private EssenceTopicFragment target;

    public EssenceTopicFragment_ViewBinding(EssenceTopicFragment target, View source) {
        this.target = target;

        target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EssenceTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws IllegalStateException rather than
        // clearing the fields twice.
        this.target = null;

        target.mTopicList = null;
        target.mType = null;
    }
}
