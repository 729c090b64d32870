/*
 * ButterKnife binding for TaVisitFragment. The constructor finds the four views in source by id
 * and stores them in the fragment's fields, and routes tishi clicks to onClick through a
 * debouncing listener. unbind nulls those fields and detaches that listener.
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

public class TaVisitFragment_ViewBinding implements Unbinder {
  private TaVisitFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tishiView;

  public TaVisitFragment_ViewBinding(final TaVisitFragment target, View source) {
    this.target = target;

    View view;
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", PullToRefreshListView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // Throws if tishi is missing from the layout, naming both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'mTishi' and method 'onClick'");
    target.mTishi = Utils.castView(view, R.id.tishi, "field 'mTishi'", TextView.class);
    tishiView = view;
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
    TaVisitFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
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
