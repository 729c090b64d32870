/*
 * Fills EmotionalSkyFragment's six view fields from the inflated layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has a different type, so the layout must contain all six ids.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class EmotionalSkyFragment_ViewBinding implements Unbinder{
    private EmotionalSkyFragment target;

    public EmotionalSkyFragment_ViewBinding(EmotionalSkyFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message if topic_list is absent or of the
        // wrong type.
        target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
        target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
        target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
        target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
        target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        EmotionalSkyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again, and the
        // nulled fields drop the fragment's references to the views.
        this.target = null;

        target.mTopicList = null;
        target.mIvTopicType = null;
        target.mTopicCount = null;
        target.mRepliesCount = null;
        target.mLookCount = null;
        target.mIntroduce = null;
    }
}
