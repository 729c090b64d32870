/*
 * Fills the seven view fields of a SearchUserAdapter.ViewHolder from one inflated row and clears
 * them again. The constructor looks up each field by id, and unbind sets all seven back to null;
 * unbind may run only once.
 */
package com.fenrotix.shuliaotx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class SearchUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private SearchUserAdapter.ViewHolder target;

  /**
   * A missing id, or a view of another class, makes the matching lookup throw, so the row layout
   * must hold all seven ids.
   */
  public SearchUserAdapter$ViewHolder_ViewBinding(SearchUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSearchUserHead = Utils.findRequiredViewAsType(source, R.id.search_user_head, "field 'mSearchUserHead'", RoundedImageView.class);
    target.mSearchUserName = Utils.findRequiredViewAsType(source, R.id.search_user_name, "field 'mSearchUserName'", TextView.class);
    target.mSearchUserSex = Utils.findRequiredViewAsType(source, R.id.search_user_sex, "field 'mSearchUserSex'", ImageView.class);
    target.mSearchUserAge = Utils.findRequiredViewAsType(source, R.id.search_user_age, "field 'mSearchUserAge'", TextView.class);
    target.mSearchUserZhiye = Utils.findRequiredViewAsType(source, R.id.search_user_zhiye, "field 'mSearchUserZhiye'", TextView.class);
    target.mSearchUserSchool = Utils.findRequiredViewAsType(source, R.id.search_user_school, "field 'mSearchUserSchool'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchUserHead = null;
    target.mSearchUserName = null;
    target.mSearchUserSex = null;
    target.mSearchUserAge = null;
    target.mSearchUserZhiye = null;
    target.mSearchUserSchool = null;
    target.mUser = null;
  }
}
