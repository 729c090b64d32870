/*
 * Binds views from a DepthFindingActivity layout to that activity's fields and sends clicks on
 * thirteen of them to its one onClick method. The constructor looks up each view by id under a
 * source view, casts it to the field's type and assigns it to the target. For clickable views it
 * also keeps the raw view here and installs a debouncing listener. unbind reverses this: it clears
 * every target field, detaches every listener and drops the stored views, and it may only succeed
 * once per binding.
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
 * Implements Unbinder so the activity can release its views with one unbind call, which must come
 * after one of the constructors has completed.
 */
public class DepthFindingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private DepthFindingActivity target;

  /**
   * Raw references to the clickable views, kept here because unbind clears the activity's fields
   * before it needs these to remove the listeners.
   */
  private View rlBackView;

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

  private View searchView;

  /**
   * Searches the window's decor view, so the activity's content must already be set. Every lookup
   * is required, and a missing id fails the whole binding.
   */
  public DepthFindingActivity_ViewBinding(DepthFindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each step below follows one pattern: find by id, cast, assign to target, and for clickable
   * views store the view and attach a listener. If an id is missing or a view has the wrong class,
   * an exception names the field and breaks off the rest of the binding.
   */
  public DepthFindingActivity_ViewBinding(final DepthFindingActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because the same object is needed twice: cast for the
    // field and as a plain View for the stored reference and listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener wraps the click so that a rapid repeat tap does not reach doClick
    // a second time before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method with the clicked view, so onClick has to
        // tell the buttons apart by v.getId().
        target.onClick(v);
      }
    });
    // The TextView fields are only assigned, with no listener and no stored view, so unbind just
    // nulls them.
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_one, "field 'mInfoOne' and method 'onClick'");
    target.mInfoOne = Utils.castView(view, R.id.info_one, "field 'mInfoOne'", RelativeLayout.class);
    infoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_two, "field 'mInfoTwo' and method 'onClick'");
    target.mInfoTwo = Utils.castView(view, R.id.info_two, "field 'mInfoTwo'", RelativeLayout.class);
    infoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_info_three, "field 'mTvInfoThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_three, "field 'mInfoThree' and method 'onClick'");
    target.mInfoThree = Utils.castView(view, R.id.info_three, "field 'mInfoThree'", RelativeLayout.class);
    infoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoFour = Utils.findRequiredViewAsType(source, R.id.tv_info_four, "field 'mTvInfoFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_four, "field 'mInfoFour' and method 'onClick'");
    target.mInfoFour = Utils.castView(view, R.id.info_four, "field 'mInfoFour'", RelativeLayout.class);
    infoFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoFive = Utils.findRequiredViewAsType(source, R.id.tv_info_five, "field 'mTvInfoFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_five, "field 'mInfoFive' and method 'onClick'");
    target.mInfoFive = Utils.castView(view, R.id.info_five, "field 'mInfoFive'", RelativeLayout.class);
    infoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoSix = Utils.findRequiredViewAsType(source, R.id.tv_info_six, "field 'mTvInfoSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_six, "field 'mInfoSix' and method 'onClick'");
    target.mInfoSix = Utils.castView(view, R.id.info_six, "field 'mInfoSix'", RelativeLayout.class);
    infoSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoSeven = Utils.findRequiredViewAsType(source, R.id.tv_info_seven, "field 'mTvInfoSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_seven, "field 'mInfoSeven' and method 'onClick'");
    target.mInfoSeven = Utils.castView(view, R.id.info_seven, "field 'mInfoSeven'", RelativeLayout.class);
    infoSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoEight = Utils.findRequiredViewAsType(source, R.id.tv_info_eight, "field 'mTvInfoEight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_eight, "field 'mInfoEight' and method 'onClick'");
    target.mInfoEight = Utils.castView(view, R.id.info_eight, "field 'mInfoEight'", RelativeLayout.class);
    infoEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoNine = Utils.findRequiredViewAsType(source, R.id.tv_info_nine, "field 'mTvInfoNine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_nine, "field 'mInfoNine' and method 'onClick'");
    target.mInfoNine = Utils.castView(view, R.id.info_nine, "field 'mInfoNine'", RelativeLayout.class);
    infoNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoTen = Utils.findRequiredViewAsType(source, R.id.tv_info_ten, "field 'mTvInfoTen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_ten, "field 'mInfoTen' and method 'onClick'");
    target.mInfoTen = Utils.castView(view, R.id.info_ten, "field 'mInfoTen'", RelativeLayout.class);
    infoTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInfoOneone = Utils.findRequiredViewAsType(source, R.id.tv_info_oneone, "field 'mTvInfoOneone'", TextView.class);
    // These ids and field names are used exactly as the layout and activity define them.
    view = Utils.findRequiredView(source, R.id.info_oneone, "field 'mInfoOneone' and method 'onClick'");
    target.mInfoOneone = Utils.castView(view, R.id.info_oneone, "field 'mInfoOneone'", RelativeLayout.class);
    infoOneoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the only clickable view cast to TextView rather than RelativeLayout, so its layout
    // element must be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    // The cast checks the view's actual class, so the field type and the layout element must stay
    // in step.
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a second
    // call throws at the check instead of clearing things twice.
    DepthFindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after their hierarchy is gone.
    // The order matches the binding order, which makes additions easy to check.
    target.mRlBack = null;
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
    target.mSearch = null;

    // The anonymous listeners capture the final target parameter, so each view keeps the activity
    // reachable until its listener is removed. The stored views are used here because the target
    // fields were nulled above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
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
    // Dropping the last stored view leaves the binding holding no references to the target or its
    // views.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
