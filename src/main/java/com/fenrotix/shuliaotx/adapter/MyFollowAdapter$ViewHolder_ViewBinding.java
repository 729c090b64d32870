/*
 * Fills each row of the followed-users list with views from MyFollowAdapter.ViewHolder, including
 * the delete text view, and clears them again. The constructor looks up each field in the row view
 * by its resource id. unbind sets those fields back to null so the holder drops its views. unbind
 * may be called only once per binding.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class MyFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. That null state is how a repeated unbind is detected.
   */
  private MyFollowAdapter.ViewHolder target;

  @UiThread
  public MyFollowAdapter$ViewHolder_ViewBinding(MyFollowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMyFollowHead = Utils.findRequiredViewAsType(source, R.id.my_follow_head, "field 'mMyFollowHead'", RoundedImageView.class);
    target.mMyFollowName = Utils.findRequiredViewAsType(source, R.id.my_follow_name, "field 'mMyFollowName'", TextView.class);
    target.mMyFollowSex = Utils.findRequiredViewAsType(source, R.id.my_follow_sex, "field 'mMyFollowSex'", ImageView.class);
    target.mMyFollowAge = Utils.findRequiredViewAsType(source, R.id.my_follow_age, "field 'mMyFollowAge'", TextView.class);
    target.mMyFollowZhiye = Utils.findRequiredViewAsType(source, R.id.my_follow_zhiye, "field 'mMyFollowZhiye'", TextView.class);
    target.mMyFollowSchool = Utils.findRequiredViewAsType(source, R.id.my_follow_school, "field 'mMyFollowSchool'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
    // The delete view must be in the row layout, because MyFollowAdapter attaches its unfollow
    // click listener to it. If it is missing or of another type, this throws with the field name
    // in the message.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowAdapter.ViewHolder target = this.target;
    // Throws on a second call instead of returning quietly, so releasing the binding twice is
    // noticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyFollowHead = null;
    target.mMyFollowName = null;
    target.mMyFollowSex = null;
    target.mMyFollowAge = null;
    target.mMyFollowZhiye = null;
    target.mMyFollowSchool = null;
    target.mUser = null;
    target.mDelete = null;
    target.mVipLevel = null;
  }
}
