/*
 * Connects VerifyQQActivity to its layout. Each view is looked up by id under a root view and cast
 * into the activity's matching field, and the four clickable views get listeners that forward to
 * the activity's single onClick. ButterKnife.bind(this) in onCreate builds it with the window's
 * decor view, after setContentView has inflated the layout. unbind reverses each field assignment
 * and detaches the listeners, reaching those views through the fields it kept.
 */
package com.fenrotix.shuliaotx.ui.verify;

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

public class VerifyQQActivity_ViewBinding implements Unbinder {
  private VerifyQQActivity target;

  /**
   * These four fields are kept only so that unbind can reach the views whose click listeners it
   * must remove.
   */
  private View view2131558820;

  private View view2131558825;

  private View view2131558626;

  private View view2131558606;

  public VerifyQQActivity_ViewBinding(VerifyQQActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView or the required
    // views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyQQActivity_ViewBinding(final VerifyQQActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under the root; the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131558820 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // callback has run on the main thread, which stops a quick double tap from starting two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    view2131558825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", ImageView.class);
    view2131558626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirstVerify = Utils.findRequiredViewAsType(source, R.id.first_verify, "field 'mFirstVerify'", LinearLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reverify, "field 'mReverify' and method 'onClick'");
    target.mReverify = Utils.castView(view, R.id.reverify, "field 'mReverify'", TextView.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlReverify = Utils.findRequiredViewAsType(source, R.id.ll_reverify, "field 'mLlReverify'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyQQActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mAccountNumber = null;
    target.mPasswordDelete = null;
    target.mNext = null;
    target.mFirstVerify = null;
    target.mNumber = null;
    target.mReverify = null;
    target.mLlReverify = null;
    target.mLoading = null;
    target.mRlLoading = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // callbacks after unbind.
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558825.setOnClickListener(null);
    view2131558825 = null;
    view2131558626.setOnClickListener(null);
    view2131558626 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
  }
}
