/*
 * Inflates the guide pages once from the parallel TITLES and TEXTS arrays and gives the pager
 * those same views each time it asks. A page-change listener shows the start button on the last
 * page, and tapping the button ends the guide and replaces this screen with the login chooser.
 */
package com.fenrotix.shuliaotx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.ui.LoginAcivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: shown by the splash while pref FIRST is true. A few plain pages and a start button on
 * the last one; starting writes FIRST=false and goes on to the login chooser.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_vp)
    ViewPager mGuideVp;
    @BindView(R.id.guide_start)
    TextView mGuideStart;

    /**
     * TEXTS is read by the same index as TITLES, so both arrays must keep the same length.
     */
    private static final String[] TITLES = {"认识优秀的TA", "参加线下联谊", "分享你的生活"};
    private static final String[] TEXTS = {
            "高学历婚恋交友平台，资料真实，认证可靠",
            "发现身边的联谊活动，报名参加，现场心动互选",
            "在圈圈里发话题、发广播，遇见志趣相投的人"};

    private List<View> mPages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TITLES.length; i++) {
            // Inflated with the pager's layout params but not attached; instantiateItem attaches
            // it.
            View page = inflater.inflate(R.layout.item_guide_page, mGuideVp, false);
            ((TextView) page.findViewById(R.id.guide_title)).setText(TITLES[i]);
            ((TextView) page.findViewById(R.id.guide_text)).setText(TEXTS[i]);
            mPages.add(page);
        }
        mGuideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached: it stays in mPages and is added back when the pager
                // returns to it.
                container.removeView((View) object);
            }
        });
        // The start button shows on the last page only.
        mGuideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 (3 - 1) shows the button.
                mGuideStart.setVisibility(position == mPages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected is not called for the first page shown, so the starting state is set
        // here: hidden when there are three pages.
        mGuideStart.setVisibility(mPages.size() == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.guide_start)
    public void onClick() {
        // The guide is shown once: the splash reads FIRST and nobody else writes it.
        PreferencesUtils.putBoolean(this, "FIRST", false);
        startActivity(new Intent(this, LoginAcivity.class));
        // Finishing keeps the guide off the back stack, so Back from the login chooser does not
        // return here.
        finish();
    }
}
