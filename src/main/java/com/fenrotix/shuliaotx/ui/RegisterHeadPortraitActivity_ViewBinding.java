/*
 * Binds RegisterHeadPortraitActivity's fields to thirteen views found under a source root. Six of
 * those views also forward clicks to the activity's shared onClick(View). Each clickable view is
 * stored twice: once in the activity's field and once in a private field here, which lets unbind()
 * detach its listener after the activity's fields are cleared. Views that only display or take
 * input are looked up and cast in one step and are not kept here. unbind() must be called at most
 * once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class RegisterHeadPortraitActivity_ViewBinding implements Unbinder {
  private RegisterHeadPortraitActivity target;

  private View mRlBackView;

  private View mHeadView;

  private View mAccountNumberTimeView;

  private View mPasswordDeleteView;

  private View mCodeDeleteView;

  private View mBtSignView;

  /**
   * The decor view is the search root, so this may run only after the activity has set its content
   * view.
   */
  public RegisterHeadPortraitActivity_ViewBinding(RegisterHeadPortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterHeadPortraitActivity_ViewBinding(final RegisterHeadPortraitActivity target,
      View source) {
    this.target = target;

    View view;
    // Looking up and casting in two steps keeps the plain View for listener removal. The cast
    // throws if the layout's view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views with no click handling. For
    // example, head_protrait must really be a RoundedImageView or binding fails here.
    target.mRegisterHead1 = Utils.findRequiredViewAsType(source, R.id.register_head1, "field 'mRegisterHead1'", ImageView.class);
    target.mHeadProtrait = Utils.findRequiredViewAsType(source, R.id.head_protrait, "field 'mHeadProtrait'", RoundedImageView.class);
    // The whole head frame is clickable, not the portrait image inside it, so taps anywhere in the
    // frame reach onClick.
    view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onClick'");
    target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", FrameLayout.class);
    mHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", EditText.class);
    // The account-number timer text receives clicks like a button. Its listener is cleared in
    // unbind along with the other five.
    view = Utils.findRequiredView(source, R.id.account_number_time, "field 'mAccountNumberTime' and method 'onClick'");
    target.mAccountNumberTime = Utils.castView(view, R.id.account_number_time, "field 'mAccountNumberTime'", TextView.class);
    mAccountNumberTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete, "field 'mPasswordDelete' and method 'onClick'");
    target.mPasswordDelete = Utils.castView(view, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    mPasswordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_delete, "field 'mCodeDelete' and method 'onClick'");
    target.mCodeDelete = Utils.castView(view, R.id.code_delete, "field 'mCodeDelete'", ImageView.class);
    mCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    mBtSignView = view;
    // Every listener calls the same target.onClick, so the activity must tell the six sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mRegisterHead = Utils.findRequiredViewAsType(source, R.id.register_head, "field 'mRegisterHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterHeadPortraitActivity target = this.target;
    // A second unbind, or one after a failed bind, throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields are nulled, including the seven that never had listeners.
    target.mRlBack = null;
    target.mRegisterHead1 = null;
    target.mHeadProtrait = null;
    target.mHead = null;
    target.mAccountNumber = null;
    target.mAccountNumberTime = null;
    target.mPassword = null;
    target.mPasswordDelete = null;
    target.mCode = null;
    target.mCodeDelete = null;
    target.mBtSign = null;
    target.mUserName = null;
    target.mRegisterHead = null;

    // Listeners are removed only from the six stored views; each is then dropped so this binding
    // holds no views afterward.
    mRlBackView.setOnClickListener(null);
    mRlBackView = null;
    mHeadView.setOnClickListener(null);
    mHeadView = null;
    mAccountNumberTimeView.setOnClickListener(null);
    mAccountNumberTimeView = null;
    mPasswordDeleteView.setOnClickListener(null);
    mPasswordDeleteView = null;
    mCodeDeleteView.setOnClickListener(null);
    mCodeDeleteView = null;
    mBtSignView.setOnClickListener(null);
    mBtSignView = null;
  }
}
