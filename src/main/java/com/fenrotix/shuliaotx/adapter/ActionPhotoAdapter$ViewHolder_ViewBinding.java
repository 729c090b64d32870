/*
 * Fills the fields of an ActionPhotoAdapter.ViewHolder from one row by resource ID, and clears
 * them again in unbind. The constructor runs when the holder calls ButterKnife.bind, and unbind
 * may be called only once after that.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ActionPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private ActionPhotoAdapter.ViewHolder target;

  @UiThread
  public ActionPhotoAdapter$ViewHolder_ViewBinding(ActionPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each ID must exist in the source view and hold a view of the named class, or the lookup
    // fails with the quoted field description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPhotoCount1 = Utils.findRequiredViewAsType(source, R.id.photo_count1, "field 'mPhotoCount1'", TextView.class);
    target.mShow1 = Utils.findRequiredViewAsType(source, R.id.show1, "field 'mShow1'", LinearLayout.class);
    target.mPhotoCount2 = Utils.findRequiredViewAsType(source, R.id.photo_count2, "field 'mPhotoCount2'", TextView.class);
    target.mShow2 = Utils.findRequiredViewAsType(source, R.id.show2, "field 'mShow2'", LinearLayout.class);
    target.mPhotoCount3 = Utils.findRequiredViewAsType(source, R.id.photo_count3, "field 'mPhotoCount3'", TextView.class);
    target.mShow3 = Utils.findRequiredViewAsType(source, R.id.show3, "field 'mShow3'", LinearLayout.class);
    // mPhoto is the nested RecyclerView; ActionPhotoAdapter sets its layout manager and adapter in
    // getView.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind throw at the check above.
    this.target = null;

    target.mTitle = null;
    target.mPhotoCount1 = null;
    target.mShow1 = null;
    target.mPhotoCount2 = null;
    target.mShow2 = null;
    target.mPhotoCount3 = null;
    target.mShow3 = null;
    target.mPhoto = null;
  }
}
