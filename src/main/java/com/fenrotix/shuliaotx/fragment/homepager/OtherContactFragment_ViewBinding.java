/*
 * Connects the contact fragment's views to its fields. The qq, wx and email entries each get a
 * true/flase pair of text views, and the qq, wx and yx entries each get a row layout, a next image
 * and a linear layout. Every lookup throws at bind time if its id is missing from the layout or
 * the view has a different type. unbind nulls each field the constructor set and refuses to run
 * twice.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class OtherContactFragment_ViewBinding implements Unbinder {
  private OtherContactFragment target;

  public OtherContactFragment_ViewBinding(OtherContactFragment target, View source) {
    this.target = target;

    // Text views come in true/flase pairs, one pair per entry, all bound as TextView.
    target.mQqTrue = Utils.findRequiredViewAsType(source, R.id.qq_true, "field 'mQqTrue'", TextView.class);
    target.mQqFlase = Utils.findRequiredViewAsType(source, R.id.qq_flase, "field 'mQqFlase'", TextView.class);
    target.mWxTrue = Utils.findRequiredViewAsType(source, R.id.wx_true, "field 'mWxTrue'", TextView.class);
    target.mWxFlase = Utils.findRequiredViewAsType(source, R.id.wx_flase, "field 'mWxFlase'", TextView.class);
    target.mEmailTrue = Utils.findRequiredViewAsType(source, R.id.email_true, "field 'mEmailTrue'", TextView.class);
    target.mEmailFlase = Utils.findRequiredViewAsType(source, R.id.email_flase, "field 'mEmailFlase'", TextView.class);
    // Row containers are RelativeLayout; the three after them are the matching next ImageViews.
    target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
    target.mRlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'mRlWx'", RelativeLayout.class);
    target.mRlYx = Utils.findRequiredViewAsType(source, R.id.rl_yx, "field 'mRlYx'", RelativeLayout.class);
    target.mQqNext = Utils.findRequiredViewAsType(source, R.id.qq_next, "field 'mQqNext'", ImageView.class);
    target.mWxNext = Utils.findRequiredViewAsType(source, R.id.wx_next, "field 'mWxNext'", ImageView.class);
    target.mYxNext = Utils.findRequiredViewAsType(source, R.id.yx_next, "field 'mYxNext'", ImageView.class);
    // LinearLayout containers for the same three entries as the rows above.
    target.mLlQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    target.mLlWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    target.mLlYx = Utils.findRequiredViewAsType(source, R.id.ll_yx, "field 'mLlYx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherContactFragment target = this.target;
    // A second unbind fails fast instead of touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment keeps no references to the
    // views after unbinding.
    target.mQqTrue = null;
    target.mQqFlase = null;
    target.mWxTrue = null;
    target.mWxFlase = null;
    target.mEmailTrue = null;
    target.mEmailFlase = null;
    target.mRlQq = null;
    target.mRlWx = null;
    target.mRlYx = null;
    target.mQqNext = null;
    target.mWxNext = null;
    target.mYxNext = null;
    target.mLlQq = null;
    target.mLlWx = null;
    target.mLlYx = null;
  }
}
