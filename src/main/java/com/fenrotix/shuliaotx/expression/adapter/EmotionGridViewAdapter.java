/*
 * Builds square ImageView cells of side itemWidth, looking up each emoji image through
 * EmotionUtils.getImgByName with the stored emotionMapType. getItem, getCount and getView must all
 * treat position emotionNames.size() as the delete key.
 */
package com.fenrotix.shuliaotx.expression.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrotix.shuliaotx.expression.utils.EmotionUtils;

import java.util.List;

/**
 * One page of the emoji grid: a cell per emoji name, then the delete key as the last cell.
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;
    private int emotionMapType;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionMapType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // One more than the emojis: the delete key.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // The delete position has no name, so this returns null; callers must check before using
        // the result.
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view built here is an ImageView.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Uses integer division, so an itemWidth of 100 gives 12 pixels on each side and
            // leaves 76 for the image.
            int padding = itemWidth / 8;
            iv.setPadding(padding, padding, padding, padding);
        }
        // getCount() - 1 equals emotionNames.size(), so with an empty list the only cell is the
        // delete key.
        if (position == getCount() - 1) {
            iv.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            int res = EmotionUtils.getImgByName(emotionMapType, emotionNames.get(position));
            if (res != -1) {
                iv.setImageResource(res);
            } else {
                // A reused view may still show an earlier emoji, so a name with no image (-1)
                // clears it rather than leaving the old one.
                iv.setImageDrawable(null);
            }
        }
        return iv;
    }
}
