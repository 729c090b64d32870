/*
 * Binds the basic-info form of BasicInfoActivity. It looks up rows, their TextView labels, an
 * EditText and several ImageView indicators under a root view, stores each in an activity field,
 * and sends clicks on 24 of them to the activity's one onClick method. Because every listener
 * calls that same method, onClick must tell rows apart by the clicked view. The constructor binds
 * everything in one pass, and unbind reverses it by nulling the activity's fields and detaching
 * the 24 listeners, only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is held only until unbind, and null afterwards marks the bindings as cleared.
   */
  private BasicInfoActivity target;

  /**
   * Each field below keeps a clicked view only so that unbind can remove its listener. Views that
   * are just read, such as the TextView labels, need no such field.
   */
  private View rlBackView;
  private View saveView;
  private View infoOneView;
  private View infoTwoView;
  private View infoThreeView;
  private View infoFourView;
  private View infoFiveView;
  private View infoSixView;
  private View infoSevenView;
  private View infoEightView;
  private View infoNineView;
  private View infoTenView;
  private View infoOneoneView;
  private View infoOnetwoView;
  private View infoOnethreeView;
  private View infoOnefourView;
  private View infoOnefiveView;
  private View infoOnesixView;
  private View infoOnesevenView;
  private View infoOneeightView;
  private View infoOnenineView;
  private View infoOnetenView;
  private View infoTwooneView;
  private View infoDegreeTypeView;

  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    // Lookups run top to bottom. If one throws, the fields and listeners set before it stay in
    // place, and because this object is never returned, unbind cannot clear them.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is absent under source, and castView throws if the view is not a RelativeLayout. The string
    // serves only that message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks until a task posted to the clicked view
    // re-enables them, so a fast double tap reaches onClick once. The same pattern repeats for
    // every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick has to branch on its id, here R.id.rl_back.
        target.onClick(p0);
      }
    });
    // Save goes through the same onClick as back, so whatever saving does depends on the
    // activity's branch for R.id.save.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", RelativeLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Numbered rows pair a label TextView with a clickable RelativeLayout. The label is fetched
    // with findRequiredViewAsType because it gets no listener, while the row goes through
    // findRequiredView and castView so it can be kept for unbind.
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_one, "field 'mInfoOne' and method 'onClick'");
    target.mInfoOne = Utils.castView(view, R.id.info_one, "field 'mInfoOne'", RelativeLayout.class);
    // This reference is stored so unbind can detach the listener, because unbind nulls the
    // activity's mInfoOne before it removes listeners.
    infoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second row repeats the first row's steps with its own ids. A missing or mistyped id in
    // the layout fails here at bind time, not at the first tap.
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_two, "field 'mInfoTwo' and method 'onClick'");
    target.mInfoTwo = Utils.castView(view, R.id.info_two, "field 'mInfoTwo'", RelativeLayout.class);
    infoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids follow tv_info_X for the label and info_X for the row. Renaming a layout id means
    // changing both strings here and the matching branch in the activity's onClick.
    target.mTvInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_info_three, "field 'mTvInfoThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_three, "field 'mInfoThree' and method 'onClick'");
    target.mInfoThree = Utils.castView(view, R.id.info_three, "field 'mInfoThree'", RelativeLayout.class);
    infoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoFour = Utils.findRequiredViewAsType(source, R.id.tv_info_four, "field 'mTvInfoFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_four, "field 'mInfoFour' and method 'onClick'");
    target.mInfoFour = Utils.castView(view, R.id.info_four, "field 'mInfoFour'", RelativeLayout.class);
    infoFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoFive = Utils.findRequiredViewAsType(source, R.id.tv_info_five, "field 'mTvInfoFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_five, "field 'mInfoFive' and method 'onClick'");
    target.mInfoFive = Utils.castView(view, R.id.info_five, "field 'mInfoFive'", RelativeLayout.class);
    infoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoSix = Utils.findRequiredViewAsType(source, R.id.tv_info_six, "field 'mTvInfoSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_six, "field 'mInfoSix' and method 'onClick'");
    target.mInfoSix = Utils.castView(view, R.id.info_six, "field 'mInfoSix'", RelativeLayout.class);
    infoSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label and row are separate required lookups, so removing either from the layout stops
    // the whole screen from binding, not just this row.
    target.mTvInfoSeven = Utils.findRequiredViewAsType(source, R.id.tv_info_seven, "field 'mTvInfoSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_seven, "field 'mInfoSeven' and method 'onClick'");
    target.mInfoSeven = Utils.castView(view, R.id.info_seven, "field 'mInfoSeven'", RelativeLayout.class);
    infoSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoEight = Utils.findRequiredViewAsType(source, R.id.tv_info_eight, "field 'mTvInfoEight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_eight, "field 'mInfoEight' and method 'onClick'");
    target.mInfoEight = Utils.castView(view, R.id.info_eight, "field 'mInfoEight'", RelativeLayout.class);
    infoEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoNine = Utils.findRequiredViewAsType(source, R.id.tv_info_nine, "field 'mTvInfoNine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_nine, "field 'mInfoNine' and method 'onClick'");
    target.mInfoNine = Utils.castView(view, R.id.info_nine, "field 'mInfoNine'", RelativeLayout.class);
    infoNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row ten ends the first series. The ids that follow are named oneone through oneten but are
    // bound the same way.
    target.mTvInfoTen = Utils.findRequiredViewAsType(source, R.id.tv_info_ten, "field 'mTvInfoTen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_ten, "field 'mInfoTen' and method 'onClick'");
    target.mInfoTen = Utils.castView(view, R.id.info_ten, "field 'mInfoTen'", RelativeLayout.class);
    infoTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOneone = Utils.findRequiredViewAsType(source, R.id.tv_info_oneone, "field 'mTvInfoOneone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_oneone, "field 'mInfoOneone' and method 'onClick'");
    target.mInfoOneone = Utils.castView(view, R.id.info_oneone, "field 'mInfoOneone'", RelativeLayout.class);
    infoOneoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOnetwo = Utils.findRequiredViewAsType(source, R.id.tv_info_onetwo, "field 'mTvInfoOnetwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onetwo, "field 'mInfoOnetwo' and method 'onClick'");
    target.mInfoOnetwo = Utils.castView(view, R.id.info_onetwo, "field 'mInfoOnetwo'", RelativeLayout.class);
    infoOnetwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An id that exists but holds a different widget type, such as a TextView where a
    // RelativeLayout is expected, fails in castView and reports the quoted field name.
    target.mTvInfoOnethree = Utils.findRequiredViewAsType(source, R.id.tv_info_onethree, "field 'mTvInfoOnethree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onethree, "field 'mInfoOnethree' and method 'onClick'");
    target.mInfoOnethree = Utils.castView(view, R.id.info_onethree, "field 'mInfoOnethree'", RelativeLayout.class);
    infoOnethreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOnefour = Utils.findRequiredViewAsType(source, R.id.tv_info_onefour, "field 'mTvInfoOnefour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onefour, "field 'mInfoOnefour' and method 'onClick'");
    target.mInfoOnefour = Utils.castView(view, R.id.info_onefour, "field 'mInfoOnefour'", RelativeLayout.class);
    infoOnefourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOnefive = Utils.findRequiredViewAsType(source, R.id.tv_info_onefive, "field 'mTvInfoOnefive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onefive, "field 'mInfoOnefive' and method 'onClick'");
    target.mInfoOnefive = Utils.castView(view, R.id.info_onefive, "field 'mInfoOnefive'", RelativeLayout.class);
    infoOnefiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOnesix = Utils.findRequiredViewAsType(source, R.id.tv_info_onesix, "field 'mTvInfoOnesix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onesix, "field 'mInfoOnesix' and method 'onClick'");
    target.mInfoOnesix = Utils.castView(view, R.id.info_onesix, "field 'mInfoOnesix'", RelativeLayout.class);
    infoOnesixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOneseven = Utils.findRequiredViewAsType(source, R.id.tv_info_oneseven, "field 'mTvInfoOneseven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_oneseven, "field 'mInfoOneseven' and method 'onClick'");
    target.mInfoOneseven = Utils.castView(view, R.id.info_oneseven, "field 'mInfoOneseven'", RelativeLayout.class);
    infoOnesevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOneeight = Utils.findRequiredViewAsType(source, R.id.tv_info_oneeight, "field 'mTvInfoOneeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_oneeight, "field 'mInfoOneeight' and method 'onClick'");
    target.mInfoOneeight = Utils.castView(view, R.id.info_oneeight, "field 'mInfoOneeight'", RelativeLayout.class);
    infoOneeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each stored view here is the same object as the activity's matching field until unbind nulls
    // both.
    target.mTvInfoOnenine = Utils.findRequiredViewAsType(source, R.id.tv_info_onenine, "field 'mTvInfoOnenine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_onenine, "field 'mInfoOnenine' and method 'onClick'");
    target.mInfoOnenine = Utils.castView(view, R.id.info_onenine, "field 'mInfoOnenine'", RelativeLayout.class);
    infoOnenineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfoOneten = Utils.findRequiredViewAsType(source, R.id.tv_info_oneten, "field 'mTvInfoOneten'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_oneten, "field 'mInfoOneten' and method 'onClick'");
    target.mInfoOneten = Utils.castView(view, R.id.info_oneten, "field 'mInfoOneten'", RelativeLayout.class);
    infoOnetenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ImageViews get no listener, so each is fetched and typed in one call and never joins
    // the stored click views.
    target.mDegreeNext = Utils.findRequiredViewAsType(source, R.id.degree_next, "field 'mDegreeNext'", ImageView.class);
    target.mSchoolNext = Utils.findRequiredViewAsType(source, R.id.school_next, "field 'mSchoolNext'", ImageView.class);
    // Unlike the rows, the clickable view here is the EditText itself. A tap on the text field
    // reaches onClick with id tv_info_twoone, not the info_twoone container's id.
    view = Utils.findRequiredView(source, R.id.tv_info_twoone, "field 'mTvInfoTwoone' and method 'onClick'");
    target.mTvInfoTwoone = Utils.castView(view, R.id.tv_info_twoone, "field 'mTvInfoTwoone'", EditText.class);
    infoTwooneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is bound as a field but gets no listener, so this class routes no clicks from
    // its area outside the EditText.
    target.mInfoTwoone = Utils.findRequiredViewAsType(source, R.id.info_twoone, "field 'mInfoTwoone'", RelativeLayout.class);
    // The degree-type label and the nation and birthday indicators are fetched between the
    // EditText and the degree-type row. This order only decides which missing id is reported
    // first.
    target.mTvInfoDegreeType = Utils.findRequiredViewAsType(source, R.id.tv_info_degree_type, "field 'mTvInfoDegreeType'", TextView.class);
    target.mDegreeTypeNext = Utils.findRequiredViewAsType(source, R.id.degree_type_next, "field 'mDegreeTypeNext'", ImageView.class);
    target.mNationNext = Utils.findRequiredViewAsType(source, R.id.nation_next, "field 'mNationNext'", ImageView.class);
    target.mBirthdayNext = Utils.findRequiredViewAsType(source, R.id.birthday_next, "field 'mBirthdayNext'", ImageView.class);
    // The degree-type row is the last clickable view bound, and unbind removes its listener last
    // as well.
    view = Utils.findRequiredView(source, R.id.info_degree_type, "field 'mInfoDegreeType' and method 'onClick'");
    target.mInfoDegreeType = Utils.castView(view, R.id.info_degree_type, "field 'mInfoDegreeType'", RelativeLayout.class);
    infoDegreeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before any of the activity's fields are
    // touched.
    BasicInfoActivity target = this.target;
    // A repeated unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the activity that reads these fields gets null, so it must not use
    // them once unbind has run.
    target.mRlBack = null;
    target.mSave = null;
    target.mTvInfoOne = null;
    target.mInfoOne = null;
    target.mTvInfoTwo = null;
    target.mInfoTwo = null;
    target.mTvInfoThree = null;
    target.mInfoThree = null;
    target.mTvInfoFour = null;
    target.mInfoFour = null;
    target.mTvInfoFive = null;
    target.mInfoFive = null;
    target.mTvInfoSix = null;
    target.mInfoSix = null;
    target.mTvInfoSeven = null;
    target.mInfoSeven = null;
    target.mTvInfoEight = null;
    target.mInfoEight = null;
    target.mTvInfoNine = null;
    target.mInfoNine = null;
    target.mTvInfoTen = null;
    target.mInfoTen = null;
    target.mTvInfoOneone = null;
    target.mInfoOneone = null;
    target.mTvInfoOnetwo = null;
    target.mInfoOnetwo = null;
    target.mTvInfoOnethree = null;
    target.mInfoOnethree = null;
    target.mTvInfoOnefour = null;
    target.mInfoOnefour = null;
    target.mTvInfoOnefive = null;
    target.mInfoOnefive = null;
    target.mTvInfoOnesix = null;
    target.mInfoOnesix = null;
    target.mTvInfoOneseven = null;
    target.mInfoOneseven = null;
    target.mTvInfoOneeight = null;
    target.mInfoOneeight = null;
    target.mTvInfoOnenine = null;
    target.mInfoOnenine = null;
    target.mTvInfoOneten = null;
    target.mInfoOneten = null;
    // The ImageViews, the info_twoone container and the labels have no listener to remove, so
    // nulling their fields is all unbind does for them.
    target.mDegreeNext = null;
    target.mSchoolNext = null;
    target.mTvInfoTwoone = null;
    target.mInfoTwoone = null;
    target.mTvInfoDegreeType = null;
    target.mDegreeTypeNext = null;
    target.mNationNext = null;
    target.mBirthdayNext = null;
    target.mInfoDegreeType = null;

    // Listeners are removed through the stored views because the activity fields were nulled
    // above. Each anonymous listener holds the activity, so one left attached would keep the
    // activity reachable from that view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    infoOneView.setOnClickListener(null);
    infoOneView = null;
    infoTwoView.setOnClickListener(null);
    infoTwoView = null;
    infoThreeView.setOnClickListener(null);
    infoThreeView = null;
    infoFourView.setOnClickListener(null);
    infoFourView = null;
    infoFiveView.setOnClickListener(null);
    infoFiveView = null;
    infoSixView.setOnClickListener(null);
    infoSixView = null;
    infoSevenView.setOnClickListener(null);
    infoSevenView = null;
    infoEightView.setOnClickListener(null);
    infoEightView = null;
    infoNineView.setOnClickListener(null);
    infoNineView = null;
    infoTenView.setOnClickListener(null);
    infoTenView = null;
    infoOneoneView.setOnClickListener(null);
    infoOneoneView = null;
    infoOnetwoView.setOnClickListener(null);
    infoOnetwoView = null;
    infoOnethreeView.setOnClickListener(null);
    infoOnethreeView = null;
    infoOnefourView.setOnClickListener(null);
    infoOnefourView = null;
    infoOnefiveView.setOnClickListener(null);
    infoOnefiveView = null;
    infoOnesixView.setOnClickListener(null);
    infoOnesixView = null;
    infoOnesevenView.setOnClickListener(null);
    infoOnesevenView = null;
    infoOneeightView.setOnClickListener(null);
    infoOneeightView = null;
    infoOnenineView.setOnClickListener(null);
    infoOnenineView = null;
    infoOnetenView.setOnClickListener(null);
    infoOnetenView = null;
    // The EditText's listener is detached through infoTwooneView, whose name lacks the tv prefix
    // of the activity field it mirrors.
    infoTwooneView.setOnClickListener(null);
    infoTwooneView = null;
    // After this step the object holds no views and no activity.
    infoDegreeTypeView.setOnClickListener(null);
    infoDegreeTypeView = null;
  }
}
