/*
 * Turns a list of ParticipatedBean.DataBean.ListBean entries into list rows showing each entry's
 * picture and activity title. setData replaces the list and refreshes the view. getCount reports
 * zero for a null list. getView reuses recycled rows through the ViewHolder kept in each row's
 * tag.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ParticipatedBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description : 已参与的活动
 */

public class ParticipatedAdapter extends BaseAdapter {
    private List<ParticipatedBean.DataBean.ListBean> mData;
    private Context mContext;


    public ParticipatedAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ParticipatedBean.DataBean.ListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = mData == null ? 0 : mData.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so it needs a non-null list and a position below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView inflates item_participated and creates a holder; any other view
        // is taken to carry the holder set here.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_participated, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every call, so a recycled row never keeps the previous entry's
        // title.
        viewHolder.mActionName.setText(mData.get(position).getActivity_title());
        // The picture loads only when a URL is present; otherwise the recycled row's picture is cleared.
        if (!TextUtils.isEmpty(mData.get(position).getPic())) {
            Glide.with(mContext).load(mData.get(position).getPic()).into(viewHolder.mActionPic);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.mActionPic);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.action_pic)
        RoundedImageView mActionPic;
        @BindView(R.id.action_name)
        TextView mActionName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // autoSize adjusts the inflated row's view sizes once, right after the fields are
            // bound.
            AutoUtils.autoSize(view);
        }
    }


}
