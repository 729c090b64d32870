/*
 * Binds the one text view of a ValueTaadapter.MyViewHolder to the view with id text. The lookup
 * fails if that view is absent or not a TextView. unbind nulls the field again and throws if run a
 * second time.
 */
package com.fenrotix.shuliaotx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ValueTaadapter$MyViewHolder_ViewBinding implements Unbinder {
    private ValueTaadapter.MyViewHolder target;

    @UiThread
    public ValueTaadapter$MyViewHolder_ViewBinding(ValueTaadapter.MyViewHolder target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ValueTaadapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
