/*
 * Supplies RecyclerView rows for a list of ParticipantBean.DataBean entries, showing each person's
 * avatar, name, gender marker, age, college and department. setData swaps the list and refreshes
 * all rows. onCreateViewHolder inflates item_participant, and MyViewHolder binds its views.
 * onBindViewHolder fills those views and sets a row click that passes the entry's uid to
 * IntoHomeUtil.getUserData when that uid is non-empty. getItemCount reports zero for a null list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ParticipantBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

/**
 * description : 参与活动的人
 */

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.MyViewHolder> {
    private List<ParticipantBean.DataBean> mData;
    private Context mContext;


    public ParticipantAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ParticipantBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving the actual attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_participant, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Rows with an avatar URL load it; other rows load the niming drawable, which is also the error image.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.niming)
                    .into(holder.mParticipantHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.niming)
                    .into(holder.mParticipantHead);
        }

        holder.mParticipantName.setText(mData.get(position).getNick_name());
        // The sex marker is selected only for gender "2"; null or any other value leaves it
        // unselected.
        holder.mParticipantSex.setSelected("2".equals(mData.get(position).getGender()));
        holder.mParticipantAge.setText(mData.get(position).getAge() + "");
        holder.mParticipantSchool.setText(mData.get(position).getCollege());
        holder.mParticipantZhiye.setText(mData.get(position).getDepartment());
        // The listener reads mData at click time, using the position captured when this row was
        // bound. It calls IntoHomeUtil.getUserData only when that uid is neither null nor empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入个人首页
                if(mData.get(position).getUid()!=null&&!"".equals(mData.get(position).getUid())){
                    IntoHomeUtil.getUserData(mContext,mData.get(position).getUid());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        int size = mData == null ? 0 : mData.size();
        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.participant_head)
        RoundedImageView mParticipantHead;
        @BindView(R.id.participant_name)
        TextView mParticipantName;
        @BindView(R.id.participant_sex)
        ImageView mParticipantSex;
        @BindView(R.id.participant_age)
        TextView mParticipantAge;
        @BindView(R.id.participant_zhiye)
        TextView mParticipantZhiye;
        @BindView(R.id.participant_school)
        TextView mParticipantSchool;

        /**
         * Calls super first so that itemView is set, then binds the annotated fields from the
         * inflated row.
         */
        MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }


}
