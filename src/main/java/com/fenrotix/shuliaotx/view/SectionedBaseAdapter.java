/*
 * Every position lookup goes through getSectionAndPosition, which walks the sections in order and
 * counts each section's items plus one for its header. Each call therefore costs time linear in
 * the number of sections. Headers and items have separate view types, so a convertView is reused
 * only between rows of the same kind.
 */
package com.fenrotix.shuliaotx.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of sections: each section is a header row followed by its item rows. Subclasses give
 * the sections and rows; this class maps flat list positions to (section, position).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 counts each section's header row, so a section with zero items still shows
            // its header.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int[] sp = getSectionAndPosition(position);
        return sp[1] < 0 ? null : getItem(sp[0], sp[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] sp = getSectionAndPosition(position);
        return sp[1] < 0 ? 0 : getItemId(sp[0], sp[1]);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] sp = getSectionAndPosition(position);
        if (sp[1] < 0) {
            return getSectionHeaderView(sp[0], convertView, parent);
        }
        return getItemView(sp[0], sp[1], convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public boolean isSectionHeader(int position) {
        return getSectionAndPosition(position)[1] < 0;
    }

    /**
     * Returns {section, position in section}; the position is -1 for a section header.
     */
    private int[] getSectionAndPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getCountForSection(section) + 1;
            if (position < start + size) {
                // Example: sections of 2 and 3 items fill rows 0-2 and 3-6. Position 4 has start 3
                // and gives {1, 0}; position 3 gives {1, -1}, the second header.
                return new int[]{section, position - start - 1};
            }
            start += size;
        }
        // A position past the end falls back to section 0's header.
        return new int[]{0, -1};
    }
}
