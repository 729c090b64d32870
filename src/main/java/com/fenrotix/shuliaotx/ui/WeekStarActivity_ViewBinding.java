/*
 * ButterKnife view binding for WeekStarActivity. It looks up every view the activity uses under a
 * root view, casts each one and stores it in the activity's fields. It attaches debounced click
 * listeners to skip, imageView2 and head1..head10, and each listener forwards to the activity's
 * onClick. The clickable views are also kept here so that unbind can clear the fields and remove
 * the listeners.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;

public class WeekStarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WeekStarActivity target;

  /**
   * These are held only so that unbind can remove the listeners; the head views have no matching
   * field in the activity.
   */
  private View skipClickView;
  private View imageView2ClickView;
  private View head3ClickView;
  private View head4ClickView;
  private View head5ClickView;
  private View head1ClickView;
  private View head6ClickView;
  private View head7ClickView;
  private View head2ClickView;
  private View head8ClickView;
  private View head9ClickView;
  private View head10ClickView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before it binds.
   */
  public WeekStarActivity_ViewBinding(WeekStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeekStarActivity_ViewBinding(final WeekStarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    skipClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another; the forwarded
    // view lets onClick pick its case by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step, and fails if the view is
    // missing or of another type.
    target.mWeekStarHead3 = Utils.findRequiredViewAsType(source, R.id.week_star_head3, "field 'mWeekStarHead3'", RoundedImageView.class);
    target.mIsfollow3 = Utils.findRequiredViewAsType(source, R.id.isfollow3, "field 'mIsfollow3'", ImageView.class);
    target.mWeekStarHead4 = Utils.findRequiredViewAsType(source, R.id.week_star_head4, "field 'mWeekStarHead4'", RoundedImageView.class);
    target.mIsfollow4 = Utils.findRequiredViewAsType(source, R.id.isfollow4, "field 'mIsfollow4'", ImageView.class);
    target.mWeekStarHead5 = Utils.findRequiredViewAsType(source, R.id.week_star_head5, "field 'mWeekStarHead5'", RoundedImageView.class);
    target.mIsfollow5 = Utils.findRequiredViewAsType(source, R.id.isfollow5, "field 'mIsfollow5'", ImageView.class);
    target.mWeekStarHead1 = Utils.findRequiredViewAsType(source, R.id.week_star_head1, "field 'mWeekStarHead1'", RoundedImageView.class);
    target.mIsfollow1 = Utils.findRequiredViewAsType(source, R.id.isfollow1, "field 'mIsfollow1'", ImageView.class);
    target.mWeekStarHead6 = Utils.findRequiredViewAsType(source, R.id.week_star_head6, "field 'mWeekStarHead6'", RoundedImageView.class);
    target.mIsfollow6 = Utils.findRequiredViewAsType(source, R.id.isfollow6, "field 'mIsfollow6'", ImageView.class);
    target.mWeekStarHead7 = Utils.findRequiredViewAsType(source, R.id.week_star_head7, "field 'mWeekStarHead7'", RoundedImageView.class);
    target.mIsfollow7 = Utils.findRequiredViewAsType(source, R.id.isfollow7, "field 'mIsfollow7'", ImageView.class);
    target.mWeekStarHead2 = Utils.findRequiredViewAsType(source, R.id.week_star_head2, "field 'mWeekStarHead2'", RoundedImageView.class);
    target.mIsfollow2 = Utils.findRequiredViewAsType(source, R.id.isfollow2, "field 'mIsfollow2'", ImageView.class);
    target.mWeekStarHead8 = Utils.findRequiredViewAsType(source, R.id.week_star_head8, "field 'mWeekStarHead8'", RoundedImageView.class);
    target.mIsfollow8 = Utils.findRequiredViewAsType(source, R.id.isfollow8, "field 'mIsfollow8'", ImageView.class);
    target.mWeekStarHead9 = Utils.findRequiredViewAsType(source, R.id.week_star_head9, "field 'mWeekStarHead9'", RoundedImageView.class);
    target.mIsfollow9 = Utils.findRequiredViewAsType(source, R.id.isfollow9, "field 'mIsfollow9'", ImageView.class);
    target.mWeekStarHead10 = Utils.findRequiredViewAsType(source, R.id.week_star_head10, "field 'mWeekStarHead10'", RoundedImageView.class);
    target.mIsfollow10 = Utils.findRequiredViewAsType(source, R.id.isfollow10, "field 'mIsfollow10'", ImageView.class);
    // Tapping imageView2 makes the activity send the ticked ids.
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'mImageView2' and method 'onClick'");
    target.mImageView2 = Utils.castView(view, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    imageView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head views are bound only for clicks; their avatars and indicators are the separate
    // week_star_head and isfollow views above.
    view = Utils.findRequiredView(source, R.id.head3, "method 'onClick'");
    head3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head4, "method 'onClick'");
    head4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head5, "method 'onClick'");
    head5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head1, "method 'onClick'");
    head1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head6, "method 'onClick'");
    head6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head7, "method 'onClick'");
    head7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head2, "method 'onClick'");
    head2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head8, "method 'onClick'");
    head8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head9, "method 'onClick'");
    head9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head10, "method 'onClick'");
    head10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeekStarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.mSkip = null;
    target.mWeekStarHead3 = null;
    target.mIsfollow3 = null;
    target.mWeekStarHead4 = null;
    target.mIsfollow4 = null;
    target.mWeekStarHead5 = null;
    target.mIsfollow5 = null;
    target.mWeekStarHead1 = null;
    target.mIsfollow1 = null;
    target.mWeekStarHead6 = null;
    target.mIsfollow6 = null;
    target.mWeekStarHead7 = null;
    target.mIsfollow7 = null;
    target.mWeekStarHead2 = null;
    target.mIsfollow2 = null;
    target.mWeekStarHead8 = null;
    target.mIsfollow8 = null;
    target.mWeekStarHead9 = null;
    target.mIsfollow9 = null;
    target.mWeekStarHead10 = null;
    target.mIsfollow10 = null;
    target.mImageView2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // into the activity.
    skipClickView.setOnClickListener(null);
    skipClickView = null;
    imageView2ClickView.setOnClickListener(null);
    imageView2ClickView = null;
    head3ClickView.setOnClickListener(null);
    head3ClickView = null;
    head4ClickView.setOnClickListener(null);
    head4ClickView = null;
    head5ClickView.setOnClickListener(null);
    head5ClickView = null;
    head1ClickView.setOnClickListener(null);
    head1ClickView = null;
    head6ClickView.setOnClickListener(null);
    head6ClickView = null;
    head7ClickView.setOnClickListener(null);
    head7ClickView = null;
    head2ClickView.setOnClickListener(null);
    head2ClickView = null;
    head8ClickView.setOnClickListener(null);
    head8ClickView = null;
    head9ClickView.setOnClickListener(null);
    head9ClickView = null;
    head10ClickView.setOnClickListener(null);
    head10ClickView = null;
  }
}
