/*
 * Finds ten views of the screen in a root view and assigns them to the activity's fields. Four of
 * them (back row, next, reverify, clear) get debouncing click listeners that all call
 * onClick(View) with the clicked view. Those four views are also kept in this object's own fields
 * so unbind() can detach them. unbind() nulls every activity field and then clears the listeners;
 * a second call throws.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the views of VerifyEmailActivity and routes back, next, reverify and clear-text to onClick.
 */
public class VerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so it also works as the already-unbound flag.
   */
  private VerifyEmailActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the same holds for the three view fields
   * below.
   */
  private View view2131558820;

  private View view2131558626;

  private View view2131558606;

  private View view2131558825;

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing from the layout. castView throws the same way if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's single onClick can tell the four buttons
        // apart by id.
        target.onClick(p0);
      }
    });
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", ImageView.class);
    view2131558626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener, so they need no field here for unbind().
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mFirstVerify = Utils.findRequiredViewAsType(source, R.id.first_verify, "field 'mFirstVerify'", LinearLayout.class);
    target.mLlReverify = Utils.findRequiredViewAsType(source, R.id.ll_reverify, "field 'mLlReverify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reverify, "field 'mReverify' and method 'onClick'");
    target.mReverify = Utils.castView(view, R.id.reverify, "field 'mReverify'", TextView.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    view2131558825 = view;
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
    VerifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mAccountNumber = null;
    target.mNext = null;
    target.mLoading = null;
    target.mRlLoading = null;
    target.mFirstVerify = null;
    target.mLlReverify = null;
    target.mReverify = null;
    target.mNumber = null;
    target.mPasswordDelete = null;

    // The anonymous listeners hold the final target reference and would keep the activity
    // reachable from the views, so each listener is removed.
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558626.setOnClickListener(null);
    view2131558626 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558825.setOnClickListener(null);
    view2131558825 = null;
  }
}
