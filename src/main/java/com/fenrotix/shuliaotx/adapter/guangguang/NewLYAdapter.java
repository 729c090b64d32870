/*
 * Shows a list of activity entries in a RecyclerView, one item_zuixinlianyi row per entry. A
 * caller passes in the list through setNewActivityBean, which triggers a full refresh, and
 * getItemCount reports zero until then. onBindViewHolder copies the entry's text fields, picks a
 * status icon from the state code, and loads the picture with Glide. It also makes the row open
 * FellowShipActivity for the entry's aid. View lookups run once per holder through
 * ButterKnife.bind.
 */
package com.fenrotix.shuliaotx.adapter.guangguang;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.NewActivionBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;

import java.util.ArrayList;
import java.util.List;

public class NewLYAdapter extends RecyclerView.Adapter<NewLYAdapter.ViewHolder> {


    private final LayoutInflater mLayoutInflater;
    /**
     * Entries backing the rows. This is null until the first setNewActivityBean call, and never
     * null after it.
     */
    private List<NewActivionBean.DataBean> newActivity;

    public NewLYAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }


    public void setNewActivityBean(List<NewActivionBean.DataBean> newActivity) {
        // A null argument becomes an empty list, so getItemCount returns 0 and no bind reads a
        // null list.
        this.newActivity = newActivity == null ? new ArrayList<NewActivionBean.DataBean>() : newActivity;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the root view's layout_ attributes from the XML are not applied
        // as layout parameters.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_zuixinlianyi, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewActivionBean.DataBean dataBean = newActivity.get(position);
        holder.mTitle.setText(dataBean.getActivity_title());
        holder.mTvDate.setText(dataBean.getDate());
        holder.mWeek.setText(dataBean.getWeek());
        holder.mTvTime.setText(dataBean.getTime());
        holder.mTextView.setText(dataBean.getActivity_location());
        // Each count gets a fixed suffix: a participate value of 12 shows as "12人参加", and followed
        // and read work the same way.
        holder.mJoin.setText(dataBean.getParticipate() + "人参加");
        holder.mFollow.setText(dataBean.getFollowed() + "人关注");
        holder.mBrowse.setText(dataBean.getRead() + "人阅读");


        //根据活动状态码显示对应的状态图标
        switch (dataBean.getActiveState()) {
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

        // With no picture URL a null load clears whatever image a recycled row showed before.
        if (!TextUtils.isEmpty(dataBean.getPic())){
            Glide.with(holder.mZuixinlianyiHead.getContext()).load(dataBean.getPic()).into(holder.mZuixinlianyiHead);

        }else {
            Glide.with(holder.mZuixinlianyiHead.getContext()).load((String) null).into(holder.mZuixinlianyiHead);
        }

        // Each bind replaces the row's previous listener. Because dataBean is final, the click
        // uses the entry bound at that moment.
        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), FellowShipActivity.class);
                // FellowShipActivity receives the entry's aid under the key "aid".
                intent.putExtra("aid", dataBean.getAid());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets the RecyclerView ask for the count before any data has been set.
        return newActivity == null ? 0 : newActivity.size();
    }

    /**
     * The binding class assigns these fields by name, so renaming one here means renaming it there
     * as well.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mZuixinlianyiHead;
        TextView mTitle;
        TextView mTvDate;
        TextView mWeek;
        TextView mTvTime;
        TextView mTextView;
        TextView mJoin;
        TextView mFollow;
        TextView mBrowse;
        RelativeLayout relativelayout;
        ImageView mActiveState;

        ViewHolder(View view) {
            super(view);
            // Fills the fields from the row's views, and throws if the layout lacks one of the
            // ids.
            ButterKnife.bind(this, view);
        }
    }


}
