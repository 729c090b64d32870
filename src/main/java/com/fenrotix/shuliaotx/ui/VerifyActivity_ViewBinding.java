/*
 * Connects a VerifyActivity to its layout. The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it in the activity's fields. It gives the back row
 * and the five verify icons a click listener that forwards to VerifyActivity.onClick. It keeps its
 * own reference to each of those six clickable views, so unbind can detach their listeners after
 * nulling the activity's fields; a second unbind throws.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private VerifyActivity target;

  /**
   * Held only so unbind can remove this view's listener; the next five view fields do the same for
   * the icons.
   */
  private View view2131297181;

  private View view2131296802;

  private View view2131296800;

  private View view2131296803;

  private View view2131296801;

  private View view2131296799;

  /**
   * With no root given, lookups start at the window's decor view, so the content view must already
   * be set, as onCreate does before ButterKnife.bind.
   */
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in that error; the cast is a separate step so the same reference can also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onClick once; p0 is the tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in one step.
    target.mTvVerifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone, "field 'mTvVerifyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_phone, "field 'mIvVerifyPhone' and method 'onClick'");
    target.mIvVerifyPhone = Utils.castView(view, R.id.iv_verify_phone, "field 'mIvVerifyPhone'", ImageView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows around the icons are bound without listeners, so only taps on the icons themselves
    // reach onClick.
    target.mVerifyPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'mVerifyPhone'", RelativeLayout.class);
    target.mTvVerifyEmail = Utils.findRequiredViewAsType(source, R.id.tv_verify_email, "field 'mTvVerifyEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_email, "field 'mIvVerifyEmail' and method 'onClick'");
    target.mIvVerifyEmail = Utils.castView(view, R.id.iv_verify_email, "field 'mIvVerifyEmail'", ImageView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyEmail = Utils.findRequiredViewAsType(source, R.id.verify_email, "field 'mVerifyEmail'", RelativeLayout.class);
    target.mTvVerifyQq = Utils.findRequiredViewAsType(source, R.id.tv_verify_qq, "field 'mTvVerifyQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_qq, "field 'mIvVerifyQq' and method 'onClick'");
    target.mIvVerifyQq = Utils.castView(view, R.id.iv_verify_qq, "field 'mIvVerifyQq'", ImageView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyQq = Utils.findRequiredViewAsType(source, R.id.verify_qq, "field 'mVerifyQq'", RelativeLayout.class);
    target.mTvVerifyName = Utils.findRequiredViewAsType(source, R.id.tv_verify_name, "field 'mTvVerifyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_name, "field 'mIvVerifyName' and method 'onClick'");
    target.mIvVerifyName = Utils.castView(view, R.id.iv_verify_name, "field 'mIvVerifyName'", ImageView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyName = Utils.findRequiredViewAsType(source, R.id.verify_name, "field 'mVerifyName'", RelativeLayout.class);
    target.mTvVerifyDegree = Utils.findRequiredViewAsType(source, R.id.tv_verify_degree, "field 'mTvVerifyDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_degree, "field 'mIvVerifyDegree' and method 'onClick'");
    target.mIvVerifyDegree = Utils.castView(view, R.id.iv_verify_degree, "field 'mIvVerifyDegree'", ImageView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyDegree = Utils.findRequiredViewAsType(source, R.id.verify_degree, "field 'mVerifyDegree'", RelativeLayout.class);
    // The arrow views get no listener; VerifyActivity changes only the name and degree arrows.
    target.mPhoneNext = Utils.findRequiredViewAsType(source, R.id.phone_next, "field 'mPhoneNext'", ImageView.class);
    target.mEmailNext = Utils.findRequiredViewAsType(source, R.id.email_next, "field 'mEmailNext'", ImageView.class);
    target.mQqNext = Utils.findRequiredViewAsType(source, R.id.qq_next, "field 'mQqNext'", ImageView.class);
    target.mNameNext = Utils.findRequiredViewAsType(source, R.id.name_next, "field 'mNameNext'", ImageView.class);
    target.mDegreeNext = Utils.findRequiredViewAsType(source, R.id.degree_next, "field 'mDegreeNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind finds null and throws instead of
    // running again.
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the six clickable views stay reachable through this
    // object's own fields for the listener step below.
    target.mRlBack = null;
    target.mTvVerifyPhone = null;
    target.mIvVerifyPhone = null;
    target.mVerifyPhone = null;
    target.mTvVerifyEmail = null;
    target.mIvVerifyEmail = null;
    target.mVerifyEmail = null;
    target.mTvVerifyQq = null;
    target.mIvVerifyQq = null;
    target.mVerifyQq = null;
    target.mTvVerifyName = null;
    target.mIvVerifyName = null;
    target.mVerifyName = null;
    target.mTvVerifyDegree = null;
    target.mIvVerifyDegree = null;
    target.mVerifyDegree = null;
    target.mPhoneNext = null;
    target.mEmailNext = null;
    target.mQqNext = null;
    target.mNameNext = null;
    target.mDegreeNext = null;

    // Each listener captured target, so removing it drops that reference to the activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
