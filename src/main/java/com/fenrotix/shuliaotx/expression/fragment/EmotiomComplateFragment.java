/*
 * Reads its emoji map type from the arguments and splits that map's keys into pages of at most 20.
 * One GridView per page is built up front, and an inline PagerAdapter serves those ready-made
 * views. A row of dots matches the page count and follows each page change. Cell and grid sizes
 * come from the screen width: 7 columns with 12 dp gaps fill a page.
 */
package com.fenrotix.shuliaotx.expression.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.expression.adapter.EmotionGridViewAdapter;
import com.fenrotix.shuliaotx.expression.utils.EmotionUtils;
import com.fenrotix.shuliaotx.expression.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji set: pages of 7 x 3 cells (20 emojis and a delete key) with a dot per page. A tap
 * inserts the emoji into the EditText attached to GlobalOnItemClickManagerUtils.
 */
public class EmotiomComplateFragment extends BaseFragment {
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * 7 × 3 = 21 cells, minus one, gives 20 names per page and leaves one cell free on each.
     */
    private static final int EMOTIONS_PER_PAGE = COLUMNS * ROWS - 1;

    private int emotionMapType = EmotionUtils.EMOTION_CLASSIC_TYPE;
    private LinearLayout mPointGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_complate, container, false);
        // args is filled by BaseFragment.onCreate, which runs before this. If the arguments or the
        // key are missing, the classic type is used.
        if (args != null) {
            emotionMapType = args.getInt(FragmentFactory.EMOTION_MAP_TYPE, EmotionUtils.EMOTION_CLASSIC_TYPE);
        }
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_complate_emotion_layout);
        mPointGroup = (LinearLayout) view.findViewById(R.id.ll_point_group);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int spacing = dp(12);
        // Eight gaps cover the spaces between seven columns plus both padding edges. Example: 1080
        // px wide at density 3 gives spacing 36, itemWidth (1080 − 288) / 7 = 113, and gridHeight
        // 113·3 + 36·4 = 483 px.
        int itemWidth = (screenWidth - spacing * (COLUMNS + 1)) / COLUMNS;
        int gridHeight = itemWidth * ROWS + spacing * (ROWS + 1);

        final List<View> pages = new ArrayList<>();
        // Page order follows the map's key iteration order.
        List<String> names = new ArrayList<>(EmotionUtils.getEmojiMap(emotionMapType).keySet());
        // Example: 45 names give pages starting at 0, 20 and 40, the last holding 5. An empty map
        // gives no pages, and the dot row is then hidden.
        for (int start = 0; start < names.size(); start += EMOTIONS_PER_PAGE) {
            // subList is a view onto names; createGrid copies it before handing it to the grid
            // adapter.
            List<String> pageNames = names.subList(start, Math.min(names.size(), start + EMOTIONS_PER_PAGE));
            pages.add(createGrid(pageNames, screenWidth, spacing, itemWidth, gridHeight));
        }
        initPoints(pages.size());

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        return view;
    }

    private GridView createGrid(List<String> pageNames, int width, int spacing, int itemWidth, int gridHeight) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(COLUMNS);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, gridHeight));
        // The transparent selector shows no press highlight behind cells.
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(new EmotionGridViewAdapter(getActivity(), new ArrayList<>(pageNames), itemWidth, emotionMapType));
        // The click listener comes from GlobalOnItemClickManagerUtils for this map type, so a tap
        // goes through that shared helper.
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotionMapType));
        return gridView;
    }

    private void initPoints(int count) {
        mPointGroup.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            params.rightMargin = size;
            point.setLayoutParams(params);
            // dot_bg2 marks the current page, which is the first one when the fragment opens.
            point.setBackgroundResource(i == 0 ? R.drawable.dot_bg2 : R.drawable.dot_bg1);
            mPointGroup.addView(point);
        }
        // A single page needs no indicator.
        mPointGroup.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointGroup.getChildCount(); i++) {
            // Every dot is recolored, so only the selected page's dot shows dot_bg2.
            mPointGroup.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_bg2 : R.drawable.dot_bg1);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
