/*
 * Wires the views of a SearchActivity to its fields with Butter Knife, and unbind clears them
 * again. The constructor looks up five views by id in the given root and assigns them. Every
 * lookup is required, so a layout missing any of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.fenrotix.shuliaotx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'mSearchType'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchList'", PullToRefreshListView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind call throws instead of silently
    // repeating the work.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchType = null;
    target.mSearchEdit = null;
    target.mSearch = null;
    target.mSearchList = null;
    target.mBack = null;
  }
}
