/*
 * Binds the views of the finished-task layout into a FinishedTaskFragment's fields and sends
 * clicks on six image views to the fragment's onClick. The constructor looks up each required view
 * by id under the given root view and casts it to the field's type. It also keeps its own
 * reference to each clickable view, so that unbind can detach that view's listener later. unbind
 * clears the fragment's view fields and those listeners, and it may run only once per binding,
 * since a second call throws.
 */
package com.fenrotix.shuliaotx.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;

public class FinishedTaskFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  private FinishedTaskFragment target;

  /**
   * References to the six clickable views, kept only so unbind can remove the listeners set on
   * them. Each is assigned in the constructor and set to null in unbind.
   */
  private View userInfoClickView;
  private View verifyEmailClickView;
  private View avatarClickView;
  private View sendBroadcastClickView;
  private View everydayClickView;
  private View uploadPhotosClickView;

  /**
   * Every lookup is required, so construction fails with ButterKnife's exception if the layout
   * lacks any of these ids or holds a view of another type. The exception names the field from the
   * description string. The fragment's view fields can be used only after this constructor
   * returns.
   */
  public FinishedTaskFragment_ViewBinding(final FinishedTaskFragment target, View view) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field, stored
    // for unbind and given a listener.
    View clickView;
    target.mIvUserInfo = Utils.findRequiredViewAsType(view, R.id.iv_user_info, "field 'mIvUserInfo'", ImageView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(view, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    // The description names both the field and onClick because this one view serves both. The cast
    // on the next line reuses the found view instead of searching again.
    clickView = Utils.findRequiredView(view, R.id.get_user_info, "field 'mGetUserInfo' and method 'onClick'");
    target.mGetUserInfo = Utils.castView(clickView, R.id.get_user_info, "field 'mGetUserInfo'", ImageView.class);
    userInfoClickView = clickView;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once. All six listeners pass the clicked view to the same onClick, which
    // leaves the fragment to tell them apart.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserInfo = Utils.findRequiredViewAsType(view, R.id.user_info, "field 'mUserInfo'", RelativeLayout.class);
    target.mIvVerifyEmail = Utils.findRequiredViewAsType(view, R.id.iv_verify_email, "field 'mIvVerifyEmail'", ImageView.class);
    target.mTvVerifyEmail = Utils.findRequiredViewAsType(view, R.id.tv_verify_email, "field 'mTvVerifyEmail'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.get_verify_email, "field 'mGetVerifyEmail' and method 'onClick'");
    target.mGetVerifyEmail = Utils.castView(clickView, R.id.get_verify_email, "field 'mGetVerifyEmail'", ImageView.class);
    verifyEmailClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyEmail = Utils.findRequiredViewAsType(view, R.id.verify_email, "field 'mVerifyEmail'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvAvatar = Utils.findRequiredViewAsType(view, R.id.tv_avatar, "field 'mTvAvatar'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.get_avatar, "field 'mGetAvatar' and method 'onClick'");
    target.mGetAvatar = Utils.castView(clickView, R.id.get_avatar, "field 'mGetAvatar'", ImageView.class);
    avatarClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatar'", RelativeLayout.class);
    target.mIvSendBroadcast = Utils.findRequiredViewAsType(view, R.id.iv_send_broadcast, "field 'mIvSendBroadcast'", ImageView.class);
    target.mTvSendBroadcast = Utils.findRequiredViewAsType(view, R.id.tv_send_broadcast, "field 'mTvSendBroadcast'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.get_send_broadcast, "field 'mGetSendBroadcast' and method 'onClick'");
    target.mGetSendBroadcast = Utils.castView(clickView, R.id.get_send_broadcast, "field 'mGetSendBroadcast'", ImageView.class);
    sendBroadcastClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSendBroadcast = Utils.findRequiredViewAsType(view, R.id.send_broadcast, "field 'mSendBroadcast'", RelativeLayout.class);
    target.mIvEveryday = Utils.findRequiredViewAsType(view, R.id.iv_everyday, "field 'mIvEveryday'", ImageView.class);
    target.mTvEveryday = Utils.findRequiredViewAsType(view, R.id.tv_everyday, "field 'mTvEveryday'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.get_everyday, "field 'mGetEveryday' and method 'onClick'");
    target.mGetEveryday = Utils.castView(clickView, R.id.get_everyday, "field 'mGetEveryday'", ImageView.class);
    everydayClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEveryday = Utils.findRequiredViewAsType(view, R.id.everyday, "field 'mEveryday'", RelativeLayout.class);
    target.mListTop = Utils.findRequiredViewAsType(view, R.id.list_top, "field 'mListTop'", LinearLayout.class);
    // The view with id list is bound, as a ListViewForScrollView, into the field named
    // mRefreshListView.
    target.mRefreshListView = Utils.findRequiredViewAsType(view, R.id.list, "field 'mRefreshListView'", ListViewForScrollView.class);
    target.mTvUploadPhotos = Utils.findRequiredViewAsType(view, R.id.tv_upload_photos, "field 'mTvUploadPhotos'", TextView.class);
    clickView = Utils.findRequiredView(view, R.id.get_upload_photos, "field 'mGetUploadPhotos' and method 'onClick'");
    target.mGetUploadPhotos = Utils.castView(clickView, R.id.get_upload_photos, "field 'mGetUploadPhotos'", ImageView.class);
    uploadPhotosClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUploadPhotos = Utils.findRequiredViewAsType(view, R.id.upload_photos, "field 'mUploadPhotos'", RelativeLayout.class);
    target.mTask = Utils.findRequiredViewAsType(view, R.id.task, "field 'mTask'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other step. A repeated
    // call therefore hits the null check and throws, instead of clearing everything a second time.
    FinishedTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets those views be collected once the layout is gone,
    // even while the fragment object lives on.
    target.mIvUserInfo = null;
    target.mTvUserInfo = null;
    target.mGetUserInfo = null;
    target.mUserInfo = null;
    target.mIvVerifyEmail = null;
    target.mTvVerifyEmail = null;
    target.mGetVerifyEmail = null;
    target.mVerifyEmail = null;
    target.mIvAvatar = null;
    target.mTvAvatar = null;
    target.mGetAvatar = null;
    target.mAvatar = null;
    target.mIvSendBroadcast = null;
    target.mTvSendBroadcast = null;
    target.mGetSendBroadcast = null;
    target.mSendBroadcast = null;
    target.mIvEveryday = null;
    target.mTvEveryday = null;
    target.mGetEveryday = null;
    target.mEveryday = null;
    target.mListTop = null;
    target.mRefreshListView = null;
    target.mTvUploadPhotos = null;
    target.mGetUploadPhotos = null;
    target.mUploadPhotos = null;
    target.mTask = null;

    // Each anonymous listener captures the fragment, so removing the listener from its view breaks
    // that link. Setting the field to null afterward drops this binding's hold on the view itself.
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
    verifyEmailClickView.setOnClickListener(null);
    verifyEmailClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    sendBroadcastClickView.setOnClickListener(null);
    sendBroadcastClickView = null;
    everydayClickView.setOnClickListener(null);
    everydayClickView = null;
    uploadPhotosClickView.setOnClickListener(null);
    uploadPhotosClickView = null;
  }
}
