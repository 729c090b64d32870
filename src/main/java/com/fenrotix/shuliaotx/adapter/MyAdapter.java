/*
 * Shows a list of NewActivionBean.DataBean activities, one item_zuixinlianyi row per item. setData
 * swaps the list and asks the view to redraw; before that, getCount returns zero. getView reuses
 * the ViewHolder stored in a recycled row's tag, or inflates a row and binds a new one. It then
 * writes the title, date, weekday, time, location, three counters, a state badge and the picture
 * for that position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.NewActivionBean;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<NewActivionBean.DataBean> mData;
    private Context mContext;

    public MyAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<NewActivionBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counting a null list as empty lets the adapter be attached before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, while getItemId below returns the position, so ids are not
        // stable across setData calls.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // View.inflate with a null root returns the row without attaching it to the list. The
        // holder is stored in the tag so later recycles skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_zuixinlianyi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //活动名
        holder.mTitle.setText(mData.get(position).getActivity_title());
        //日期
        holder.mTvDate.setText(mData.get(position).getDate());
        //星期几
        holder.mWeek.setText(mData.get(position).getWeek());
        //时间
        holder.mTvTime.setText(mData.get(position).getTime());
        //地点
        holder.mTextView.setText(mData.get(position).getActivity_location());
        //人参加
        holder.mJoin.setText(mData.get(position).getParticipate() + "人参加");
        //人关注
        holder.mFollow.setText(mData.get(position).getFollowed() + "人关注");
        //人阅读
        holder.mBrowse.setText(mData.get(position).getRead() + "人阅读");
        //活动状态 0：已结束  1：进行中  2：报名截止
        switch (mData.get(position).getActiveState()) {
            // The state string is compared exactly, so text such as " 1" or "1.0" matches none of
            // the three cases and sets no drawable.
            case "0":
                holder.mActiveState.setImageResource(R.drawable.huodong_over);
                break;
            case "1":
                holder.mActiveState.setImageResource(R.drawable.huodong_start);
                break;
            case "2":
                holder.mActiveState.setImageResource(R.drawable.baomingyijiezhi);
                break;
        }
        // With no picture a null load clears the previous image from a recycled row.
        if (!TextUtils.isEmpty(mData.get(position).getPic())) {
            // Glide ties the request to mContext and to the target view, so a later load into the
            // same view replaces this one when the row is recycled.
            Glide.with(mContext).load(mData.get(position).getPic()).into(holder.mZuixinlianyiHead);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mZuixinlianyiHead);
        }

        return convertView;
    }

    /**
     * Holds the thirteen views that ButterKnife.bind looks up once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.zuixinlianyi_head)
        RoundedImageView mZuixinlianyiHead;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.iv_time)
        ImageView mIvTime;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.week)
        TextView mWeek;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_position)
        ImageView mIvPosition;
        @BindView(R.id.tv_action_address)
        TextView mTextView;
        @BindView(R.id.join)
        TextView mJoin;
        @BindView(R.id.follow)
        TextView mFollow;
        @BindView(R.id.browse)
        TextView mBrowse;
        @BindView(R.id.active_state)
        ImageView mActiveState;
        @BindView(R.id.relativelayout)
        RelativeLayout mRelativelayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
