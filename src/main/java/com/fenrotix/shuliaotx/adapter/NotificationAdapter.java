/*
 * Turns a list of notification entries into ListView rows, using one inflated layout that holds
 * two content blocks. Each row shows its formatted time; then the entry's type picks either a
 * text-only block or a title, picture and content block, and hides the other. Rows are recycled
 * through a holder kept in the view tag, so every shown value is set again on each call.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.NotificationDetailsBean;
import com.fenrotix.shuliaotx.utils.TimeUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private Context mContext;
    private List<NotificationDetailsBean.DataBean> mData;

    public NotificationAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Null is allowed and shows an empty list, since getCount then returns 0.
     */
    public void setData(List<NotificationDetailsBean.DataBean> mData) {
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
            convertView = View.inflate(mContext, R.layout.item_notification, null);
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //顶部
        holder.mTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        //时间
        holder.mTime.setText(mData.get(position).getCtime() != null ? TimeUtil.getStmp(mData.get(position).getCtime()) : "");

        // getType must not be null, because a String switch calls equals on it; types "1" and "2"
        // each show one block and hide the other.
        switch (mData.get(position).getType()){
            case "1":
                holder.mText.setVisibility(View.VISIBLE);
                holder.mTextPic.setVisibility(View.GONE);
                //内容
                holder.mTvText.setText(mData.get(position).getContent() != null ? mData.get(position).getContent() : "");
                break;
            case "2":
                holder.mText.setVisibility(View.GONE);
                holder.mTextPic.setVisibility(View.VISIBLE);
                //名字
                holder.mActionName.setText(mData.get(position).getTitle() != null ? mData.get(position).getTitle() : "");
                //头像
                if(!TextUtils.isEmpty(mData.get(position).getPic())){
                    Glide.with(mContext)
                            .load(mData.get(position).getPic())
                            .into(holder.mActionPic);
                } else {
                    // A null model clears a picture left on the recycled row by an earlier
                    // position.
                    Glide.with(mContext)
                            .load((String) null)
                            .into(holder.mActionPic);
                }
                //内容
                holder.mActionContent.setText(mData.get(position).getContent() != null ? mData.get(position).getContent() : "");
                break;
        }

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.action_name)
        TextView mActionName;
        @BindView(R.id.action_pic)
        RoundedImageView mActionPic;
        @BindView(R.id.action_content)
        TextView mActionContent;
        @BindView(R.id.top)
        View mTop;
        @BindView(R.id.text_pic)
        LinearLayout mTextPic;
        @BindView(R.id.text)
        LinearLayout mText;
        @BindView(R.id.tv_text)
        TextView mTvText;

        /**
         * AutoUtils.autoSize runs after binding and only when a row is first inflated, not when it
         * is reused.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}
