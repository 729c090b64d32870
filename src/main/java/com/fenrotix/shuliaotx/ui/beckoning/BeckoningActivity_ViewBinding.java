/*
 * Connects BeckoningActivity's nine view fields to its layout and sends taps on six rows (rl_back,
 * write_num, see_result, see_details, my_num, set_state) to onClick(View). Each listener forwards
 * the tapped view, so onClick tells the rows apart by view id. The numbered fields keep those six
 * views only so unbind can detach their listeners. unbind clears the fields, then the listeners,
 * then the target, and a second call throws.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class BeckoningActivity_ViewBinding implements Unbinder {
  private BeckoningActivity target;

  /**
   * Each of the six View fields holds one clickable row, so that unbind can remove the listener
   * set on it.
   */
  private View view2131297181;

  private View view2131297594;

  private View view2131297271;

  private View view2131297270;

  private View view2131296942;

  private View view2131297281;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  public BeckoningActivity_ViewBinding(BeckoningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a view of another type, makes construction throw, so
   * the layout must provide all nine ids.
   */
  public BeckoningActivity_ViewBinding(final BeckoningActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // Debounced listeners drop taps that come before they re-enable themselves, so a quick double
    // tap on a row opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_num, "field 'mWriteNum' and method 'onClick'");
    target.mWriteNum = Utils.castView(view, R.id.write_num, "field 'mWriteNum'", RelativeLayout.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_result, "field 'mSeeResult' and method 'onClick'");
    target.mSeeResult = Utils.castView(view, R.id.see_result, "field 'mSeeResult'", RelativeLayout.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_details, "field 'mSeeDetails' and method 'onClick'");
    target.mSeeDetails = Utils.castView(view, R.id.see_details, "field 'mSeeDetails'", RelativeLayout.class);
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon and the two text views are looked up without listeners; initView changes only the
    // label text and the notice's visibility.
    target.mIvWriteNum = Utils.findRequiredViewAsType(source, R.id.iv_write_num, "field 'mIvWriteNum'", ImageView.class);
    target.mTvWriteNum = Utils.findRequiredViewAsType(source, R.id.tv_write_num, "field 'mTvWriteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_num, "field 'mMyNum' and method 'onClick'");
    target.mMyNum = Utils.castView(view, R.id.my_num, "field 'mMyNum'", RelativeLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_state, "field 'mSetState' and method 'onClick'");
    target.mSetState = Utils.castView(view, R.id.set_state, "field 'mSetState'", RelativeLayout.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoOut = Utils.findRequiredViewAsType(source, R.id.no_out, "field 'mNoOut'", TextView.class);
  }

  @Override
  public void unbind() {
    BeckoningActivity target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code that reads these fields gets null instead of views from a detached layout.
    target.mRlBack = null;
    target.mWriteNum = null;
    target.mSeeResult = null;
    target.mSeeDetails = null;
    target.mIvWriteNum = null;
    target.mTvWriteNum = null;
    target.mMyNum = null;
    target.mSetState = null;
    target.mNoOut = null;

    // Each kept row loses its listener, so the anonymous listener classes no longer hold the
    // activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;

    this.target = null;
  }
}
