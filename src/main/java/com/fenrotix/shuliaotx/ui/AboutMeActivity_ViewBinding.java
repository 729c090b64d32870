/*
 * Looks up AboutMeActivity's back button and content text in source and routes back clicks to
 * target.onClick. On unbind it clears the fields and removes the listener; unbind may run only
 * once.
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
 * Binds the back button and the text of AboutMeActivity; back goes to target.onClick.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to target.
   */
  private View rlBackView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.mAboutMeContent = Utils.findRequiredViewAsType(source, R.id.about_me_content, "field 'mAboutMeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mAboutMeContent = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
