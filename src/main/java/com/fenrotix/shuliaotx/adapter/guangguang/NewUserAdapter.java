/*
 * Lists new users in a RecyclerView, capped at the count given to the constructor. setNews_user
 * swaps in the list and refreshes every row. getItemCount returns the smaller of the list size and
 * mCount, so entries past the cap are never bound. Each bind fills in name, age, gender icon,
 * department and college, loads the avatar with Glide, and makes the row open that user through
 * IntoHomeUtil.getUserData. Rows use the item_gg_user layout, the same one RecommendAdapter
 * inflates.
 */
package com.fenrotix.shuliaotx.adapter.guangguang;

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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewUserAdapter extends RecyclerView.Adapter<NewUserAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The maximum number of rows shown. For example, 5 users with mCount 3 give 3 rows.
     */
    private int mCount;
    private List<LookGroundBean.DataBean.NewsUserBean> mNews_user;
    public NewUserAdapter(Context mContext, int mCount) {
        this.mCount = mCount;
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    public void setNews_user(List<LookGroundBean.DataBean.NewsUserBean> news_user) {
        // The list is stored by reference. Changes made to it later show up only after another
        // notify call.
        this.mNews_user = news_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's own layout parameters.
        // The row is not added here, because the RecyclerView adds it itself.
        View inflate = inflater.inflate(R.layout.item_gg_user, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list can be replaced after binding, so the click re-checks it. It then uses
                // the position captured when the row was bound.
                if (mNews_user==null||mNews_user.size()==0){
                    return;
                }else {
                    IntoHomeUtil.getUserData(mContext,mNews_user.get(position).getUid());
                }
            }
        });
        // An empty age string shows as zero: "" becomes "0岁", while "23" becomes "23岁".
        holder.mUserAge.setText(("".equals(mNews_user.get(position).getAge())?"0":mNews_user.get(position).getAge()) +"岁");
        // A gender of null, "" or "0" hides the icon but keeps its space. "1" shows the icon
        // selected, and any other value shows it unselected, so the drawable's selected state
        // decides which symbol appears.
        if (mNews_user.get(position).getGender()!=null&&!"".equals(mNews_user.get(position).getGender())&&!"0".equals(mNews_user.get(position).getGender())){
            holder.mUserSex.setVisibility(View.VISIBLE);
            holder.mUserSex.setSelected("1".equals(mNews_user.get(position).getGender()));
        }else {
            holder.mUserSex.setVisibility(View.INVISIBLE);
        }
        // A null name, department or college is shown as an empty string.
        holder.mUserName.setText(mNews_user.get(position).getNick_name()!=null?mNews_user.get(position).getNick_name():"");
        holder.mUserZhiye.setText(mNews_user.get(position).getDepartment()!=null?mNews_user.get(position).getDepartment():"");
        holder.mUserSchool.setText(mNews_user.get(position).getCollege()!=null?mNews_user.get(position).getCollege():"");
        // With no avatar URL the default avatar is shown. A failed load shows the default avatar.
        if(!TextUtils.isEmpty(mNews_user.get(position).getAvatar())){
            Glide.with(mContext).load(mNews_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        }else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        if (mNews_user == null){
            return 0;
        }
        // With 10 users and mCount 4 this returns 4; with 2 users it returns 2.
        return mNews_user.size()>mCount?mCount:mNews_user.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mUserHead;
        TextView mUserName;
        ImageView mUserSex;
        TextView mUserAge;
        TextView mUserZhiye;
        TextView mUserSchool;
        MyViewHolder(View itemView) {
            super(itemView);
            //屏幕适配
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
