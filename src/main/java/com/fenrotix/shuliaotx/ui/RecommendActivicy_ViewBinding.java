/*
 * Connects RecommendActivicy's back area, recycler view and to_list image to the layout. Taps on
 * the back area and the image both go to onClick(View), which tells them apart by id. unbind
 * clears the fields and both listeners.
 */
package com.fenrotix.shuliaotx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotix.shuliaotx.R;

public class RecommendActivicy_ViewBinding implements Unbinder {
  private RecommendActivicy target;

  private View view2131297181;

  private View view2131297389;

  @UiThread
  public RecommendActivicy_ViewBinding(RecommendActivicy target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivicy_ViewBinding(final RecommendActivicy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131297181 = view;
    // Debounced listener: rapid repeated taps are dropped, and the rest pass the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler view is only looked up and cast; it gets no listener here.
    target.mNewStar = Utils.findRequiredViewAsType(source, R.id.new_star, "field 'mNewStar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_list, "field 'mToList' and method 'onClick'");
    target.mToList = Utils.castView(view, R.id.to_list, "field 'mToList'", ImageView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivicy target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mNewStar = null;
    target.mToList = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
