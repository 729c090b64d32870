/*
 * Looks up eight views in a root view and writes them into VerifyNameActivity's fields. Three of
 * them (rl_back, verify, getpic) also get debouncing listeners that call onClick(View) with the
 * tapped view. Those three are kept in this object so unbind() can detach the listeners after it
 * nulls all eight activity fields. Setting target to null marks the binding as released.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the views of VerifyNameActivity and routes back, verify and picture picking to onClick.
 */
public class VerifyNameActivity_ViewBinding implements Unbinder {
  private VerifyNameActivity target;

  private View view2131558820;

  private View view2131558835;

  private View view2131558837;

  /**
   * Searches the decor view, so it must follow setContentView in the activity.
   */
  @UiThread
  public VerifyNameActivity_ViewBinding(VerifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyNameActivity_ViewBinding(final VerifyNameActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first. Each lookup throws IllegalStateException naming the field
    // if the id is missing or the view has another type, so a layout change shows up at bind time.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mEditNumber'", EditText.class);
    target.mFirstVerify = Utils.findRequiredViewAsType(source, R.id.first_verify, "field 'mFirstVerify'", LinearLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // verify is bound as an ImageView; if the layout changes it to another widget type, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", ImageView.class);
    view2131558835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    // Like the others, getpic forwards p0 so onClick can tell it apart by id.
    view = Utils.findRequiredView(source, R.id.getpic, "field 'mGetpic' and method 'onClick'");
    target.mGetpic = Utils.castView(view, R.id.getpic, "field 'mGetpic'", ImageView.class);
    view2131558837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyNameActivity target = this.target;
    // A repeat unbind throws here instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditNumber = null;
    target.mFirstVerify = null;
    target.mRlLoading = null;
    target.mRlBack = null;
    target.mVerify = null;
    target.mLoading = null;
    target.mGetpic = null;

    // The listeners hold the target captured in the constructor, so they are removed before the
    // view references are dropped.
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558835.setOnClickListener(null);
    view2131558835 = null;
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
  }
}
