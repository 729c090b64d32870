/*
 * Binds ModifyPWActivity's views for ButterKnife. The constructor looks up the back row, the three
 * password boxes, their three clear icons and the save icon in the given root, assigns each one to
 * the activity's field, and sends every clickable view's taps to the activity's onClick. The three
 * text boxes get no listener here, since their watchers are added in the activity. unbind nulls
 * every field, removes the five click listeners and marks the binding as cleared.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ModifyPWActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared check.
   */
  private ModifyPWActivity target;

  /**
   * These view references are kept so unbind can detach the click listeners after the activity
   * fields are nulled.
   */
  private View rlBackView;

  private View delete1View;

  private View delete2View;

  private View delete3View;

  private View preservationView;

  public ModifyPWActivity_ViewBinding(ModifyPWActivity target) {
    // Roots the lookup at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPWActivity_ViewBinding(final ModifyPWActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced, so a burst of taps within one main-loop pass reaches onClick once; this matters
    // most for the save icon, whose tap starts a network thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text boxes are only cast to EditText and get no click listener.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete1, "field 'mDelete1' and method 'onClick'");
    target.mDelete1 = Utils.castView(view, R.id.delete1, "field 'mDelete1'", ImageView.class);
    delete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete2, "field 'mDelete2' and method 'onClick'");
    target.mDelete2 = Utils.castView(view, R.id.delete2, "field 'mDelete2'", ImageView.class);
    delete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNewPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'mNewPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete3, "field 'mDelete3' and method 'onClick'");
    target.mDelete3 = Utils.castView(view, R.id.delete3, "field 'mDelete3'", ImageView.class);
    delete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save icon is an ImageView with a click listener, so it receives taps whether or not it
    // is selected.
    view = Utils.findRequiredView(source, R.id.preservation, "field 'mPreservation' and method 'onClick'");
    target.mPreservation = Utils.castView(view, R.id.preservation, "field 'mPreservation'", ImageView.class);
    preservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPWActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mOldPassword = null;
    target.mDelete1 = null;
    target.mNewPassword = null;
    target.mDelete2 = null;
    target.mNewPassword1 = null;
    target.mDelete3 = null;
    target.mPreservation = null;

    // Listeners are detached through the stored views because the activity fields above are
    // already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    delete1View.setOnClickListener(null);
    delete1View = null;
    delete2View.setOnClickListener(null);
    delete2View = null;
    delete3View.setOnClickListener(null);
    delete3View = null;
    preservationView.setOnClickListener(null);
    preservationView = null;
  }
}
