/*
 * Connects a MyBlacklistAdapter.ViewHolder to one blacklist row. The constructor, reached through
 * ButterKnife.bind, looks up eight views by id and writes them into the holder. unbind sets the
 * same eight fields back to null. The binding keeps its target only until unbind, so a second
 * unbind throws IllegalStateException.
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

public class MyBlacklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBlacklistAdapter.ViewHolder target;

  @UiThread
  public MyBlacklistAdapter$ViewHolder_ViewBinding(MyBlacklistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: an absent id or a different view class throws, with the quoted field
    // name in the message.
    target.mMyFollowHead = Utils.findRequiredViewAsType(source, R.id.my_follow_head, "field 'mMyFollowHead'", RoundedImageView.class);
    target.mMyFollowName = Utils.findRequiredViewAsType(source, R.id.my_follow_name, "field 'mMyFollowName'", TextView.class);
    target.mMyFollowSex = Utils.findRequiredViewAsType(source, R.id.my_follow_sex, "field 'mMyFollowSex'", ImageView.class);
    target.mMyFollowAge = Utils.findRequiredViewAsType(source, R.id.my_follow_age, "field 'mMyFollowAge'", TextView.class);
    target.mMyFollowZhiye = Utils.findRequiredViewAsType(source, R.id.my_follow_zhiye, "field 'mMyFollowZhiye'", TextView.class);
    target.mMyFollowSchool = Utils.findRequiredViewAsType(source, R.id.my_follow_school, "field 'mMyFollowSchool'", TextView.class);
    // mBlacklist is the view whose click listener the adapter sets in getView.
    target.mBlacklist = Utils.findRequiredViewAsType(source, R.id.blacklist, "field 'mBlacklist'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the holder's views are
    // released through that copy.
    MyBlacklistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyFollowHead = null;
    target.mMyFollowName = null;
    target.mMyFollowSex = null;
    target.mMyFollowAge = null;
    target.mMyFollowZhiye = null;
    target.mMyFollowSchool = null;
    target.mBlacklist = null;
    target.mUser = null;
  }
}
