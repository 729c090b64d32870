/*
 * Feeds a list of MyActionBean.DataBean items into rows inflated from item_my_action. setData
 * replaces the list and triggers a redraw, and getCount reports zero until a non-null list
 * arrives. getView reuses the ViewHolder kept in a recycled row's tag, or inflates a row and binds
 * a new holder through ButterKnife. It then fills the picture, title, start time and a selected
 * state for that position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyActionBean;

import java.util.List;

public class MyActionAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyActionBean.DataBean> mData;

    public MyActionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<MyActionBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before setData is called.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag set below, so the id lookups happen
        // only once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_action, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty picture clears the image view, so a recycled row does not keep the previous
        // row's image.
        if (!TextUtils.isEmpty(mData.get(position).getPic())) {
            Glide.with(mContext).load(mData.get(position).getPic()).into(holder.mMyActionHead);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mMyActionHead);
        }
        // A null title or start time becomes empty text, so a recycled row does not keep the
        // earlier row's text.
        holder.mMyActionTitle.setText(mData.get(position).getActivity_title() != null ? mData.get(position).getActivity_title() : "");
        holder.mTvTime.setText(mData.get(position).getActivity_starttime() != null ? mData.get(position).getActivity_starttime() : "");
        // Selected is true for a null follow value or for the exact text 已关注, and false for
        // anything else, including an empty string.
        if (mData.get(position).getIs_follow() != null) {
            holder.mMyActionState.setSelected("已关注".equals(mData.get(position).getIs_follow()));
        } else {
            holder.mMyActionState.setSelected(true);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_action_head)
        RoundedImageView mMyActionHead;
        @BindView(R.id.my_action_title)
        TextView mMyActionTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.my_action_state)
        ImageView mMyActionState;
        @BindView(R.id.topic)
        LinearLayout mTopic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
