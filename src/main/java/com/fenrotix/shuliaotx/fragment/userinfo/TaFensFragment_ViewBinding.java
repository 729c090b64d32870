/*
 * Fills TaFensFragment's view fields from its inflated layout and sends clicks on the tishi view
 * to the fragment's onClick. The constructor resolves and casts each required id, and keeps tishi
 * in tishiView so that unbind can remove its listener as well as set the fields to null.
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

public class TaFensFragment_ViewBinding implements Unbinder {
  private TaFensFragment target;

  private View tishiView;

  public TaFensFragment_ViewBinding(final TaFensFragment target, View source) {
    this.target = target;

    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", PullToRefreshListView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    View view;
    // tishi is found once and then cast, because the same view is both a field and a click source;
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'mTishi' and method 'onClick'");
    target.mTishi = Utils.castView(view, R.id.tishi, "field 'mTishi'", TextView.class);
    tishiView = view;
    // ButterKnife's DebouncingOnClickListener routes the click through doClick, which calls
    // target.onClick.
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
    TaFensFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfo = null;
    target.mText = null;
    target.mTishi = null;
    target.mLookNull = null;

    // Removing the listener drops the anonymous listener's reference to the fragment before the
    // view reference is cleared.
    tishiView.setOnClickListener(null);
    tishiView = null;
  }
}
