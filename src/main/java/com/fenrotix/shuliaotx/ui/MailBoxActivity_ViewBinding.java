/*
 * Connects MailBoxActivity's fields to its layout and routes clicks on the back and send views to
 * its onClick. Views are looked up by id under the given root, which is the decor view by default,
 * and an absent id or wrong view type throws during construction. Clicks pass through
 * DebouncingOnClickListener, which ignores a click that follows another too closely. unbind nulls
 * the fields and detaches the listeners.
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

public class MailBoxActivity_ViewBinding implements Unbinder {
  private MailBoxActivity target;

  private View rlBackClickView;
  private View btSignClickView;

  public MailBoxActivity_ViewBinding(MailBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailBoxActivity_ViewBinding(final MailBoxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMailboxNumber = Utils.findRequiredViewAsType(source, R.id.mailbox_number, "field 'mMailboxNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'mBtSign' and method 'onClick'");
    target.mBtSign = Utils.castView(view, R.id.bt_sign, "field 'mBtSign'", TextView.class);
    btSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MailBoxActivity target = this.target;
    // A second unbind fails here instead of touching click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mMailboxNumber = null;
    target.mBtSign = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btSignClickView.setOnClickListener(null);
    btSignClickView = null;
  }
}
