/*
 * Binds DuiHuanJFActivity's views by id from a source view and routes clicks on the back, help and
 * exchange views to the activity's single onClick, which switches on the view id. Each clickable
 * view is also kept here so that unbind can detach its listener; unbind clears the target's view
 * fields and throws if it is called twice.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class DuiHuanJFActivity_ViewBinding implements Unbinder {
    private DuiHuanJFActivity target;

    private View viewRlBack;

    private View viewHelp;

    private View viewDuihuan;

    public DuiHuanJFActivity_ViewBinding(DuiHuanJFActivity target) {
        // With no source given, ids are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DuiHuanJFActivity_ViewBinding(final DuiHuanJFActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the given description in its
        // message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // DebouncingOnClickListener drops a further click that comes before the current one has
        // finished, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onClick'");
        target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.mAllSlb = Utils.findRequiredViewAsType(source, R.id.all_slb, "field 'mAllSlb'", TextView.class);
        target.mAllJf = Utils.findRequiredViewAsType(source, R.id.all_jf, "field 'mAllJf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.duihuan, "field 'mDuihuan' and method 'onClick'");
        target.mDuihuan = Utils.castView(view, R.id.duihuan, "field 'mDuihuan'", ImageView.class);
        viewDuihuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
        target.mDuihuanlv = Utils.findRequiredViewAsType(source, R.id.duihuanlv, "field 'mDuihuanlv'", TextView.class);
        target.mSurplusSLB = Utils.findRequiredViewAsType(source, R.id.surplus_slb, "field 'mSurplusSLB'", TextView.class);
    }

    @Override
    public void unbind() {
        DuiHuanJFActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlBack = null;
        target.mHelp = null;
        target.mAllSlb = null;
        target.mAllJf = null;
        target.mDuihuan = null;
        target.mEdit = null;
        target.mDuihuanlv = null;
        target.mSurplusSLB = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous click handlers.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewDuihuan.setOnClickListener(null);
        viewDuihuan = null;
    }
}
