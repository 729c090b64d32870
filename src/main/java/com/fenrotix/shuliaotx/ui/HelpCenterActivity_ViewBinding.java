/*
 * Hooks HelpCenterActivity up to its layout. The back row and thirteen other rows are each found
 * as required views, given a debounced listener that forwards the tapped view to onClick(View),
 * and remembered in a per-id field. No view is stored on the activity itself, so unbind only
 * clears target and detaches the fourteen listeners. The row fields are written here and read only
 * in unbind, which throws on a second call.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

/**
 * Routes the help center's back button and its article rows to onClick(View), which tells them
 * apart by id.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null between construction and unbind, and unbind uses it to detect a repeated
   * call.
   */
  private HelpCenterActivity target;

  /**
   * These View fields exist only so unbind can reach the clicked views again.
   */
  private View view_rl_back;

  private View view_eight;

  private View view_five;

  private View view_four;

  private View view_call_our;

  private View view_seven;

  private View view_six;

  private View view_three;

  private View view_two;

  private View view_oneone;

  private View view_ten;

  private View view_night;

  private View view_onetwo;

  private View view_credibility;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction, so each of these rows must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view_rl_back = view;
    // Each listener captures the final target parameter rather than the field, so clearing the
    // field in unbind does not stop a click; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Registration order has no effect, since each row has its own listener and onClick receives
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.eight, "method 'onClick'");
    view_eight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "method 'onClick'");
    view_five = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'onClick'");
    view_four = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // call_our is handled like the other rows, and onClick decides what it does from the view id.
    view = Utils.findRequiredView(source, R.id.call_our, "method 'onClick'");
    view_call_our = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven, "method 'onClick'");
    view_seven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'onClick'");
    view_six = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'onClick'");
    view_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'onClick'");
    view_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneone, "method 'onClick'");
    view_oneone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ten, "method 'onClick'");
    view_ten = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.night, "method 'onClick'");
    view_night = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onetwo, "method 'onClick'");
    view_onetwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a row takes three changes: a new field, a lookup like this one, and a matching pair
    // of lines in unbind.
    view = Utils.findRequiredView(source, R.id.credibility, "method 'onClick'");
    view_credibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is taken because there are no activity fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is set to null before its field is dropped, otherwise the view would keep
    // holding the activity through the captured target.
    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
    view_eight.setOnClickListener(null);
    view_eight = null;
    view_five.setOnClickListener(null);
    view_five = null;
    view_four.setOnClickListener(null);
    view_four = null;
    view_call_our.setOnClickListener(null);
    view_call_our = null;
    view_seven.setOnClickListener(null);
    view_seven = null;
    view_six.setOnClickListener(null);
    view_six = null;
    view_three.setOnClickListener(null);
    view_three = null;
    view_two.setOnClickListener(null);
    view_two = null;
    view_oneone.setOnClickListener(null);
    view_oneone = null;
    view_ten.setOnClickListener(null);
    view_ten = null;
    view_night.setOnClickListener(null);
    view_night = null;
    view_onetwo.setOnClickListener(null);
    view_onetwo = null;
    view_credibility.setOnClickListener(null);
    view_credibility = null;
  }
}
