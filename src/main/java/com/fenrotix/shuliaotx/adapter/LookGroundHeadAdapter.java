package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pages at the top of the square: one ImageView per banner. The list is kept by reference;
 * the owner refills it and calls notifyDataSetChanged.
 */
public class LookGroundHeadAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mImages;

    public LookGroundHeadAdapter(Context context) {
        this.mContext = context;
    }

    public void setImages(List<ImageView> images) {
        // Does not notify; the owner calls notifyDataSetChanged afterwards.
        this.mImages = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImages.get(position);
        // A refilled list may hand back a view that is still attached elsewhere.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after notifyDataSetChanged, since the list's views may be new.
        return POSITION_NONE;
    }
}
