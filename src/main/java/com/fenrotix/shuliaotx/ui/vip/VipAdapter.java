/*
 * Lists VIP price options taken from PriceListBean.DataBean entries passed to setData. Each row
 * shows the month count and the price to pay. When the discount is positive, the row also shows
 * the original price and the discount. The discount is in tenths, so the price to pay is discount
 * × price / 10, formatted by getPrettyNumber.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.PriceListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class VipAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until setData is called, and getCount reports 0 while it is null.
     */
    private List<PriceListBean.DataBean> mData;

    public VipAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setData(List<PriceListBean.DataBean> data) {
        // Stores the given list itself, not a copy, then notifies the list so the rows are
        // rebuilt.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_vip_price, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String vip_month_type = mData.get(i).getVip_month_type();
        // A one-character month value gets two trailing spaces: "3" becomes "3个月  ", while "12"
        // becomes "12个月".
        viewHolder.mMonthCount.setText(vip_month_type + (vip_month_type.length() > 1 ? "个月" : "个月  "));
        String price = mData.get(i).getPrice();
        String discount = mData.get(i).getDiscount();
        // Both extra labels are cleared in this case because a recycled view may still hold
        // another row's text. The price is then shown as given.
        if (discount == null) {
            viewHolder.mOrigprice.setText("");
            viewHolder.mDiscount.setText("");
        } else {
            double v = Double.parseDouble(discount);
            double v1 = Double.parseDouble(price);
            // Example: price "100" with discount "8.5" shows "(¥100)", "8.5折" and "¥85", since 8.5
            // × 100 / 10 = 85.0. A discount of 0 clears the labels and shows the raw price string.
            if (v > 0) {
                viewHolder.mOrigprice.setText("(¥" + getPrettyNumber(v1) + ")");
                viewHolder.mDiscount.setText(getPrettyNumber(v)+"折");
                price = getPrettyNumber(v * v1 / 10);
            }else{
                viewHolder.mOrigprice.setText("");
                viewHolder.mDiscount.setText("");
            }
        }
        viewHolder.mVipPrice.setText("¥" + price);

        return view;
    }

    public static String getPrettyNumber(double number) {
        // valueOf goes through Double.toString. stripTrailingZeros drops trailing zeros, and
        // toPlainString avoids exponent form. So 85.0 gives "85", 12.50 gives "12.5" and 100.0
        // gives "100" rather than "1E+2".
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    static class ViewHolder {
        @BindView(R.id.month_count)
        TextView mMonthCount;
        @BindView(R.id.vip_price)
        TextView mVipPrice;
        @BindView(R.id.price)
        RelativeLayout mPrice;
        @BindView(R.id.tv_discount)
        TextView mDiscount;
        @BindView(R.id.tv_orig_price)
        TextView mOrigprice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The row's sizes are scaled once, when the holder is created, and are not scaled
            // again when the view is recycled.
            AutoUtils.autoSize(view);
        }
    }
}
