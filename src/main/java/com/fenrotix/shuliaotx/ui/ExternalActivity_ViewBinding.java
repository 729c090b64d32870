/*
 * Binds ExternalActivity's back row, title and WebView to its fields, and routes back taps to the
 * activity's no-argument onClick(). The back view is also kept here so unbind can remove its
 * listener after nulling the three fields. A second unbind throws.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back button, the title and the page view of ExternalActivity; back goes to
 * target.onClick.
 */
public class ExternalActivity_ViewBinding implements Unbinder {
  private ExternalActivity target;

  private View rlBackView;

  public ExternalActivity_ViewBinding(ExternalActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ExternalActivity_ViewBinding(final ExternalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument because rl_back is the only clickable view bound here.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.external_web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExternalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Dropping the listener breaks the reference from the back view to the activity captured in
    // the anonymous class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
