package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pager pages. It inflates the layout from setContentView(), binds ButterKnife, then
 * calls initView(). lazyLoad() runs once per created view, when the page is first visible: on
 * onResume if it is the visible page, otherwise when setUserVisibleHint(true) arrives.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected String timestamp;

    /**
     * True from onCreateView until onDestroyView, while the view and its bindings exist.
     */
    private boolean isInit;
    /**
     * True once lazyLoad has run for the current view.
     */
    private boolean isLoad;

    @Override
    public void onAttach(Context context) {
        // Set first: super.onAttach(Context) calls onAttach(Activity), which subclasses override to
        // read the host through mActivity.
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        isInit = true;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onResume does nothing here; onResume then loads the visible
        // page instead.
        if (isVisibleToUser && isResumed()) {
            load();
        }
    }

    private void load() {
        // Whichever of onResume and setUserVisibleHint comes first loads the page; the other call
        // is skipped, so lazyLoad runs at most once per view.
        if (isInit && !isLoad) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so a recreated view loads again.
        isInit = false;
        isLoad = false;
    }

    /**
     * The layout of the page.
     */
    protected abstract int setContentView();

    /**
     * Called after the view is inflated and bound.
     */
    protected abstract void initView();

    /**
     * Loads the page's data when it is first visible.
     */
    protected abstract void lazyLoad();
}
