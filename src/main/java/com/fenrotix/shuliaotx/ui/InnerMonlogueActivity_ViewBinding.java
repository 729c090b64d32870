/*
 * Connects InnerMonlogueActivity to its layout. It looks up the back row, the save text and the
 * content EditText under the given root and stores them in the activity's fields. Clicks on the
 * first two go to target.onClick with the tapped view, so the activity tells them apart by id.
 * unbind undoes this once: it clears the fields and listeners, and a second call throws.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the back and save buttons and the text box of InnerMonlogueActivity; both buttons' clicks
 * go to target.onClick.
 */
public class InnerMonlogueActivity_ViewBinding implements Unbinder {
  private InnerMonlogueActivity target;

  /**
   * Kept so unbind can take its listener off after the target's fields are cleared.
   */
  private View rlBackView;

  private View innerSaveView;

  public InnerMonlogueActivity_ViewBinding(InnerMonlogueActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public InnerMonlogueActivity_ViewBinding(final InnerMonlogueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type, so a layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inner_save, "field 'mInnerSave' and method 'onClick'");
    target.mInnerSave = Utils.castView(view, R.id.inner_save, "field 'mInnerSave'", TextView.class);
    innerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInnerContent = Utils.findRequiredViewAsType(source, R.id.inner_content, "field 'mInnerContent'", EditText.class);
  }

  @Override
  public void unbind() {
    InnerMonlogueActivity target = this.target;
    // A second call finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mInnerSave = null;
    target.mInnerContent = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    innerSaveView.setOnClickListener(null);
    innerSaveView = null;
  }
}
