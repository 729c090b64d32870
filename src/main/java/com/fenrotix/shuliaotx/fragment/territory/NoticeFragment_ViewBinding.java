/*
 * Connects NoticeFragment's six view fields (the list, the icon, three counters and the intro
 * text) to views found by id in the inflated layout, and sets them back to null on unbind. Each
 * lookup throws when its view is missing or of another type, so the layout must contain all six
 * ids. unbind clears target before the fields, so a second call finds it null and throws
 * IllegalStateException. Each binding can therefore be unbound at most once.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.mTopicList = Utils.findRequiredViewAsType(source, R.id.topic_list, "field 'mTopicList'", PullToRefreshListView.class);
    target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
    target.mTopicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'mTopicCount'", TextView.class);
    target.mRepliesCount = Utils.findRequiredViewAsType(source, R.id.replies_count, "field 'mRepliesCount'", TextView.class);
    target.mLookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'mLookCount'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicList = null;
    target.mIvTopicType = null;
    target.mTopicCount = null;
    target.mRepliesCount = null;
    target.mLookCount = null;
    target.mIntroduce = null;
  }
}
