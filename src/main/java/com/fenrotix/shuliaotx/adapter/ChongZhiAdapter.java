/*
 * Lists recharge options in a ListView, one row per price entry. Each row shows the coin total,
 * the bonus coins included in it, and the price in yuan. setCoin_price swaps the list and redraws
 * it. Until it is called, no rows show.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.PaymentBean;

import java.util.List;

public class ChongZhiAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Price entries shown, or null before setCoin_price is called.
     */
    private List<PaymentBean.DataBean.CoinPriceBean> mCoin_price;

    public ChongZhiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setCoin_price(List<PaymentBean.DataBean.CoinPriceBean> coin_price) {
        mCoin_price = coin_price;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mCoin_price == null) {
            return 0;
        }
        return mCoin_price.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Rows are reused through the holder kept in the view's tag. Each bind sets all three
        // labels, so no text is left from a previous row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_chongzhi, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For amount 100, give_num 10 and price 98, the labels read coin total 100, bonus 10, and
        // ¥98.
        viewHolder.mAllSlb.setText(mCoin_price.get(position).getAmount() + "熟了币");
        viewHolder.mGiveSlb.setText("含赠送熟了币" + mCoin_price.get(position).getGive_num() + "个");
        viewHolder.mMoney.setText("¥"+mCoin_price.get(position).getPrice());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.all_slb)
        TextView mAllSlb;
        @BindView(R.id.give_slb)
        TextView mGiveSlb;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.pay)
        RelativeLayout mPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
