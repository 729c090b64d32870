/*
 * Hosts a fixed tab strip over a ViewPager whose pages come from SquarePagerAdapter and the child
 * fragment manager. When destroyed, it sets every slot of the static FragmentUtil.mSquareFragments
 * array to null, so the array no longer holds page fragments after this host is gone.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.SquarePagerAdapter;
import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class SquareFragment extends Fragment {


    @BindView(R.id.square_tabs)
    TabLayout mSquareTabs;
    @BindView(R.id.square_vp)
    ViewPager mSquareVp;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    private SquarePagerAdapter mSquarePagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent before the annotated fields are bound to it.
        View view = View.inflate(getContext(), R.layout.base_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSquarePagerAdapter = new SquarePagerAdapter(getChildFragmentManager(), getActivity());
        mSquareVp.setAdapter(mSquarePagerAdapter);
        // Keeps up to two neighbouring pages on each side alive instead of recreating them on each
        // swipe.
        mSquareVp.setOffscreenPageLimit(2);
        mSquareTabs.setupWithViewPager(mSquareVp);
        mSquareTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Walks the whole shared array, because its slots are static and outlive this fragment
        // instance.
        for (int i = 0; i < FragmentUtil.mSquareFragments.length; i++) {
            if (FragmentUtil.mSquareFragments[i] != null) {
                FragmentUtil.mSquareFragments[i] = null;
            }
        }
    }
}
