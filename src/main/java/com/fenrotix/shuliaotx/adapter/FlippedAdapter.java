/*
 * Shows user cards in a RecyclerView. setData swaps in a new list and refreshes. Each row is
 * inflated from item_gg_user and filled from the DataBean at its position. Tapping a row passes
 * that user's uid to IntoHomeUtil.getUserData. The item count comes from the same list, so a null
 * list shows no rows.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.FlippedBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class FlippedAdapter extends RecyclerView.Adapter<FlippedAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null until setData is called. getItemCount turns null into zero rows, so RecyclerView asks
     * onBindViewHolder for positions only after a list is set.
     */
    private List<FlippedBean.DataBean> mData;
    public FlippedAdapter (Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<FlippedBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gg_user, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listener reads mData when clicked, not when bound, so it returns early if the list
        // has since become null or empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null || mData.size() == 0) return;
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });
        // An empty age shows as zero. For example, age "" renders "0岁" and "21" renders "21岁".
        holder.mUserAge.setText(("".equals(mData.get(position).getAge())?"0":mData.get(position).getAge()) + "岁");
        // Selected only when gender is exactly "1". Any other value, including null, clears the
        // state, which also resets a recycled holder.
        holder.mUserSex.setSelected("1".equals(mData.get(position).getGender()));
        holder.mUserName.setText(mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"");
        holder.mUserZhiye.setText(mData.get(position).getDepartment()!=null?mData.get(position).getDepartment():"");
        holder.mUserSchool.setText(mData.get(position).getCollege()!=null?mData.get(position).getCollege():"");
        // With no avatar URL, the touxiang drawable loads directly. A URL that fails to load falls
        // back to the same drawable through error().
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mUserHead;
        TextView mUserName;
        ImageView mUserSex;
        TextView mUserAge;
        TextView mUserZhiye;
        TextView mUserSchool;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
