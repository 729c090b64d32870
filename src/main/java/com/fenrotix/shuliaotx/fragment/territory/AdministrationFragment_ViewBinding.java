/*
 * Connects AdministrationFragment's six view fields to views of its inflated layout and later
 * clears them. The constructor looks up each id under source and casts the view to the field's
 * type. unbind drops the fragment reference and nulls those fields, and it may run only once.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

/**
 * 类描述：地盘列表Fragment--站务管理地盘（地盘类型 - 26） ViewBinding
 */
public class AdministrationFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AdministrationFragment target;

    public AdministrationFragment_ViewBinding(AdministrationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
        // view is of another type.
        target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
        target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
        target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
        target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
        target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        AdministrationFragment target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping its old views after they are gone.
        target.mTopicList = null;
        target.mIvTopicType = null;
        target.mTopicCount = null;
        target.mRepliesCount = null;
        target.mLookCount = null;
        target.mIntroduce = null;
    }
}
