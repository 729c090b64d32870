/*
 * Connects the activity's layout to its fields and clicks. Each field is looked up by id in the
 * source view and assigned directly on the activity, and the six container rows get a click
 * listener that forwards to PersonalityInfoActivity.onClick. The one-argument constructor uses the
 * window's decor view as source, so the layout must already be set, as onCreate does before
 * ButterKnife.bind. unbind undoes this once: it nulls the fields, removes the listeners and drops
 * the target, and a second call throws.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class PersonalityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as a once-only flag.
   */
  private PersonalityInfoActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewRlBack;

  private View viewSave;

  private View viewRlPersonalFriends;

  private View viewRlMyAdvantage;

  private View viewRlHopeTa;

  private View viewRlHobby;

  public PersonalityInfoActivity_ViewBinding(PersonalityInfoActivity target) {
    // The decor view is the root of the whole window, so lookups reach the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalityInfoActivity_ViewBinding(final PersonalityInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and fails with the description
    // otherwise.
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches onClick once and cannot start two saves or two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row forwards to the same onClick, which branches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", RelativeLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Labels take no clicks, so they are only looked up and cast in one step.
    target.mFriends01 = Utils.findRequiredViewAsType(source, R.id.friends_01, "field 'mFriends01'", TextView.class);
    target.mFriends02 = Utils.findRequiredViewAsType(source, R.id.friends_02, "field 'mFriends02'", TextView.class);
    target.mFriends03 = Utils.findRequiredViewAsType(source, R.id.friends_03, "field 'mFriends03'", TextView.class);
    target.mFriends04 = Utils.findRequiredViewAsType(source, R.id.friends_04, "field 'mFriends04'", TextView.class);
    target.mFriends05 = Utils.findRequiredViewAsType(source, R.id.friends_05, "field 'mFriends05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_friends, "field 'mRlPersonalFriends' and method 'onClick'");
    target.mRlPersonalFriends = Utils.castView(view, R.id.rl_personal_friends, "field 'mRlPersonalFriends'", RelativeLayout.class);
    viewRlPersonalFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAdvantage01 = Utils.findRequiredViewAsType(source, R.id.advantage_01, "field 'mAdvantage01'", TextView.class);
    target.mAdvantage02 = Utils.findRequiredViewAsType(source, R.id.advantage_02, "field 'mAdvantage02'", TextView.class);
    target.mAdvantage03 = Utils.findRequiredViewAsType(source, R.id.advantage_03, "field 'mAdvantage03'", TextView.class);
    target.mAdvantage04 = Utils.findRequiredViewAsType(source, R.id.advantage_04, "field 'mAdvantage04'", TextView.class);
    target.mAdvantage05 = Utils.findRequiredViewAsType(source, R.id.advantage_05, "field 'mAdvantage05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_advantage, "field 'mRlMyAdvantage' and method 'onClick'");
    target.mRlMyAdvantage = Utils.castView(view, R.id.rl_my_advantage, "field 'mRlMyAdvantage'", RelativeLayout.class);
    viewRlMyAdvantage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTa01 = Utils.findRequiredViewAsType(source, R.id.ta_01, "field 'mTa01'", TextView.class);
    target.mTa02 = Utils.findRequiredViewAsType(source, R.id.ta_02, "field 'mTa02'", TextView.class);
    target.mTa03 = Utils.findRequiredViewAsType(source, R.id.ta_03, "field 'mTa03'", TextView.class);
    target.mTa04 = Utils.findRequiredViewAsType(source, R.id.ta_04, "field 'mTa04'", TextView.class);
    target.mTa05 = Utils.findRequiredViewAsType(source, R.id.ta_05, "field 'mTa05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hope_ta, "field 'mRlHopeTa' and method 'onClick'");
    target.mRlHopeTa = Utils.castView(view, R.id.rl_hope_ta, "field 'mRlHopeTa'", RelativeLayout.class);
    viewRlHopeTa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHobby01 = Utils.findRequiredViewAsType(source, R.id.hobby_01, "field 'mHobby01'", TextView.class);
    target.mHobby02 = Utils.findRequiredViewAsType(source, R.id.hobby_02, "field 'mHobby02'", TextView.class);
    target.mHobby03 = Utils.findRequiredViewAsType(source, R.id.hobby_03, "field 'mHobby03'", TextView.class);
    target.mHobby04 = Utils.findRequiredViewAsType(source, R.id.hobby_04, "field 'mHobby04'", TextView.class);
    target.mHobby05 = Utils.findRequiredViewAsType(source, R.id.hobby_05, "field 'mHobby05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'mRlHobby' and method 'onClick'");
    target.mRlHobby = Utils.castView(view, R.id.rl_hobby, "field 'mRlHobby'", RelativeLayout.class);
    viewRlHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalityInfoActivity target = this.target;
    // Guards against a second unbind; target is cleared just below, so the next call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mRlBack = null;
    target.mSave = null;
    target.mFriends01 = null;
    target.mFriends02 = null;
    target.mFriends03 = null;
    target.mFriends04 = null;
    target.mFriends05 = null;
    target.mRlPersonalFriends = null;
    target.mAdvantage01 = null;
    target.mAdvantage02 = null;
    target.mAdvantage03 = null;
    target.mAdvantage04 = null;
    target.mAdvantage05 = null;
    target.mRlMyAdvantage = null;
    target.mTa01 = null;
    target.mTa02 = null;
    target.mTa03 = null;
    target.mTa04 = null;
    target.mTa05 = null;
    target.mRlHopeTa = null;
    target.mHobby01 = null;
    target.mHobby02 = null;
    target.mHobby03 = null;
    target.mHobby04 = null;
    target.mHobby05 = null;
    target.mRlHobby = null;

    // Listeners are removed through the saved view references because the target's fields are
    // already null at this point.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRlPersonalFriends.setOnClickListener(null);
    viewRlPersonalFriends = null;
    viewRlMyAdvantage.setOnClickListener(null);
    viewRlMyAdvantage = null;
    viewRlHopeTa.setOnClickListener(null);
    viewRlHopeTa = null;
    viewRlHobby.setOnClickListener(null);
    viewRlHobby = null;
  }
}
