/*
 * Shows star users in a RecyclerView, one row per entry of the list handed to setStar_user. The
 * list starts null, which getItemCount reports as zero rows, and setting it triggers a full
 * rebind. Each bind copies the text fields with null turned into empty text, sets the gender
 * icon's selected state and loads the avatar through Glide. Clicking a row passes that user's uid
 * to IntoHomeUtil.getUserData.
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
import com.fenrotix.shuliaotx.bean.LookGroundBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class StarUserRecyclerAdapter extends RecyclerView.Adapter<StarUserRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept by reference from setStar_user; both binding and clicks read entries from it by
     * position.
     */
    private List<LookGroundBean.DataBean.StarUserBean> mStar_user;

    public StarUserRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void setStar_user(List<LookGroundBean.DataBean.StarUserBean> mStar_user) {
        this.mStar_user = mStar_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_benzhouzhixing, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A fresh listener replaces the old one on every bind, so a recycled holder opens the user
        // of the row it now shows; the uid is looked up in mStar_user when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext, mStar_user.get(position).getUid());

            }
        });

        //设置年龄
        holder.mStarUserAge.setText(mStar_user.get(position).getAge() != null ? mStar_user.get(position).getAge() : "");
        //设置名字
        holder.mStarUserName.setText(mStar_user.get(position).getNick_name() != null ? mStar_user.get(position).getNick_name() : "");
        //设置学校
        holder.mStarUserSchool.setText(mStar_user.get(position).getCollege() != null ? mStar_user.get(position).getCollege() : "");
        //设置职业
        holder.mStarUserZhiye.setText(mStar_user.get(position).getDepartment() != null ? mStar_user.get(position).getDepartment() : "");


        //设置性别
        if (mStar_user.get(position).getGender() != null) {
            // Gender "2" selects the icon and any other non-null value deselects it; a null gender
            // leaves whatever state the recycled holder already had.
            if ("2".equals(mStar_user.get(position).getGender())) {
                holder.mStarUserSex.setSelected(true);
            } else {
                holder.mStarUserSex.setSelected(false);
            }
        }

        //设置头像
        if (!TextUtils.isEmpty(mStar_user.get(position).getAvatar())) {
            // With an empty avatar the default image is loaded instead, replacing any previous
            // row's image on a recycled holder.
            Glide.with(mContext).load(mStar_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mStarUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mStarUserHead);
        }


    }

    @Override
    public int getItemCount() {
        // Zero until setStar_user has supplied a non-null list.
        return mStar_user == null ? 0 : mStar_user.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mStarUserHead;
        ImageView mStarUserSex;
        TextView mStarUserAge;
        TextView mStarUserZhiye;
        TextView mStarUserName;
        TextView mStarUserSchool;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the six fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
