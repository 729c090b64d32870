/*
 * Binds DeclarationActivity's views and click handling with ButterKnife. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches a debounced click
 * listener to eleven RelativeLayout rows, each forwarding to the activity's single onClick. Those
 * eleven rows are also kept in this object's own fields, so unbind can detach their listeners
 * after it has cleared the activity's fields. The instance is valid from construction until the
 * first unbind call.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class DeclarationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also records whether bindings are still live.
   */
  private DeclarationActivity target;

  /**
   * Each clickable row is kept here as well as in the activity, because unbind nulls the
   * activity's fields before removing these listeners.
   */
  private View rlBackClickView;

  private View saveClickView;

  private View infoOneClickView;

  private View infoTwoClickView;

  private View infoThreeClickView;

  private View infoFourClickView;

  private View infoFiveClickView;

  private View infoSixClickView;

  private View infoSevenClickView;

  private View rlMyAdvantageClickView;

  private View rlGetAlongClickView;

  public DeclarationActivity_ViewBinding(DeclarationActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DeclarationActivity_ViewBinding(final DeclarationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    // Throws IllegalStateException if the found view is not a RelativeLayout, so a layout change
    // of widget type surfaces here rather than later.
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // A click that arrives before the main thread re-enables it is dropped, and that enabled flag
    // is shared by every DebouncingOnClickListener, not just this row's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven rows call this same method, so DeclarationActivity.onClick has to tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", RelativeLayout.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup and cast in one step; the value text views get no listener and no entry in this
    // object's fields, since unbind only needs to null them on the activity.
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_one, "field 'mInfoOne' and method 'onClick'");
    target.mInfoOne = Utils.castView(view, R.id.info_one, "field 'mInfoOne'", RelativeLayout.class);
    infoOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_two, "field 'mInfoTwo' and method 'onClick'");
    target.mInfoTwo = Utils.castView(view, R.id.info_two, "field 'mInfoTwo'", RelativeLayout.class);
    infoTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_info_three, "field 'mTvInfoThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_three, "field 'mInfoThree' and method 'onClick'");
    target.mInfoThree = Utils.castView(view, R.id.info_three, "field 'mInfoThree'", RelativeLayout.class);
    infoThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoFour = Utils.findRequiredViewAsType(source, R.id.tv_info_four, "field 'mTvInfoFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_four, "field 'mInfoFour' and method 'onClick'");
    target.mInfoFour = Utils.castView(view, R.id.info_four, "field 'mInfoFour'", RelativeLayout.class);
    infoFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoFive = Utils.findRequiredViewAsType(source, R.id.tv_info_five, "field 'mTvInfoFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_five, "field 'mInfoFive' and method 'onClick'");
    target.mInfoFive = Utils.castView(view, R.id.info_five, "field 'mInfoFive'", RelativeLayout.class);
    infoFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoSix = Utils.findRequiredViewAsType(source, R.id.tv_info_six, "field 'mTvInfoSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_six, "field 'mInfoSix' and method 'onClick'");
    target.mInfoSix = Utils.castView(view, R.id.info_six, "field 'mInfoSix'", RelativeLayout.class);
    infoSixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoSeven = Utils.findRequiredViewAsType(source, R.id.tv_info_seven, "field 'mTvInfoSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_seven, "field 'mInfoSeven' and method 'onClick'");
    target.mInfoSeven = Utils.castView(view, R.id.info_seven, "field 'mInfoSeven'", RelativeLayout.class);
    infoSevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The advantage header and its three lines are plain text fields with no listener; only the
    // row wrapping them, bound below, reacts to clicks.
    target.mMyAdvantage = Utils.findRequiredViewAsType(source, R.id.my_advantage, "field 'mMyAdvantage'", TextView.class);
    target.mAdvantage01 = Utils.findRequiredViewAsType(source, R.id.advantage_01, "field 'mAdvantage01'", TextView.class);
    target.mAdvantage02 = Utils.findRequiredViewAsType(source, R.id.advantage_02, "field 'mAdvantage02'", TextView.class);
    target.mAdvantage03 = Utils.findRequiredViewAsType(source, R.id.advantage_03, "field 'mAdvantage03'", TextView.class);
    // The advantage row, like the rows before it, is held in a field for listener removal, while
    // the text views inside it are not.
    view = Utils.findRequiredView(source, R.id.rl_my_advantage, "field 'mRlMyAdvantage' and method 'onClick'");
    target.mRlMyAdvantage = Utils.castView(view, R.id.rl_my_advantage, "field 'mRlMyAdvantage'", RelativeLayout.class);
    rlMyAdvantageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three get-along text views are text only; clicks go through the rl_get_along row bound
    // right after them.
    target.mGetAlong01 = Utils.findRequiredViewAsType(source, R.id.get_along_01, "field 'mGetAlong01'", TextView.class);
    target.mGetAlong02 = Utils.findRequiredViewAsType(source, R.id.get_along_02, "field 'mGetAlong02'", TextView.class);
    target.mGetAlong03 = Utils.findRequiredViewAsType(source, R.id.get_along_03, "field 'mGetAlong03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_get_along, "field 'mRlGetAlong' and method 'onClick'");
    target.mRlGetAlong = Utils.castView(view, R.id.rl_get_along, "field 'mRlGetAlong'", RelativeLayout.class);
    rlGetAlongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the last listener; every anonymous listener captures the final target parameter,
        // which is why unbind must remove them to let the activity go.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local because the field is cleared two lines down, while the activity's view
    // fields still need nulling.
    DeclarationActivity target = this.target;
    // A second unbind call fails here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling all twenty-five view fields stops the activity from holding views of a layout that
    // is being torn down.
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
    target.mMyAdvantage = null;
    target.mAdvantage01 = null;
    target.mAdvantage02 = null;
    target.mAdvantage03 = null;
    target.mRlMyAdvantage = null;
    target.mGetAlong01 = null;
    target.mGetAlong02 = null;
    target.mGetAlong03 = null;
    target.mRlGetAlong = null;

    // Detaching listeners drops the views' references to the captured activity; the click-view
    // fields are then nulled so this object holds no views either.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    infoOneClickView.setOnClickListener(null);
    infoOneClickView = null;
    infoTwoClickView.setOnClickListener(null);
    infoTwoClickView = null;
    infoThreeClickView.setOnClickListener(null);
    infoThreeClickView = null;
    infoFourClickView.setOnClickListener(null);
    infoFourClickView = null;
    infoFiveClickView.setOnClickListener(null);
    infoFiveClickView = null;
    infoSixClickView.setOnClickListener(null);
    infoSixClickView = null;
    infoSevenClickView.setOnClickListener(null);
    infoSevenClickView = null;
    rlMyAdvantageClickView.setOnClickListener(null);
    rlMyAdvantageClickView = null;
    rlGetAlongClickView.setOnClickListener(null);
    rlGetAlongClickView = null;
  }
}
