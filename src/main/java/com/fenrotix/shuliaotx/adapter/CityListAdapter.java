/*
 * Feeds an ExpandableListView whose groups are the given strings. A group row reuses the passed
 * view or inflates a new one, then sets its label from the array. A child row is reused or
 * inflated the same way and gets a click listener on its text view. Group and child ids are their
 * positions, and hasStableIds reports them as stable.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;

public class CityListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group labels. A null array gives no groups.
     */
    private String[] stringArray;
    private AlertDialog.Builder mDialog2;


    public CityListAdapter(Context context, String[] stringArray, AlertDialog.Builder dialog2) {
        this.context = context;
        this.stringArray = stringArray;
        this.mDialog2 = dialog2;
    }

    @Override
    public int getGroupCount() {
        return stringArray == null ? 0 : stringArray.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the label at that index. A position outside the array throws.
        return stringArray[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view;
        // A recycled view is reused as is, and its label is set again for this group.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_group, null);
        } else {
            view = convertView;
        }
        TextView tv = view.findViewById(R.id.tv_group);
        tv.setText(stringArray[groupPosition]);
        // Logs each group label as it is drawn.
        Log.d("xie", "tv_group=" + stringArray[groupPosition]);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        // A passed view is reused, and a new child row is inflated only when none is given.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_child, null);
        } else {
            view = convertView;
        }
        TextView tv = view.findViewById(R.id.tv_child);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable.
        return true;
    }
}
