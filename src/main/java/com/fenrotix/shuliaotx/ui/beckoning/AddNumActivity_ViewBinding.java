/*
 * Connects AddNumActivity to its layout. The constructor finds each view by id under the given
 * root, casts it to the field's type and assigns it to the activity. It also gives the five
 * clickable views a DebouncingOnClickListener that forwards to the activity's onClick, and keeps
 * those views in fields. unbind later empties every assigned field and removes those listeners,
 * and it may be called only once.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class AddNumActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a later unbind uses that null to detect
   * the repeat call.
   */
  private AddNumActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can remove those listeners.
   */
  private View viewRlBack;

  private View viewBoy;

  private View viewGirl;

  private View viewRecord;

  private View viewSubmit;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity content.
   */
  public AddNumActivity_ViewBinding(AddNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNumActivity_ViewBinding(final AddNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if rl_back is
    // missing from the layout. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Every clickable
    // view forwards to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a listener use findRequiredViewAsType, which finds and casts in one step and
    // needs no view field.
    target.mActionPic = Utils.findRequiredViewAsType(source, R.id.action_pic, "field 'mActionPic'", RoundedImageView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
    target.mIvBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.boy, "field 'mBoy' and method 'onClick'");
    target.mBoy = Utils.castView(view, R.id.boy, "field 'mBoy'", LinearLayout.class);
    viewBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.girl, "field 'mGirl' and method 'onClick'");
    target.mGirl = Utils.castView(view, R.id.girl, "field 'mGirl'", LinearLayout.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMyNum = Utils.findRequiredViewAsType(source, R.id.my_num, "field 'mMyNum'", EditText.class);
    target.mNumOne = Utils.findRequiredViewAsType(source, R.id.num_one, "field 'mNumOne'", EditText.class);
    target.mNumTwo = Utils.findRequiredViewAsType(source, R.id.num_two, "field 'mNumTwo'", EditText.class);
    target.mNumThree = Utils.findRequiredViewAsType(source, R.id.num_three, "field 'mNumThree'", EditText.class);
    target.mNumFour = Utils.findRequiredViewAsType(source, R.id.num_four, "field 'mNumFour'", EditText.class);
    target.mNumFive = Utils.findRequiredViewAsType(source, R.id.num_five, "field 'mNumFive'", EditText.class);
    target.mNumSix = Utils.findRequiredViewAsType(source, R.id.num_six, "field 'mNumSix'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'mRecord' and method 'onClick'");
    target.mRecord = Utils.castView(view, R.id.record, "field 'mRecord'", TextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", LinearLayout.class);
    target.mActionNull = Utils.findRequiredViewAsType(source, R.id.action_null, "field 'mActionNull'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNumActivity target = this.target;
    // A second call throws here, because the first call already set target to null before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mActionPic = null;
    target.mActionName = null;
    target.mIvBoy = null;
    target.mBoy = null;
    target.mIvGirl = null;
    target.mGirl = null;
    target.mMyNum = null;
    target.mNumOne = null;
    target.mNumTwo = null;
    target.mNumThree = null;
    target.mNumFour = null;
    target.mNumFive = null;
    target.mNumSix = null;
    target.mSubmit = null;
    target.mRecord = null;
    target.mStart = null;
    target.mActionNull = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
