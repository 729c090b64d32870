/*
 * Binds the four views of an add-record list row to the holder's fields by view id, and clears
 * them again on unbind. The constructor fills the fields from the row view. unbind nulls the
 * stored target before it nulls the fields, so a second call fails.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FluidLayout;

public class AddRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null marks the binding
   * as cleared.
   */
  private AddRecordAdapter.ViewHolder target;

  @UiThread
  public AddRecordAdapter$ViewHolder_ViewBinding(AddRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the source view
    // or the view found is not of the stated class.
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
    target.mUserNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'mUserNum'", TextView.class);
    target.mLoveNum = Utils.findRequiredViewAsType(source, R.id.love_num, "field 'mLoveNum'", FluidLayout.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", Button.class);
  }

  @Override
  public void unbind() {
    AddRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserSex = null;
    target.mUserNum = null;
    target.mLoveNum = null;
    target.mDelete = null;
  }
}
