/*
 * Binds a MateRequireActivity to its layout. The constructor looks up a back RelativeLayout, a
 * save RelativeLayout and nine pairs of a TextView and a RelativeLayout, and stores each in the
 * matching activity field. Clicks on all eleven RelativeLayouts go to the activity's single
 * onClick method. Those eleven views are also kept in this object's own fields, so that unbind can
 * detach their listeners later. Binding needs the layout to be in place first, and unbind may run
 * only once; after it, the activity's bound fields are null and the views no longer call back into
 * it.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class MateRequireActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and a null here is how a second unbind call is
     * detected.
     */
    private MateRequireActivity target;

    /**
     * This field and the ten like it below each hold one clickable view whose listener the
     * constructor set. They exist only so unbind can remove those listeners.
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

    public MateRequireActivity_ViewBinding(MateRequireActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root that contains the ids, so the activity can be bound against a view other
     * than its window. The target is final so the anonymous listeners can capture it.
     */
    public MateRequireActivity_ViewBinding(final MateRequireActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent, so a missing view fails at bind time rather than as a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
        // castView fails the same way if the view found is not a RelativeLayout.
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops a repeated click that arrives in quick succession. It
        // passes the clicked view through so onClick can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The save button follows the same pattern as the back button and feeds the same onClick.
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", RelativeLayout.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The TextViews are found and cast in one call and get no listener, so unbind only has to
        // null them.
        target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
        // Each of the nine info rows repeats this order: first its TextView, then its clickable
        // RelativeLayout wired to the shared onClick.
        view = Utils.findRequiredView(source, R.id.info_one, "field 'mInfoOne' and method 'onClick'");
        target.mInfoOne = Utils.castView(view, R.id.info_one, "field 'mInfoOne'", RelativeLayout.class);
        infoOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_two, "field 'mInfoTwo' and method 'onClick'");
        target.mInfoTwo = Utils.castView(view, R.id.info_two, "field 'mInfoTwo'", RelativeLayout.class);
        infoTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_info_three, "field 'mTvInfoThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_three, "field 'mInfoThree' and method 'onClick'");
        target.mInfoThree = Utils.castView(view, R.id.info_three, "field 'mInfoThree'", RelativeLayout.class);
        infoThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoFour = Utils.findRequiredViewAsType(source, R.id.tv_info_four, "field 'mTvInfoFour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_four, "field 'mInfoFour' and method 'onClick'");
        target.mInfoFour = Utils.castView(view, R.id.info_four, "field 'mInfoFour'", RelativeLayout.class);
        infoFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoFive = Utils.findRequiredViewAsType(source, R.id.tv_info_five, "field 'mTvInfoFive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_five, "field 'mInfoFive' and method 'onClick'");
        target.mInfoFive = Utils.castView(view, R.id.info_five, "field 'mInfoFive'", RelativeLayout.class);
        infoFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoSix = Utils.findRequiredViewAsType(source, R.id.tv_info_six, "field 'mTvInfoSix'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_six, "field 'mInfoSix' and method 'onClick'");
        target.mInfoSix = Utils.castView(view, R.id.info_six, "field 'mInfoSix'", RelativeLayout.class);
        infoSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoSeven = Utils.findRequiredViewAsType(source, R.id.tv_info_seven, "field 'mTvInfoSeven'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_seven, "field 'mInfoSeven' and method 'onClick'");
        target.mInfoSeven = Utils.castView(view, R.id.info_seven, "field 'mInfoSeven'", RelativeLayout.class);
        infoSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvInfoEight = Utils.findRequiredViewAsType(source, R.id.tv_info_eight, "field 'mTvInfoEight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_eight, "field 'mInfoEight' and method 'onClick'");
        target.mInfoEight = Utils.castView(view, R.id.info_eight, "field 'mInfoEight'", RelativeLayout.class);
        infoEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This is the last row. Adding a tenth row means a new id pair here, a new View field, and
        // matching clearing lines in unbind.
        target.mTvInfoNine = Utils.findRequiredViewAsType(source, R.id.tv_info_nine, "field 'mTvInfoNine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.info_nine, "field 'mInfoNine' and method 'onClick'");
        target.mInfoNine = Utils.castView(view, R.id.info_nine, "field 'mInfoNine'", RelativeLayout.class);
        infoNineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * unbind copies target into a local so the null check and the clearing act on one value. A
     * second call throws IllegalStateException instead of clearing twice.
     */
    @Override
    public void unbind() {
        MateRequireActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets means a failure partway through still leaves the
        // binding marked as cleared.
        this.target = null;

        // Nulling the activity's fields drops its references to the views. Any activity code that
        // touches them after unbind sees null.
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

        // Removing each listener cuts the path from the view back to the activity, because every
        // anonymous listener holds target. The stored View field is then cleared as well.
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
    }
}
