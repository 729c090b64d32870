/*
 * Lists exchange records with one row per record, showing an amount, a time and a score. setData
 * swaps the backing list and refreshes, and getView fills a reused or newly inflated row from the
 * record at that position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.JFDuiRecord;

import java.util.List;

/**
 * 兑换积分adapter
 */
public class DuiHuanJFadapter extends BaseAdapter {
    private List<JFDuiRecord.DataBean> mData;
    private Context mContext;

    public DuiHuanJFadapter(Context context) {
        mContext = context;
    }

    public void setData(final List<JFDuiRecord.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list set the count is zero, so getView, which reads mData directly, is not
        // reached before setData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused. The holder kept in the tag avoids repeated view
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_duihuan_jf, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every minus sign is stripped from coin_num before the suffix is added. For example,
        // "-50" shows as "50" followed by the suffix.
        holder.mSlb.setText(mData.get(position).getCoin_num().replaceAll("-", "") + "个熟了币");
        holder.mTime.setText(mData.get(position).getCtime());
        holder.mScore.setText(mData.get(position).getScore() + "积分");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.slb)
        TextView mSlb;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.score)
        TextView mScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
