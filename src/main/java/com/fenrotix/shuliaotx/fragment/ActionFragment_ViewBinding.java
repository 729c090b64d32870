/*
 * Connects each view field of ActionFragment to the view with the matching id under a root view,
 * and clears those fields again. The constructor looks up the fields in declaration order and
 * fails if an id is missing or its view has another type. unbind nulls the same fields and may run
 * only once per binding.
 */
package com.fenrotix.shuliaotx.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class ActionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private ActionFragment target;

  /**
   * source is the root view that holds the fragment_action ids. findRequiredViewAsType finds each
   * id under it and casts the view to the given class. The quoted field text only names the field
   * in the error raised when that fails.
   */
  public ActionFragment_ViewBinding(ActionFragment target, View source) {
    this.target = target;

    // Each lookup stands alone. Adding a view means adding a field in ActionFragment, a line here
    // and a matching null in unbind.
    target.mActionIv1 = Utils.findRequiredViewAsType(source, R.id.action_iv1, "field 'mActionIv1'", ImageView.class);
    target.mActivityArrangement = Utils.findRequiredViewAsType(source, R.id.activity_arrangement, "field 'mActivityArrangement'", TextView.class);
    target.mActionArrange = Utils.findRequiredViewAsType(source, R.id.action_arrange, "field 'mActionArrange'", LinearLayout.class);
    target.mIvActionTime = Utils.findRequiredViewAsType(source, R.id.iv_action_time, "field 'mIvActionTime'", ImageView.class);
    target.mTvActionTime1 = Utils.findRequiredViewAsType(source, R.id.tv_action_time1, "field 'mTvActionTime1'", TextView.class);
    target.mTvActionTime2 = Utils.findRequiredViewAsType(source, R.id.tv_action_time2, "field 'mTvActionTime2'", TextView.class);
    target.mTvActionTime3 = Utils.findRequiredViewAsType(source, R.id.tv_action_time3, "field 'mTvActionTime3'", TextView.class);
    target.mActionTime = Utils.findRequiredViewAsType(source, R.id.action_time, "field 'mActionTime'", LinearLayout.class);
    target.mIvActionAdd = Utils.findRequiredViewAsType(source, R.id.iv_action_add, "field 'mIvActionAdd'", ImageView.class);
    target.mTvActionAddress = Utils.findRequiredViewAsType(source, R.id.tv_action_address, "field 'mTvActionAddress'", TextView.class);
    target.mActionMap = Utils.findRequiredViewAsType(source, R.id.action_map, "field 'mActionMap'", ImageView.class);
    target.mActionAdd = Utils.findRequiredViewAsType(source, R.id.action_add, "field 'mActionAdd'", RelativeLayout.class);
    target.mLlActionSpend = Utils.findRequiredViewAsType(source, R.id.ll_action_spend, "field 'mLlActionSpend'", LinearLayout.class);
    target.mBoySpend = Utils.findRequiredViewAsType(source, R.id.boy_spend, "field 'mBoySpend'", TextView.class);
    target.mGirlSpend = Utils.findRequiredViewAsType(source, R.id.girl_spend, "field 'mGirlSpend'", TextView.class);
    target.mActionIntegral = Utils.findRequiredViewAsType(source, R.id.action_integral, "field 'mActionIntegral'", TextView.class);
    target.mActionSpend = Utils.findRequiredViewAsType(source, R.id.action_spend, "field 'mActionSpend'", RelativeLayout.class);
    target.mIvActionDate = Utils.findRequiredViewAsType(source, R.id.iv_action_date, "field 'mIvActionDate'", ImageView.class);
    target.mActionTimeEnd1 = Utils.findRequiredViewAsType(source, R.id.action_time_end1, "field 'mActionTimeEnd1'", TextView.class);
    target.mActionTimeEnd2 = Utils.findRequiredViewAsType(source, R.id.action_time_end2, "field 'mActionTimeEnd2'", TextView.class);
    target.mActionTimeEnd3 = Utils.findRequiredViewAsType(source, R.id.action_time_end3, "field 'mActionTimeEnd3'", TextView.class);
    target.mTvActionPlaces = Utils.findRequiredViewAsType(source, R.id.tv_action_places, "field 'mTvActionPlaces'", TextView.class);
    target.mIvActionPhone = Utils.findRequiredViewAsType(source, R.id.iv_action_phone, "field 'mIvActionPhone'", ImageView.class);
    target.mTvActionPhone = Utils.findRequiredViewAsType(source, R.id.tv_action_phone, "field 'mTvActionPhone'", TextView.class);
    target.mActionPhone = Utils.findRequiredViewAsType(source, R.id.action_phone, "field 'mActionPhone'", RelativeLayout.class);
    target.mActionIv2 = Utils.findRequiredViewAsType(source, R.id.action_iv2, "field 'mActionIv2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mActionDetails = Utils.findRequiredViewAsType(source, R.id.action_details, "field 'mActionDetails'", LinearLayout.class);
    target.mActionIv3 = Utils.findRequiredViewAsType(source, R.id.action_iv3, "field 'mActionIv3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mReminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'mReminder'", TextView.class);
    // The WebView is bound like the others; initView reads its settings, so binding must happen
    // before initView.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  /**
   * Releases the fragment's view references. ActionFragment retains its instance across
   * configuration changes, so clearing these fields lets the old views be garbage-collected while
   * the fragment stays alive.
   */
  @Override
  public void unbind() {
    ActionFragment target = this.target;
    // A binding can be cleared once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the views, so the binding stops holding the fragment; the
    // fields are then nulled through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.mActionIv1 = null;
    target.mActivityArrangement = null;
    target.mActionArrange = null;
    target.mIvActionTime = null;
    target.mTvActionTime1 = null;
    target.mTvActionTime2 = null;
    target.mTvActionTime3 = null;
    target.mActionTime = null;
    target.mIvActionAdd = null;
    target.mTvActionAddress = null;
    target.mActionMap = null;
    target.mActionAdd = null;
    target.mLlActionSpend = null;
    target.mBoySpend = null;
    target.mGirlSpend = null;
    target.mActionIntegral = null;
    target.mActionSpend = null;
    target.mIvActionDate = null;
    target.mActionTimeEnd1 = null;
    target.mActionTimeEnd2 = null;
    target.mActionTimeEnd3 = null;
    target.mTvActionPlaces = null;
    target.mIvActionPhone = null;
    target.mTvActionPhone = null;
    target.mActionPhone = null;
    target.mActionIv2 = null;
    target.mTv2 = null;
    target.mActionDetails = null;
    target.mActionIv3 = null;
    target.mTv3 = null;
    target.mReminder = null;
    target.mWebview = null;
  }
}
