package com.fenrotix.shuliaotx.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.Integral;

import java.util.List;

/**
 * Points ledger rows: what earned or spent the points, when, and how many. type 1 lists points
 * earned (shown "+n"), type 2 points spent (shown "-n").
 */
public class IntegralItemAdapter extends RecyclerView.Adapter<IntegralItemAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private int mType;
    private List<Integral.DataBean.ListBean> mList;

    public IntegralItemAdapter(Context mContext, int type) {
        this.mType = type;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is held by reference; the owner refills it and calls notifyDataSetChanged.
     */
    public void setList(List<Integral.DataBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView for its layout params but not attached; the
        // RecyclerView adds it.
        return new ViewHolder(inflater.inflate(R.layout.item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Integral.DataBean.ListBean item = mList.get(position);
        holder.mName.setText(item.getAction_name() != null ? item.getAction_name() : "");
        holder.mTime.setText(item.getCtime() != null ? item.getCtime() : "");
        // A missing score shows as 0, so "+0" or "-0".
        String score = item.getScore() != null ? item.getScore() : "0";
        // The server may send the amount with or without its sign; the sign follows the tab.
        if (score.startsWith("-") || score.startsWith("+")) {
            // Only one leading sign is removed: on the spent tab "-20" and "20" both show as
            // "-20", and on the earned tab "+5" shows as "+5".
            score = score.substring(1);
        }
        // Any type other than 1 is shown as spent.
        if (mType == 1) {
            holder.mScore.setText("+" + score);
            holder.mScore.setTextColor(Color.parseColor("#44b1f6"));
        } else {
            holder.mScore.setText("-" + score);
            holder.mScore.setTextColor(Color.parseColor("#ff5a5a"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mScore;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.integral_name);
            mTime = (TextView) itemView.findViewById(R.id.integral_time);
            mScore = (TextView) itemView.findViewById(R.id.integral_score);
        }
    }
}
