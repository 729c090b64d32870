/*
 * Connects ActionFeelFragment's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up each required view by id under source and casts it to the field's
 * type, failing when a view is absent or of another type. unbind sets every field back to null so
 * the fragment stops referencing those views, and it may be called only once per binding.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ActionFeelFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private ActionFeelFragment target;

  public ActionFeelFragment_ViewBinding(ActionFeelFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found.
    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
    target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
    target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
    target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionFeelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later unbind fails fast instead of touching the
    // fragment again.
    this.target = null;

    target.mTopicList = null;
    target.mIvTopicType = null;
    target.mTopicCount = null;
    target.mRepliesCount = null;
    target.mLookCount = null;
    target.mIntroduce = null;
  }
}
