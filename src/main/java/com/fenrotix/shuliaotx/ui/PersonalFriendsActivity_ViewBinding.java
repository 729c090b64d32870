/*
 * Fills the five @BindView fields of PersonalFriendsActivity from its layout and sends taps on
 * rl_back and tag_save to its onClick. There, back finishes the screen and save returns the chosen
 * labels. That activity's onCreate calls ButterKnife.bind right after setContentView, which the
 * decor-view lookup relies on. unbind clears the fields and the two listeners and may run only
 * once.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Binds the title bar, hint and label list of PersonalFriendsActivity; back and save go to
 * target.onClick.
 */
public class PersonalFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which checks it to reject a second call.
   */
  private PersonalFriendsActivity target;

  private View rlBackView;

  private View tagSaveView;

  public PersonalFriendsActivity_ViewBinding(PersonalFriendsActivity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalFriendsActivity_ViewBinding(final PersonalFriendsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes findRequiredView or castView throw IllegalStateException,
    // so bind never returns with a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onCreate sets text on mTitle right after bind, so this lookup must succeed before the type
    // switch can run.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag_save, "field 'mTagSave' and method 'onClick'");
    target.mTagSave = Utils.castView(view, R.id.tag_save, "field 'mTagSave'", TextView.class);
    tagSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagHint = Utils.findRequiredViewAsType(source, R.id.tag_hint, "field 'mTagHint'", TextView.class);
    // Must be a RecyclerView, because onCreate gives it a three-column GridLayoutManager and the
    // label adapter.
    target.mTagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'mTagList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTitle = null;
    target.mTagSave = null;
    target.mTagHint = null;
    target.mTagList = null;

    // Detaching the listeners releases the anonymous listeners, which hold the activity captured
    // as the final target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tagSaveView.setOnClickListener(null);
    tagSaveView = null;
  }
}
