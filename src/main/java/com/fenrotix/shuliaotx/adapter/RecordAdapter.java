/*
 * Feeds a list of payment records to an AdapterView, one row per record, each inflated from
 * item_record. setData swaps in a whole new list and asks the view to refresh. getView then reuses
 * rows through a ViewHolder kept in the row's tag. It formats each record's time, payment type,
 * amount, order number, order time and status into text.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.RecordBean;
import com.fenrotix.shuliaotx.utils.TimeUtil;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private Context mContext;
    //顶部时间条目
    private String topTime = "";

    public RecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //list数据
    private List<RecordBean.DataBean> mData;

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up on the next
     * refresh.
     */
    public void setData(List<RecordBean.DataBean> mData) {
        this.mData = mData;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is ever
        // called.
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
        // Only a new row is inflated and bound. A recycled row gets its holder back from the tag
        // set here.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.mTime.setText(TimeUtil.getStmp(mData.get(position).getCtime()));

        // Pay type "1" selects the first label. Any other value, including null, selects the
        // second.
        holder.mPaymentMethod.setText("1".equals(mData.get(position).getPay_type()) ? "微信支付" : "支付宝支付");

        if (mData.get(position).getTotal_fee() == null) {
            holder.mMoney.setText("¥0");
        } else {
            // Removes every ".00" in the fee string: "12.00" shows as ¥12, "100.00" as ¥100, while
            // "12.50" is shown unchanged as ¥12.50.
            String fee = mData.get(position).getTotal_fee().replace(".00", "");
            holder.mMoney.setText("¥" + fee);
        }

        holder.mOrderNumber.setText(mData.get(position).getOut_trade_no());
        holder.mOrderTime.setText(mData.get(position).getM_ctime());
        // Status "1" maps to the failure text and "2" to the success text. Any other non-null
        // value shows the abnormal-payment text. A null status leaves the text view as it was.
        if (mData.get(position).getTrade_status() != null) {
            switch (mData.get(position).getTrade_status()) {
                case "1":
                    holder.mOrderState.setText("支付失败");
                    break;
                case "2":
                    holder.mOrderState.setText("支付成功");
                    break;
                default:
                    holder.mOrderState.setText("支付异常");
                    break;
            }
        }

        return convertView;
    }

    /**
     * Created once per inflated row. ButterKnife fills the annotated fields from the row view
     * passed in, so id lookups run only when a row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.payment_method)
        TextView mPaymentMethod;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.order_number)
        TextView mOrderNumber;
        @BindView(R.id.order_time)
        TextView mOrderTime;
        @BindView(R.id.order_state)
        TextView mOrderState;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
