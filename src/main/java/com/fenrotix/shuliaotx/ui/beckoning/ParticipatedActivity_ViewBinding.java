/*
 * Wires ParticipatedActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching field and sends clicks on the back view to onClick. unbind reverses
 * this by nulling those fields and removing the listener, and it may run only once.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class ParticipatedActivity_ViewBinding implements Unbinder {
    private ParticipatedActivity target;

    private View rlBackView;

    public ParticipatedActivity_ViewBinding(ParticipatedActivity target) {
        // With no view given, lookups start from the activity window's decor view, so
        // setContentView must have run first.
        this (target, target.getWindow ().getDecorView ());
    }

    public ParticipatedActivity_ViewBinding(final ParticipatedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView (source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
        target.mRlBack = Utils.castView (view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // Kept so unbind can remove the listener from the back view.
        rlBackView = view;
        // The debouncing listener ignores a click that comes right after another, so rapid taps
        // call onClick once.
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick ();
            }
        });
        // Each lookup throws if the id is missing or the view is not of the given type; the string
        // names the field in that message.
        target.mTvTitle = Utils.findRequiredViewAsType (source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mParticipated = Utils.findRequiredViewAsType (source, R.id.participated, "field 'mParticipated'", PullToRefreshListView.class);
        target.mActionHas = Utils.findRequiredViewAsType (source, R.id.action_has, "field 'mActionHas'", LinearLayout.class);
        target.mActionNull = Utils.findRequiredViewAsType (source, R.id.action_null, "field 'mActionNull'", ImageView.class);
    }

    @Override
    public void unbind() {
        ParticipatedActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        this.target = null;

        target.mRlBack = null;
        target.mTvTitle = null;
        target.mParticipated = null;
        target.mActionHas = null;
        target.mActionNull = null;

        rlBackView.setOnClickListener (null);
        rlBackView = null;
    }
}
