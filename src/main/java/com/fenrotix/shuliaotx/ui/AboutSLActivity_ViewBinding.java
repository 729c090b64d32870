/*
 * Binds AboutSLActivity's back button and version text from source and sends back clicks to
 * target.onClick. unbind undoes both and may run only once.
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
 * Binds the about screen's back button and version text onto the activity.
 */
public class AboutSLActivity_ViewBinding implements Unbinder {
  private AboutSLActivity target;

  /**
   * Holds the back button view so unbind can clear its listener.
   */
  private View view7f080207;

  public AboutSLActivity_ViewBinding(AboutSLActivity target) {
    // Binding to the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutSLActivity_ViewBinding(final AboutSLActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The version text gets no listener; only the back button is clickable.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutSLActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mVersion = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
