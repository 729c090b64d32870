/*
 * Supplies a list of eight fixed category labels and marks at most one of them as chosen. getView
 * reuses rows through a ViewHolder kept as the row view's tag, then fills the label and shows the
 * check image only on the chosen row. The chosen row comes from the one-based number given to the
 * constructor.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;

public class SelectTypeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * One-based number of the chosen category: 1 marks position 0, and 0 or any value above 8
     * marks no row at all.
     */
    private int mType;
    private String[] types = {"活动感受", "活动总结", "情感天空", "缘来如此", "五花八门",
            "分享幸福", "站务管理", "站务公告"};

    public SelectTypeAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }


    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_select_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mType.setText(types[position]);
        // Selection and check visibility are set on every bind, so a recycled row never keeps a
        // mark from its earlier position; with mType 3 only position 2 is selected and shows the
        // check.
        holder.mSelectType.setSelected(position == mType - 1);
        holder.mSelect.setVisibility(position == mType - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView mType;
        ImageView mSelect;
        RelativeLayout mSelectType;

        ViewHolder(View view) {
            // ButterKnife.bind fills the three fields through
            // SelectTypeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
