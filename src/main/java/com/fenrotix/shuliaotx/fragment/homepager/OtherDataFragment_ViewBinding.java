/*
 * Looks up the views of an OtherDataFragment layout and stores each one in a field of that
 * fragment, then routes clicks on five container views to the fragment's single onClick method.
 * The constructor does all the lookups against one root view, and every lookup is required, so a
 * missing or mistyped view stops binding there. For each clickable view the constructor also keeps
 * its own reference and attaches a ButterKnife debouncing listener. unbind must be called at most
 * once: it nulls every fragment field set here, then uses the kept references to detach the
 * listeners.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FlowLayout;
import com.fenrotix.shuliaotx.view.RatingBarView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it keeps the instance and calls unbind
 * when the fragment's views go away. One instance serves exactly one pairing of fragment and root
 * view.
 */
public class OtherDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the only marker that unbind has
   * already run.
   */
  private OtherDataFragment target;

  /**
   * Kept for the rl_basic_info container so unbind can clear its click listener after the matching
   * fragment field has been nulled.
   */
  private View view2131297182;

  /**
   * Same role as the field above, for the rl_inner_monologue container.
   */
  private View view2131297194;

  /**
   * Same role, for the level container.
   */
  private View view2131296815;

  /**
   * Same role, for the verify container.
   */
  private View view2131297544;

  /**
   * Same role, for the sincerity container.
   */
  private View view2131297305;

  /**
   * source is the root view every id is searched under. target is final because each anonymous
   * listener below captures it, so the listeners keep the fragment reachable until unbind clears
   * them.
   */
  public OtherDataFragment_ViewBinding(final OtherDataFragment target, View source) {
    this.target = target;

    // Reused for each of the five clickable views: the view is looked up untyped once, then cast
    // for the field and also used for the listener, so one lookup serves both bindings.
    View view;
    // The description string only feeds the error ButterKnife raises when the id is absent under
    // source or the view is not of the requested class. It has no effect on a successful lookup.
    target.mDataIntegral = Utils.findRequiredViewAsType(source, R.id.data_integral, "field 'mDataIntegral'", TextView.class);
    target.mDataAssets = Utils.findRequiredViewAsType(source, R.id.data_assets, "field 'mDataAssets'", TextView.class);
    target.mDataTime = Utils.findRequiredViewAsType(source, R.id.data_time, "field 'mDataTime'", TextView.class);
    target.mDataRegisterTime = Utils.findRequiredViewAsType(source, R.id.data_register_time, "field 'mDataRegisterTime'", TextView.class);
    target.mDataVerification = Utils.findRequiredViewAsType(source, R.id.data_verification, "field 'mDataVerification'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", ImageView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", ImageView.class);
    target.mQq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mQq'", ImageView.class);
    target.mWx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'mWx'", ImageView.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", ImageView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducation'", ImageView.class);
    target.mBasicInfo = Utils.findRequiredViewAsType(source, R.id.basic_info, "field 'mBasicInfo'", TextView.class);
    target.mLiushi = Utils.findRequiredViewAsType(source, R.id.liushi, "field 'mLiushi'", FlowLayout.class);
    // The description names both the field and onClick, since both bindings fail together if this
    // view is missing. A failed castView means the layout's view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_basic_info, "field 'mRlBasicInfo' and method 'onClick'");
    target.mRlBasicInfo = Utils.castView(view, R.id.rl_basic_info, "field 'mRlBasicInfo'", RelativeLayout.class);
    // Stored before the listener is attached, so unbind can reach the view even though
    // target.mRlBasicInfo is nulled first.
    view2131297182 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched and clicks are re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward to the same target.onClick, so that method must tell the
        // sources apart by the id of v.
        target.onClick(v);
      }
    });
    // Bound by type only, with no listener, so this container needs no separate reference for
    // unbind.
    target.mRlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'mRlData'", RelativeLayout.class);
    target.mInnerMonologue = Utils.findRequiredViewAsType(source, R.id.inner_monologue, "field 'mInnerMonologue'", TextView.class);
    target.mInnerMonologueContent = Utils.findRequiredViewAsType(source, R.id.inner_monologue_content, "field 'mInnerMonologueContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inner_monologue, "field 'mRlInnerMonologue' and method 'onClick'");
    target.mRlInnerMonologue = Utils.castView(view, R.id.rl_inner_monologue, "field 'mRlInnerMonologue'", RelativeLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPersonalFriends = Utils.findRequiredViewAsType(source, R.id.personal_friends, "field 'mPersonalFriends'", TextView.class);
    target.mFriends01 = Utils.findRequiredViewAsType(source, R.id.friends_01, "field 'mFriends01'", TextView.class);
    target.mFriends02 = Utils.findRequiredViewAsType(source, R.id.friends_02, "field 'mFriends02'", TextView.class);
    target.mFriends03 = Utils.findRequiredViewAsType(source, R.id.friends_03, "field 'mFriends03'", TextView.class);
    target.mFriends04 = Utils.findRequiredViewAsType(source, R.id.friends_04, "field 'mFriends04'", TextView.class);
    target.mFriends05 = Utils.findRequiredViewAsType(source, R.id.friends_05, "field 'mFriends05'", TextView.class);
    target.mRlPersonalFriends = Utils.findRequiredViewAsType(source, R.id.rl_personal_friends, "field 'mRlPersonalFriends'", RelativeLayout.class);
    target.mMyAdvantage = Utils.findRequiredViewAsType(source, R.id.my_advantage, "field 'mMyAdvantage'", TextView.class);
    target.mAdvantage01 = Utils.findRequiredViewAsType(source, R.id.advantage_01, "field 'mAdvantage01'", TextView.class);
    target.mAdvantage02 = Utils.findRequiredViewAsType(source, R.id.advantage_02, "field 'mAdvantage02'", TextView.class);
    target.mAdvantage03 = Utils.findRequiredViewAsType(source, R.id.advantage_03, "field 'mAdvantage03'", TextView.class);
    target.mRlMyAdvantage = Utils.findRequiredViewAsType(source, R.id.rl_my_advantage, "field 'mRlMyAdvantage'", RelativeLayout.class);
    target.mHopeTa = Utils.findRequiredViewAsType(source, R.id.hope_ta, "field 'mHopeTa'", TextView.class);
    target.mTa01 = Utils.findRequiredViewAsType(source, R.id.ta_01, "field 'mTa01'", TextView.class);
    target.mTa02 = Utils.findRequiredViewAsType(source, R.id.ta_02, "field 'mTa02'", TextView.class);
    target.mTa03 = Utils.findRequiredViewAsType(source, R.id.ta_03, "field 'mTa03'", TextView.class);
    target.mRlHopeTa = Utils.findRequiredViewAsType(source, R.id.rl_hope_ta, "field 'mRlHopeTa'", RelativeLayout.class);
    target.mHobby01 = Utils.findRequiredViewAsType(source, R.id.hobby_01, "field 'mHobby01'", TextView.class);
    target.mHobby02 = Utils.findRequiredViewAsType(source, R.id.hobby_02, "field 'mHobby02'", TextView.class);
    target.mRlHobby = Utils.findRequiredViewAsType(source, R.id.rl_hobby, "field 'mRlHobby'", RelativeLayout.class);
    target.mChild = Utils.findRequiredViewAsType(source, R.id.child, "field 'mChild'", TextView.class);
    target.mMove = Utils.findRequiredViewAsType(source, R.id.move, "field 'mMove'", TextView.class);
    target.mRelationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'mRelationship'", TextView.class);
    target.mMarriage = Utils.findRequiredViewAsType(source, R.id.marriage, "field 'mMarriage'", TextView.class);
    target.mEconomics = Utils.findRequiredViewAsType(source, R.id.economics, "field 'mEconomics'", TextView.class);
    target.mFamily = Utils.findRequiredViewAsType(source, R.id.family, "field 'mFamily'", TextView.class);
    target.mConsumption = Utils.findRequiredViewAsType(source, R.id.consumption, "field 'mConsumption'", TextView.class);
    target.mEachOther = Utils.findRequiredViewAsType(source, R.id.each_other, "field 'mEachOther'", TextView.class);
    target.mEachOther01 = Utils.findRequiredViewAsType(source, R.id.each_other_01, "field 'mEachOther01'", TextView.class);
    target.mEachOther02 = Utils.findRequiredViewAsType(source, R.id.each_other_02, "field 'mEachOther02'", TextView.class);
    target.mEachOther03 = Utils.findRequiredViewAsType(source, R.id.each_other_03, "field 'mEachOther03'", TextView.class);
    target.mEachOther04 = Utils.findRequiredViewAsType(source, R.id.each_other_04, "field 'mEachOther04'", TextView.class);
    target.mEachOther05 = Utils.findRequiredViewAsType(source, R.id.each_other_05, "field 'mEachOther05'", TextView.class);
    target.mRlEachOther = Utils.findRequiredViewAsType(source, R.id.rl_each_other, "field 'mRlEachOther'", RelativeLayout.class);
    target.mDataAssets2 = Utils.findRequiredViewAsType(source, R.id.data_assets2, "field 'mDataAssets2'", TextView.class);
    // The class passed must match the layout's custom RatingBarView. If the layout uses another
    // rating widget, the lookup fails here.
    target.mDataRatingBar = Utils.findRequiredViewAsType(source, R.id.data_ratingBar, "field 'mDataRatingBar'", RatingBarView.class);
    target.mInfo01 = Utils.findRequiredViewAsType(source, R.id.info_01, "field 'mInfo01'", TextView.class);
    target.mInfo02 = Utils.findRequiredViewAsType(source, R.id.info_02, "field 'mInfo02'", TextView.class);
    target.mInfo03 = Utils.findRequiredViewAsType(source, R.id.info_03, "field 'mInfo03'", TextView.class);
    target.mInfo04 = Utils.findRequiredViewAsType(source, R.id.info_04, "field 'mInfo04'", TextView.class);
    target.mInfo05 = Utils.findRequiredViewAsType(source, R.id.info_05, "field 'mInfo05'", TextView.class);
    target.mInfo06 = Utils.findRequiredViewAsType(source, R.id.info_06, "field 'mInfo06'", TextView.class);
    target.mInfo07 = Utils.findRequiredViewAsType(source, R.id.info_07, "field 'mInfo07'", TextView.class);
    target.mInfo08 = Utils.findRequiredViewAsType(source, R.id.info_08, "field 'mInfo08'", TextView.class);
    target.mInfo09 = Utils.findRequiredViewAsType(source, R.id.info_09, "field 'mInfo09'", TextView.class);
    target.mInfo10 = Utils.findRequiredViewAsType(source, R.id.info_10, "field 'mInfo10'", TextView.class);
    target.mInfo11 = Utils.findRequiredViewAsType(source, R.id.info_11, "field 'mInfo11'", TextView.class);
    target.mAdvantage04 = Utils.findRequiredViewAsType(source, R.id.advantage_04, "field 'mAdvantage04'", TextView.class);
    target.mAdvantage05 = Utils.findRequiredViewAsType(source, R.id.advantage_05, "field 'mAdvantage05'", TextView.class);
    target.mTa04 = Utils.findRequiredViewAsType(source, R.id.ta_04, "field 'mTa04'", TextView.class);
    target.mTa05 = Utils.findRequiredViewAsType(source, R.id.ta_05, "field 'mTa05'", TextView.class);
    target.mHobby03 = Utils.findRequiredViewAsType(source, R.id.hobby_03, "field 'mHobby03'", TextView.class);
    target.mHobby04 = Utils.findRequiredViewAsType(source, R.id.hobby_04, "field 'mHobby04'", TextView.class);
    target.mHobby05 = Utils.findRequiredViewAsType(source, R.id.hobby_05, "field 'mHobby05'", TextView.class);
    target.mValue01 = Utils.findRequiredViewAsType(source, R.id.value_01, "field 'mValue01'", TextView.class);
    target.mValue02 = Utils.findRequiredViewAsType(source, R.id.value_02, "field 'mValue02'", TextView.class);
    target.mValue03 = Utils.findRequiredViewAsType(source, R.id.value_03, "field 'mValue03'", TextView.class);
    target.mValue04 = Utils.findRequiredViewAsType(source, R.id.value_04, "field 'mValue04'", TextView.class);
    target.mValue05 = Utils.findRequiredViewAsType(source, R.id.value_05, "field 'mValue05'", TextView.class);
    // Third clickable view, bound the same way as rl_basic_info and rl_inner_monologue.
    view = Utils.findRequiredView(source, R.id.level, "field 'mLevel' and method 'onClick'");
    target.mLevel = Utils.castView(view, R.id.level, "field 'mLevel'", RelativeLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other clickable containers, this one is cast to LinearLayout. Changing the
    // layout's container type for verify requires changing this class argument too.
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", LinearLayout.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fifth and last clickable view. Its reference goes to view2131297305.
    view = Utils.findRequiredView(source, R.id.sincerity, "field 'mSincerity' and method 'onClick'");
    target.mSincerity = Utils.castView(view, R.id.sincerity, "field 'mSincerity'", RelativeLayout.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last six are plain TextView lookups with no listener. A layout change that removes any
    // of them makes binding fail, just as for the earlier fields.
    target.mFriendsNull = Utils.findRequiredViewAsType(source, R.id.friends_null, "field 'mFriendsNull'", TextView.class);
    target.mAdvantageNull = Utils.findRequiredViewAsType(source, R.id.advantage_null, "field 'mAdvantageNull'", TextView.class);
    target.mTaNull = Utils.findRequiredViewAsType(source, R.id.ta_null, "field 'mTaNull'", TextView.class);
    target.mHobbyNull = Utils.findRequiredViewAsType(source, R.id.hobby_null, "field 'mHobbyNull'", TextView.class);
    target.mEachOtherNull = Utils.findRequiredViewAsType(source, R.id.each_other_null, "field 'mEachOtherNull'", TextView.class);
    target.mValueNull = Utils.findRequiredViewAsType(source, R.id.value_null, "field 'mValueNull'", TextView.class);
  }

  /**
   * Releases everything the constructor set up. Calling it a second time throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the nulling below still has the
    // fragment to work on.
    OtherDataFragment target = this.target;
    // A second call finds the field already null and throws. Callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so any later call is rejected by the check above.
    this.target = null;

    // Every fragment field the constructor assigned is nulled, so the fragment keeps no view
    // references after unbinding. A field added to the constructor needs a matching line here.
    target.mDataIntegral = null;
    target.mDataAssets = null;
    target.mDataTime = null;
    target.mDataRegisterTime = null;
    target.mDataVerification = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mQq = null;
    target.mWx = null;
    target.mIdentity = null;
    target.mEducation = null;
    target.mBasicInfo = null;
    target.mLiushi = null;
    target.mRlBasicInfo = null;
    target.mRlData = null;
    target.mInnerMonologue = null;
    target.mInnerMonologueContent = null;
    target.mRlInnerMonologue = null;
    target.mPersonalFriends = null;
    target.mFriends01 = null;
    target.mFriends02 = null;
    target.mFriends03 = null;
    target.mFriends04 = null;
    target.mFriends05 = null;
    target.mRlPersonalFriends = null;
    target.mMyAdvantage = null;
    target.mAdvantage01 = null;
    target.mAdvantage02 = null;
    target.mAdvantage03 = null;
    target.mRlMyAdvantage = null;
    target.mHopeTa = null;
    target.mTa01 = null;
    target.mTa02 = null;
    target.mTa03 = null;
    target.mRlHopeTa = null;
    target.mHobby01 = null;
    target.mHobby02 = null;
    target.mRlHobby = null;
    target.mChild = null;
    target.mMove = null;
    target.mRelationship = null;
    target.mMarriage = null;
    target.mEconomics = null;
    target.mFamily = null;
    target.mConsumption = null;
    target.mEachOther = null;
    target.mEachOther01 = null;
    target.mEachOther02 = null;
    target.mEachOther03 = null;
    target.mEachOther04 = null;
    target.mEachOther05 = null;
    target.mRlEachOther = null;
    target.mDataAssets2 = null;
    target.mDataRatingBar = null;
    target.mInfo01 = null;
    target.mInfo02 = null;
    target.mInfo03 = null;
    target.mInfo04 = null;
    target.mInfo05 = null;
    target.mInfo06 = null;
    target.mInfo07 = null;
    target.mInfo08 = null;
    target.mInfo09 = null;
    target.mInfo10 = null;
    target.mInfo11 = null;
    target.mAdvantage04 = null;
    target.mAdvantage05 = null;
    target.mTa04 = null;
    target.mTa05 = null;
    target.mHobby03 = null;
    target.mHobby04 = null;
    target.mHobby05 = null;
    target.mValue01 = null;
    target.mValue02 = null;
    target.mValue03 = null;
    target.mValue04 = null;
    target.mValue05 = null;
    target.mLevel = null;
    target.mVerify = null;
    target.mSincerity = null;
    target.mFriendsNull = null;
    target.mAdvantageNull = null;
    target.mTaNull = null;
    target.mHobbyNull = null;
    target.mEachOtherNull = null;
    target.mValueNull = null;

    // The kept references are used because the fragment fields for these views are already null.
    // Removing each listener also releases the target that the anonymous listener captured.
    view2131297182.setOnClickListener(null);
    // Nulled so this binder keeps no views either. A second unbind never reaches this point
    // because of the target check.
    view2131297182 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    // Last of the five detach-and-clear pairs, one for each listener attached in the constructor.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
  }
}
