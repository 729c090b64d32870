/*
 * Connects RegisterInfoActivity's layout to its fields. There are five choice rows (sex, birthday,
 * address, school, zhiye). Each is a clickable RelativeLayout paired with a TextView that is only
 * looked up. A back button and bt_sign are also clickable. The constructor binds each TextView
 * just before its row, and this binding keeps a second reference to every clickable view. unbind
 * runs once: it nulls the twelve activity fields, then detaches the seven listeners through those
 * references.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the views of RegisterInfoActivity to its fields and routes the clicks of the back button, the five
 * choice rows and the next button to target.onClick, which tells them apart by view id.
 */
public class RegisterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value means the bindings are already
   * cleared.
   */
  private RegisterInfoActivity target;

  /**
   * Copies of the seven clickable views, needed because unbind nulls the activity's fields before
   * it detaches the listeners.
   */
  private View viewRlBack;
  private View viewLlsex;
  private View viewLlBirthday;
  private View viewLlAddress;
  private View viewLlSchool;
  private View viewLlZhiye;
  private View viewBtSign;

  /**
   * Searches the whole window via getDecorView, which works only once the activity's content view
   * is in place.
   */
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id, or a view of another type, throws
   * IllegalStateException with the quoted field description in its message.
   */
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowsex = Utils.findRequiredViewAsType(source, R.id.show_sex, "field 'mShowsex'", TextView.class);
    // The row, not the show_sex text, takes the click; onClick receives the row view and has to
    // match R.id.ll_sex.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlsex' and method 'onClick'");
    target.mLlsex = Utils.castView(view, R.id.ll_sex, "field 'mLlsex'", RelativeLayout.class);
    viewLlsex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowBirthday = Utils.findRequiredViewAsType(source, R.id.show_birthday, "field 'mShowBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onClick'");
    target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", RelativeLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowCity = Utils.findRequiredViewAsType(source, R.id.show_city, "field 'mShowCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", RelativeLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowSchool = Utils.findRequiredViewAsType(source, R.id.show_school, "field 'mShowSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'mLlSchool' and method 'onClick'");
    target.mLlSchool = Utils.castView(view, R.id.ll_school, "field 'mLlSchool'", RelativeLayout.class);
    viewLlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShowZhiye = Utils.findRequiredViewAsType(source, R.id.show_zhiye, "field 'mShowZhiye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhiye, "field 'mLlZhiye' and method 'onClick'");
    target.mLlZhiye = Utils.castView(view, R.id.ll_zhiye, "field 'mLlZhiye'", RelativeLayout.class);
    viewLlZhiye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_sign is cast to TextView, so the layout may use any TextView subclass for it, such as a
    // Button.
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    viewBtSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.mRlBack = null;
    target.mShowsex = null;
    target.mLlsex = null;
    target.mShowBirthday = null;
    target.mLlBirthday = null;
    target.mShowCity = null;
    target.mLlAddress = null;
    target.mShowSchool = null;
    target.mLlSchool = null;
    target.mShowZhiye = null;
    target.mLlZhiye = null;
    target.mBtSign = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlsex.setOnClickListener(null);
    viewLlsex = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlSchool.setOnClickListener(null);
    viewLlSchool = null;
    viewLlZhiye.setOnClickListener(null);
    viewLlZhiye = null;
    viewBtSign.setOnClickListener(null);
    viewBtSign = null;
  }
}
