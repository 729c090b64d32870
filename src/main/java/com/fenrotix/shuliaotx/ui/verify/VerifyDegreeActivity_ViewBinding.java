/*
 * Connects the views of the degree-verification screen to fields of VerifyDegreeActivity and
 * routes eight clickable views to its single onClick method. The constructor looks up each view by
 * id under a source view and stores it on the target. Views that also get a click listener are
 * kept in this binding's own fields. unbind must come after binding and only once: it clears the
 * target's view fields, detaches the listeners and drops the stored views.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class VerifyDegreeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private VerifyDegreeActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view. The rl_degree,
   * rl_degree_type and rl_school views are stored here but have no matching field on the target.
   */
  private View rlBackView;
  private View getpicView;
  private View verifyView;
  private View reverifyView;
  private View nameView;
  private View rlDegreeView;
  private View rlDegreeTypeView;
  private View rlSchoolView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content once setContentView has run.
   */
  public VerifyDegreeActivity_ViewBinding(VerifyDegreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source. castView and findRequiredViewAsType also
   * throw if the view is not of the given class. The quoted description is used in that error
   * message.
   */
  public VerifyDegreeActivity_ViewBinding(final VerifyDegreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getpic, "field 'mGetpic' and method 'onClick'");
    target.mGetpic = Utils.castView(view, R.id.getpic, "field 'mGetpic'", ImageView.class);
    getpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onClick'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", ImageView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so nothing about them is kept for
    // unbind.
    target.mOldDegree = Utils.findRequiredViewAsType(source, R.id.old_degree, "field 'mOldDegree'", TextView.class);
    target.mOldDegreeType = Utils.findRequiredViewAsType(source, R.id.old_degree_type, "field 'mOldDegreeType'", TextView.class);
    target.mOldSchool = Utils.findRequiredViewAsType(source, R.id.old_school, "field 'mOldSchool'", TextView.class);
    target.mFirstVerify = Utils.findRequiredViewAsType(source, R.id.first_verify, "field 'mFirstVerify'", LinearLayout.class);
    target.mOverName = Utils.findRequiredViewAsType(source, R.id.over_name, "field 'mOverName'", TextView.class);
    target.mOverDegree = Utils.findRequiredViewAsType(source, R.id.over_degree, "field 'mOverDegree'", TextView.class);
    target.mOverDegreeType = Utils.findRequiredViewAsType(source, R.id.over_degree_type, "field 'mOverDegreeType'", TextView.class);
    target.mOverSchool = Utils.findRequiredViewAsType(source, R.id.over_school, "field 'mOverSchool'", TextView.class);
    target.mDegreePhoto = Utils.findRequiredViewAsType(source, R.id.degree_photo, "field 'mDegreePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reverify, "field 'mReverify' and method 'onClick'");
    target.mReverify = Utils.castView(view, R.id.reverify, "field 'mReverify'", Button.class);
    reverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlReverify = Utils.findRequiredViewAsType(source, R.id.ll_reverify, "field 'mLlReverify'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldName = Utils.findRequiredViewAsType(source, R.id.old_name, "field 'mOldName'", TextView.class);
    // Bound only for clicks; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_degree, "method 'onClick'");
    rlDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_degree_type, "method 'onClick'");
    rlDegreeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onClick'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call hits the
    // null check and throws instead of clearing twice.
    VerifyDegreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be released even if the activity object outlives
    // its layout.
    target.mRlBack = null;
    target.mGetpic = null;
    target.mVerify = null;
    target.mOldDegree = null;
    target.mOldDegreeType = null;
    target.mOldSchool = null;
    target.mFirstVerify = null;
    target.mOverName = null;
    target.mOverDegree = null;
    target.mOverDegreeType = null;
    target.mOverSchool = null;
    target.mDegreePhoto = null;
    target.mReverify = null;
    target.mLlReverify = null;
    target.mLoading = null;
    target.mRlLoading = null;
    target.mName = null;
    target.mOldName = null;

    // Listeners are removed before the references are dropped, so a stored view can no longer call
    // back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    getpicView.setOnClickListener(null);
    getpicView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    reverifyView.setOnClickListener(null);
    reverifyView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    rlDegreeView.setOnClickListener(null);
    rlDegreeView = null;
    rlDegreeTypeView.setOnClickListener(null);
    rlDegreeTypeView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
  }
}
