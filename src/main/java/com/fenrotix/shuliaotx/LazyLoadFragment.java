package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotix.shuliaotx.view.MyDialog;

import butterknife.ButterKnife;
import dmax.dialog.SpotsDialog;

/**
 * Base of the pager pages that reload each time they are shown. It inflates the layout from
 * setContentView(), binds ButterKnife, creates the two loading dialogs, then calls initView().
 * lazyLoad() runs whenever the page becomes visible (first on onResume if it is the visible
 * page), and stopLoad() when a loaded page is hidden again.
 */
public abstract class LazyLoadFragment extends Fragment {

    protected Activity mActivity;
    protected String timestamp;
    protected MyDialog mMyDialog;
    /**
     * Created but not shown here; subclasses dismiss it when their request ends.
     */
    protected SpotsDialog mSpotsDialog;

    private boolean isInit;
    private boolean isLoad;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only after super.onAttach, so an onAttach(Activity) override runs before mActivity
        // is assigned.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        // Both dialogs belong to the current view; onDestroyView dismisses them.
        mMyDialog = MyDialog.showDialog(mActivity, "加载中...");
        mSpotsDialog = new SpotsDialog(mActivity, R.style.Custom);
        isInit = true;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is already loaded does not reload on every onResume; it loads again only
        // after being hidden or after its view is recreated.
        if (getUserVisibleHint() && !isLoad) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before the view exists or before onResume are ignored; onResume does the first
        // load.
        if (!isInit || !isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            // Runs on every visible hint, even for a page that is already loaded.
            load();
        } else if (isLoad) {
            isLoad = false;
            stopLoad();
        }
    }

    private void load() {
        // No once-only guard here, unlike BaseFragment: every call reaches lazyLoad.
        isLoad = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        // Dismissed here so neither dialog outlives the view it was made for.
        mMyDialog.dismiss();
        mSpotsDialog.dismiss();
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
     * Loads the page's data each time it becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * Called when a loaded page is hidden; subclasses cancel their request here.
     */
    protected void stopLoad() {
    }
}
