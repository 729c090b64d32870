/*
 * Hosts a tabbed pager: the layout's ViewPager gets a QuanQuanPagerAdapter built on the child
 * fragment manager, and the TabLayout takes its tabs from that pager.
 */
package com.fenrotix.shuliaotx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.QuanQuanPagerAdapter;

public class BaseFragment2 extends Fragment {
    @BindView(R.id.quanquan_tabs)
    TabLayout mQuanquanTabs;
    @BindView(R.id.quanquan_vp)
    ViewPager mQuanquanVp;

    private QuanQuanPagerAdapter mQuanQuanPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the list fragments, the view is inflated anew on each call and bound to this
        // fragment.
        View view = View.inflate(getContext(), R.layout.base_fragment_quanquan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the child fragment manager, the pages are nested fragments tied to this fragment's
        // lifecycle.
        mQuanQuanPagerAdapter = new QuanQuanPagerAdapter(getChildFragmentManager(), getActivity());


        mQuanquanVp.setAdapter(mQuanQuanPagerAdapter);
        // Tabs are built from the adapter's pages and follow swipes; the bound views must already
        // exist, so this runs after onCreateView.
        mQuanquanTabs.setupWithViewPager(mQuanquanVp);
        // Fixed mode gives each tab an equal share of the width, with no scrolling.
        mQuanquanTabs.setTabMode(TabLayout.MODE_FIXED);
    }
}
