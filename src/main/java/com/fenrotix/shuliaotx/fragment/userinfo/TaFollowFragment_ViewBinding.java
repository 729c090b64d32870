/*
 * Binds TaFollowFragment's four view fields to views found by id in the inflated layout, and
 * routes clicks on the tishi view to target.onClick. The constructor does all the binding. unbind
 * clears the fields and the listener and may run only once.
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

public class TaFollowFragment_ViewBinding implements Unbinder {
  private TaFollowFragment target;

  private View tishiView;

  public TaFollowFragment_ViewBinding(final TaFollowFragment target, View source) {
    this.target = target;

    View view;
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", PullToRefreshListView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // The tishi view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'mTishi' and method 'onClick'");
    target.mTishi = Utils.castView(view, R.id.tishi, "field 'mTishi'", TextView.class);
    // Kept so that unbind can detach the listener after the target is gone.
    tishiView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so onClick runs once per tap.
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
    TaFollowFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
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
