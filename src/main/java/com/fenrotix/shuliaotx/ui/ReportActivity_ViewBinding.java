/*
 * Binds ReportActivity's back and report_submit buttons, which both forward taps to onClick. It
 * also looks up the report_content text box and the report_pics list, without listeners. unbind
 * may run once: it nulls the four activity fields, then detaches the two listeners through the
 * views this binding kept.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back and submit buttons, the reason box and the picture grid of ReportActivity; both
 * buttons' clicks go to target.onClick.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as cleared; unbind checks this first.
   */
  private ReportActivity target;

  private View rlBackView;

  private View reportSubmitView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one onClick, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.report_submit, "field 'mReportSubmit' and method 'onClick'");
    target.mReportSubmit = Utils.castView(view, R.id.report_submit, "field 'mReportSubmit'", TextView.class);
    reportSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // report_content must be an EditText and report_pics a RecyclerView, or findRequiredViewAsType
    // throws IllegalStateException.
    target.mReportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'mReportContent'", EditText.class);
    target.mReportPics = Utils.findRequiredViewAsType(source, R.id.report_pics, "field 'mReportPics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mReportSubmit = null;
    target.mReportContent = null;
    target.mReportPics = null;

    // Clearing the listeners releases the anonymous listeners, which hold the final target
    // captured in the constructor.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    reportSubmitView.setOnClickListener(null);
    reportSubmitView = null;
  }
}
