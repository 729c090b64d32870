/*
 * Wires the assets screen to AssetsActivity. The back row and the two balance TextViews go into
 * the activity's fields. The back row and the three rows assets_chongzhi, assets_record and
 * assets_duihuan each get a debounced listener that calls onClick(View), and the activity tells
 * them apart by view id. The four clickable views are kept in fields only so unbind can detach
 * their listeners. unbind also clears the activity's fields and can run once.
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
 * Binds the assets screen's balances; back and the three rows all route to onClick(View).
 */
public class AssetsActivity_ViewBinding implements Unbinder {
  private AssetsActivity target;

  private View view7f080207;

  private View view7f080040;

  private View view7f080041;

  private View view7f080042;

  public AssetsActivity_ViewBinding(AssetsActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AssetsActivity_ViewBinding(final AssetsActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept in view7f080207 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    // The debounced listener drops a tap that arrives before the previous debounced click has been
    // re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAllSlb = Utils.findRequiredViewAsType(source, R.id.all_slb, "field 'mAllSlb'", TextView.class);
    target.mAllJf = Utils.findRequiredViewAsType(source, R.id.all_jf, "field 'mAllJf'", TextView.class);
    // These rows have no field on the activity, and the View is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.assets_chongzhi, "method 'onClick'");
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assets_record, "method 'onClick'");
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assets_duihuan, "method 'onClick'");
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mAllSlb = null;
    target.mAllJf = null;

    // Each anonymous listener captures target, so detaching them drops the references from these
    // views back to the activity.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080042.setOnClickListener(null);
    view7f080042 = null;
  }
}
