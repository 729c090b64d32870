/*
 * Shows a list of VIP purchase records in an AdapterView. setData swaps in a new list and triggers
 * a redraw. getView reuses rows through a ViewHolder kept in the row's tag and fills each row from
 * the record at that position. Along the way it turns coded string fields (level, pay type, trade
 * status) into labels, icons and colors.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.VipRecordBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VipRecordAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The caller's list is held as given. It stays null until setData, and getCount treats null as
     * empty.
     */
    private List<VipRecordBean.DataBean> mData;

    public VipRecordAdapter(Context context) {

        mContext = context;
    }

    public void setData(List<VipRecordBean.DataBean> data) {

        mData = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for rows before setData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID names a slot, not a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when none is recycled. The holder goes into its tag so
            // that reuse skips the view lookups.
            convertView = View.inflate(mContext, R.layout.item_vip_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both fields must be non-null. Level "1", "2" or "3" picks the gold, platinum or diamond
        // label and icon, with the month count spliced in; for example, level "2" with months "6"
        // gives 白金VIP(6个月). Any other level sets neither the label nor the icon.
        if (mData.get(position).getVip_level() != null && mData.get(position).getVip_month_type() != null) {
            switch (mData.get(position).getVip_level()){
                case "1":
                    holder.mVipName.setText("黄金VIP("+mData.get(position).getVip_month_type()+"个月)");
                    holder.mVipType.setBackgroundResource(R.drawable.jilu_huangjing);
                    break;
                case "2":
                    holder.mVipName.setText("白金VIP("+mData.get(position).getVip_month_type()+"个月)");
                    holder.mVipType.setBackgroundResource(R.drawable.jilu_baijing);
                    break;
                case "3":
                    holder.mVipName.setText("钻石VIP("+mData.get(position).getVip_month_type()+"个月)");
                    holder.mVipType.setBackgroundResource(R.drawable.jilu_zuanshi);
                    break;

            }
        }

        // This field and the two dates below fall back to empty text when null.
        holder.mOrderNum.setText(mData.get(position).getOut_trade_no() != null ? mData.get(position).getOut_trade_no() : "");

        holder.mOpenTime.setText(mData.get(position).getVip_start_date() != null ? mData.get(position).getVip_start_date() : "");

        holder.mExpireTime.setText(mData.get(position).getVip_end_date() != null ? mData.get(position).getVip_end_date() : "");

        // Pay type "1" is labelled WeChat Pay and "2" Alipay, using literal text.
        switch (mData.get(position).getPay_type()){
            case "1":
                holder.mPayType.setText("微信支付");
                break;
            case "2":
                holder.mPayType.setText("支付宝");
                break;
        }

        // Statuses "0" and "1" get identical failure text and color. Only "2" shows the success
        // text and color.
        switch (mData.get(position).getTrade_status()){
            case "0":
                holder.mOpenState.setText("开通失败");
                holder.mOpenState.setTextColor(Color.parseColor("#e60012"));
                break;
            case "1":
                holder.mOpenState.setText("开通失败");
                holder.mOpenState.setTextColor(Color.parseColor("#e60012"));
                break;
            case "2":
                holder.mOpenState.setText("开通成功");
                holder.mOpenState.setTextColor(Color.parseColor("#22ac38"));
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows need no lookups. ButterKnife.bind fills its
     * fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.vip_type)
        ImageView mVipType;
        @BindView(R.id.vip_name)
        TextView mVipName;
        @BindView(R.id.order_num)
        TextView mOrderNum;
        @BindView(R.id.open_time)
        TextView mOpenTime;
        @BindView(R.id.expire_time)
        TextView mExpireTime;
        @BindView(R.id.pay_type)
        TextView mPayType;
        @BindView(R.id.open_state)
        TextView mOpenState;
        @BindView(R.id.price)
        TextView mPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}
