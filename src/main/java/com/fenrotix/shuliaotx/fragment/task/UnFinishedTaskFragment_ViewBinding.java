/*
 * Looks up the row containers, their label text views and the pull-to-refresh scroll view of the
 * unfinished-task layout, and stores them in an UnFinishedTaskFragment's fields; unbind sets the
 * same fields back to null. This binding sets no click listeners, so clearing the fields is all
 * unbind has to undo. A second call to unbind throws, because the stored target is already null.
 */
package com.fenrotix.shuliaotx.fragment.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.R;

public class UnFinishedTaskFragment_ViewBinding implements Unbinder {
  private UnFinishedTaskFragment target;

  /**
   * Each lookup is required: a missing id, or a view of another type, stops construction with
   * ButterKnife's exception naming the field. The fragment's initView and setView use these fields
   * directly, so they must be filled in before those run.
   */
  public UnFinishedTaskFragment_ViewBinding(UnFinishedTaskFragment target, View source) {
    this.target = target;

    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", RelativeLayout.class);
    target.mVerifyEmail = Utils.findRequiredViewAsType(source, R.id.verify_email, "field 'mVerifyEmail'", RelativeLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RelativeLayout.class);
    target.mSendBroadcast = Utils.findRequiredViewAsType(source, R.id.send_broadcast, "field 'mSendBroadcast'", RelativeLayout.class);
    target.mUploadPhotos = Utils.findRequiredViewAsType(source, R.id.upload_photos, "field 'mUploadPhotos'", RelativeLayout.class);
    target.mEveryday = Utils.findRequiredViewAsType(source, R.id.everyday, "field 'mEveryday'", RelativeLayout.class);
    target.mTask = Utils.findRequiredViewAsType(source, R.id.task, "field 'mTask'", PullToRefreshScrollView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvVerifyEmail = Utils.findRequiredViewAsType(source, R.id.tv_verify_email, "field 'mTvVerifyEmail'", TextView.class);
    target.mTvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'mTvAvatar'", TextView.class);
    target.mTvSendBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_send_broadcast, "field 'mTvSendBroadcast'", TextView.class);
    target.mTvUploadPhotos = Utils.findRequiredViewAsType(source, R.id.tv_upload_photos, "field 'mTvUploadPhotos'", TextView.class);
    target.mTvEveryday = Utils.findRequiredViewAsType(source, R.id.tv_everyday, "field 'mTvEveryday'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing the target before nulling the fields makes a repeated call throw at the
    // null check.
    UnFinishedTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected once the layout is gone, while the fragment
    // object itself lives on.
    target.mUserInfo = null;
    target.mVerifyEmail = null;
    target.mAvatar = null;
    target.mSendBroadcast = null;
    target.mUploadPhotos = null;
    target.mEveryday = null;
    target.mTask = null;
    target.mTvUserInfo = null;
    target.mTvVerifyEmail = null;
    target.mTvAvatar = null;
    target.mTvSendBroadcast = null;
    target.mTvUploadPhotos = null;
    target.mTvEveryday = null;
  }
}
