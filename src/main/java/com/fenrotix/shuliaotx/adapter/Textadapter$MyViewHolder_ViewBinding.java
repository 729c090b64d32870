/*
 * Connects the `mText` field of a `Textadapter.MyViewHolder` to the view with id `text`, and
 * `unbind` clears that field again. A holder can be unbound only once: the first call nulls the
 * stored target, so a second call throws.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class Textadapter$MyViewHolder_ViewBinding implements Unbinder {
  private Textadapter.MyViewHolder target;

  @UiThread
  public Textadapter$MyViewHolder_ViewBinding(Textadapter.MyViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with id `text`, or if that view is not a
    // `TextView`.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Textadapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
