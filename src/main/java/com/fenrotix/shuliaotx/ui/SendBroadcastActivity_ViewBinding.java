/*
 * Binds the views of a SendBroadcastActivity with Butter Knife and sends clicks on three of them
 * to the activity's single onClick. The cancel, send and picture-list views each get a field, a
 * debounced click listener and a reference kept in a view field. The text input gets only a field.
 * unbind reverses all of it, nulling the activity's fields and then detaching the three listeners.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.RecycleViewForScrollView;

public class SendBroadcastActivity_ViewBinding implements Unbinder {
  private SendBroadcastActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity's fields are already cleared
   * by that point.
   */
  private View view2131296385;

  private View view2131297276;

  private View view2131297298;

  public SendBroadcastActivity_ViewBinding(SendBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendBroadcastActivity_ViewBinding(final SendBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same object serves the typed cast, the kept reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296385 = view;
    // The listener captures the final target and hands the clicked view to onClick. All three
    // listeners call that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pics, "field 'mShowPics' and method 'onClick'");
    target.mShowPics = Utils.castView(view, R.id.show_pics, "field 'mShowPics'", RecycleViewForScrollView.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_context = Utils.findRequiredViewAsType(source, R.id.context, "field 'et_context'", EditText.class);
  }

  @Override
  public void unbind() {
    SendBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mSend = null;
    target.mShowPics = null;
    target.et_context = null;

    // Removing the listeners means the views no longer hold the activity through the captured
    // target.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
  }
}
