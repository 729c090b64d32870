package com.fenrotix.shuliaotx;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the bottom tab group of MainActivity; the tabs are switched by its own listener.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Required view: a layout without main_tabs throws at bind time.
    target.mMainTabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'mMainTabs'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; this binding sets no listener.
    target.mMainTabs = null;
  }
}
