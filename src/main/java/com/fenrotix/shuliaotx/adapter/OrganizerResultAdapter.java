/*
 * Lists matched pairs as ListView rows. Each row shows the pair's ordinal and the male and female
 * numbers, with a divider under every row except the last. Rows are recycled through a holder kept
 * in the view tag, and each call sets every value again.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.OrganizerResultBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizerResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrganizerResultBean.DataBean.ListBean> mData;

    public OrganizerResultAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setData(List<OrganizerResultBean.DataBean.ListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_organizer_result, null);
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //分割线
        if(position == mData.size() - 1){
            holder.mLine.setVisibility(View.GONE);
        }else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        //第几对
        holder.mIndex.setText("第" + (position + 1) + "对");
        //男号码
        holder.mBoyNum.setText(mData.get(position).getMale() != null ? (mData.get(position).getMale() + "号" ): "");
        //女号码
        holder.mGirlNum.setText(mData.get(position).getFemale() != null ? (mData.get(position).getFemale() + "号" ): "");

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.index)
        TextView mIndex;
        @BindView(R.id.boy_num)
        TextView mBoyNum;
        @BindView(R.id.girl_num)
        TextView mGirlNum;
        @BindView(R.id.line)
        View mLine;

        /**
         * The holder binds its views and scales them through AutoUtils, once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}
