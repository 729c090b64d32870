/*
 * Connects the nine label fields of OtherMateFragment to TextViews in a given view tree and later
 * releases them. The constructor performs every lookup at once, and unbind clears the fields and
 * can succeed only once per instance.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class OtherMateFragment_ViewBinding implements Unbinder {
  private OtherMateFragment target;

  public OtherMateFragment_ViewBinding(OtherMateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.mLoveState = Utils.findRequiredViewAsType(source, R.id.love_state, "field 'mLoveState'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducation'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'", TextView.class);
    target.mZhiye = Utils.findRequiredViewAsType(source, R.id.zhiye, "field 'mZhiye'", TextView.class);
    target.mIssmoke = Utils.findRequiredViewAsType(source, R.id.issmoke, "field 'mIssmoke'", TextView.class);
    target.mIsdrink = Utils.findRequiredViewAsType(source, R.id.isdrink, "field 'mIsdrink'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherMateFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoveState = null;
    target.mAge = null;
    target.mHeight = null;
    target.mAddress = null;
    target.mEducation = null;
    target.mIncome = null;
    target.mZhiye = null;
    target.mIssmoke = null;
    target.mIsdrink = null;
  }
}
