/*
 * Binds TaTraceFragment's four view fields to views found by id in the inflated layout, and routes
 * clicks on the tishi view to target.onClick. TaTraceFragment creates it through ButterKnife.bind
 * in onCreateView and calls unbind in onDestroyView, which clears the fields and the listener and
 * may run only once.
 */
package com.fenrotix.shuliaotx.fragment.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class TaTraceFragment_ViewBinding implements Unbinder {
  private TaTraceFragment target;

  private View tishiView;

  public TaTraceFragment_ViewBinding(final TaTraceFragment target, View source) {
    this.target = target;

    View view;
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", PullToRefreshListView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // One lookup serves both the mTishi field and the click listener, and the description names
    // both for error messages.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'mTishi' and method 'onClick'");
    target.mTishi = Utils.castView(view, R.id.tishi, "field 'mTishi'", TextView.class);
    // Kept so that unbind can remove the listener once the target is cleared.
    tishiView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLookNull = Utils.findRequiredViewAsType(source, R.id.look_null, "field 'mLookNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaTraceFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfo = null;
    target.mText = null;
    target.mTishi = null;
    target.mLookNull = null;

    tishiView.setOnClickListener(null);
    tishiView = null;
  }
}
