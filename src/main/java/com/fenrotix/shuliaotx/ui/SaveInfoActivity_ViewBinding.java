/*
 * Generated view binding for SaveInfoActivity: twenty-four views are found by id in the activity's
 * window and assigned to its fields. Seven of them (rl_back, save_head, rl_basic_info,
 * rl_inner_monologue, save_Infogxxx, save_Infoxfxy and save_Infozoyq) also get debouncing click
 * listeners that all call the one target.onClick with the clicked view, so that method tells them
 * apart by view id. unbind nulls all twenty-four fields, then detaches the seven listeners through
 * the views kept in this class's own fields, and can run only once.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.view.FlowLayout;

public class SaveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private SaveInfoActivity target;

  /**
   * Each of these seven fields keeps one clickable view, so unbind can remove its listener without
   * reading the target's fields, which it has already nulled.
   */
  private View viewRlBack;

  private View viewSaveInfogxxx;

  private View viewRlBasicInfo;

  private View viewSaveHead;

  private View viewRlInnerMonologue;

  private View viewSaveInfoxfxy;

  private View viewSaveInfozoyq;

  public SaveInfoActivity_ViewBinding(SaveInfoActivity target) {
    // Searches from the window's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in the order written here; the first missing or mistyped view throws and
   * leaves the later fields unassigned.
   */
  public SaveInfoActivity_ViewBinding(final SaveInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, and castView
    // throws when the view has another type, so a layout mismatch fails here at bind time.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops taps that arrive before the first tap's re-enable has run on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views such as this avatar image get a field but no listener.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.save_head, "field 'mSaveHead' and method 'onClick'");
    target.mSaveHead = Utils.castView(view, R.id.save_head, "field 'mSaveHead'", RelativeLayout.class);
    viewSaveHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mLiushi is bound as the custom FlowLayout, so the layout element must be of that class.
    target.mLiushi = Utils.findRequiredViewAsType(source, R.id.liushi, "field 'mLiushi'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_basic_info, "field 'mRlBasicInfo' and method 'onClick'");
    target.mRlBasicInfo = Utils.castView(view, R.id.rl_basic_info, "field 'mRlBasicInfo'", RelativeLayout.class);
    viewRlBasicInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inner_monologue, "field 'mRlInnerMonologue' and method 'onClick'");
    target.mRlInnerMonologue = Utils.castView(view, R.id.rl_inner_monologue, "field 'mRlInnerMonologue'", RelativeLayout.class);
    viewRlInnerMonologue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_Infogxxx, "field 'mSaveInfogxxx' and method 'onClick'");
    target.mSaveInfogxxx = Utils.castView(view, R.id.save_Infogxxx, "field 'mSaveInfogxxx'", RelativeLayout.class);
    viewSaveInfogxxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_Infoxfxy, "field 'mSaveInfoxfxy' and method 'onClick'");
    target.mSaveInfoxfxy = Utils.castView(view, R.id.save_Infoxfxy, "field 'mSaveInfoxfxy'", RelativeLayout.class);
    viewSaveInfoxfxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_Infozoyq, "field 'mSaveInfozoyq' and method 'onClick'");
    target.mSaveInfozoyq = Utils.castView(view, R.id.save_Infozoyq, "field 'mSaveInfozoyq'", RelativeLayout.class);
    viewSaveInfozoyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining fifteen fields are display-only TextViews; a missing id or a view of another
    // type among them fails the whole bind.
    target.mInnerMonologueContent = Utils.findRequiredViewAsType(source, R.id.inner_monologue_content, "field 'mInnerMonologueContent'", TextView.class);
    target.mZiliao1 = Utils.findRequiredViewAsType(source, R.id.ziliao1, "field 'mZiliao1'", TextView.class);
    target.mZiliao2 = Utils.findRequiredViewAsType(source, R.id.ziliao2, "field 'mZiliao2'", TextView.class);
    target.mZiliao3 = Utils.findRequiredViewAsType(source, R.id.ziliao3, "field 'mZiliao3'", TextView.class);
    target.mZiliao4 = Utils.findRequiredViewAsType(source, R.id.ziliao4, "field 'mZiliao4'", TextView.class);
    target.mZiliao5 = Utils.findRequiredViewAsType(source, R.id.ziliao5, "field 'mZiliao5'", TextView.class);
    target.mZiliao6 = Utils.findRequiredViewAsType(source, R.id.ziliao6, "field 'mZiliao6'", TextView.class);
    target.mZiliao7 = Utils.findRequiredViewAsType(source, R.id.ziliao7, "field 'mZiliao7'", TextView.class);
    target.mZiliao8 = Utils.findRequiredViewAsType(source, R.id.ziliao8, "field 'mZiliao8'", TextView.class);
    target.mDegree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'mDegree'", TextView.class);
    target.mDegree1 = Utils.findRequiredViewAsType(source, R.id.degree1, "field 'mDegree1'", TextView.class);
    target.mDegree2 = Utils.findRequiredViewAsType(source, R.id.degree2, "field 'mDegree2'", TextView.class);
    target.mDegree3 = Utils.findRequiredViewAsType(source, R.id.degree3, "field 'mDegree3'", TextView.class);
    target.mDegree4 = Utils.findRequiredViewAsType(source, R.id.degree4, "field 'mDegree4'", TextView.class);
    target.mAvatarNum = Utils.findRequiredViewAsType(source, R.id.avatar_num, "field 'mAvatarNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveInfoActivity target = this.target;
    // Guards against a second unbind: the target reference is cleared first, so a repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; code that reads them after
    // unbind gets null.
    target.mRlBack = null;
    target.mUserHead = null;
    target.mSaveHead = null;
    target.mLiushi = null;
    target.mRlBasicInfo = null;
    target.mRlInnerMonologue = null;
    target.mSaveInfogxxx = null;
    target.mSaveInfoxfxy = null;
    target.mSaveInfozoyq = null;
    target.mInnerMonologueContent = null;
    target.mZiliao1 = null;
    target.mZiliao2 = null;
    target.mZiliao3 = null;
    target.mZiliao4 = null;
    target.mZiliao5 = null;
    target.mZiliao6 = null;
    target.mZiliao7 = null;
    target.mZiliao8 = null;
    target.mDegree = null;
    target.mDegree1 = null;
    target.mDegree2 = null;
    target.mDegree3 = null;
    target.mDegree4 = null;
    target.mAvatarNum = null;

    // Listeners are removed through the stored views because the target's fields were nulled just
    // above; each stored view is then released too.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewSaveHead.setOnClickListener(null);
    viewSaveHead = null;
    viewRlBasicInfo.setOnClickListener(null);
    viewRlBasicInfo = null;
    viewRlInnerMonologue.setOnClickListener(null);
    viewRlInnerMonologue = null;
    viewSaveInfogxxx.setOnClickListener(null);
    viewSaveInfogxxx = null;
    viewSaveInfoxfxy.setOnClickListener(null);
    viewSaveInfoxfxy = null;
    viewSaveInfozoyq.setOnClickListener(null);
    viewSaveInfozoyq = null;
  }
}
