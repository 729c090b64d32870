/*
 * Lists recommended users in a RecyclerView, showing at most the count given to the constructor.
 * The list arrives through setNews_user, which stores it and refreshes every row. getItemCount
 * caps the row count, so only the first mCount entries are ever bound. A bind fills in age, gender
 * icon, name, department and college, loads the avatar with Glide, and sets a click that opens the
 * user through IntoHomeUtil.getUserData. The row handling matches NewUserAdapter except for the
 * entry type and the holder's call order.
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

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The cap on visible rows. For example, 8 recommendations with mCount 6 show 6 rows.
     */
    private int mCount;
    private List<LookGroundBean.DataBean.RecommendUserBean> mRecommend_user;

    public RecommendAdapter(Context mContext,int mCount) {
        this.mContext = mContext;
        this.mCount = mCount;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Despite its name, this setter takes the recommended-user list. The list is kept by
     * reference, and every row is redrawn.
     */
    public void setNews_user(List<LookGroundBean.DataBean.RecommendUserBean> recommend_user) {
        this.mRecommend_user = recommend_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent still lets the XML layout parameters apply.
        View inflate = inflater.inflate(R.layout.item_gg_user, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored list may have been replaced or emptied since binding, so it is
                // checked again at click time against the captured position.
                if (mRecommend_user==null||mRecommend_user.size()==0){
                    return;
                }else {
                    IntoHomeUtil.getUserData(mContext,mRecommend_user.get(position).getUid());
                }
            }
        });
        // An empty age string is shown as 0, so "" displays "0岁".
        holder.mUserAge.setText(("".equals(mRecommend_user.get(position).getAge())?"0":mRecommend_user.get(position).getAge()) +"岁");
        // Null, "" and "0" hide the gender icon but keep its space. "1" marks it selected, and any
        // other value leaves it unselected.
        if (mRecommend_user.get(position).getGender()!=null&&!"".equals(mRecommend_user.get(position).getGender())&&!"0".equals(mRecommend_user.get(position).getGender())){
            holder.mUserSex.setVisibility(View.VISIBLE);
            holder.mUserSex.setSelected("1".equals(mRecommend_user.get(position).getGender()));
        }else {
            holder.mUserSex.setVisibility(View.INVISIBLE);
        }
        // Null text fields are replaced with "" before being set.
        holder.mUserName.setText(mRecommend_user.get(position).getNick_name()!=null?mRecommend_user.get(position).getNick_name():"");
        holder.mUserZhiye.setText(mRecommend_user.get(position).getDepartment()!=null?mRecommend_user.get(position).getDepartment():"");
        holder.mUserSchool.setText(mRecommend_user.get(position).getCollege()!=null?mRecommend_user.get(position).getCollege():"");
        // With no avatar URL the row shows the default avatar. A failed
        // load falls back to the default avatar.
        if(!TextUtils.isEmpty(mRecommend_user.get(position).getAvatar())){
            Glide.with(mContext).load(mRecommend_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        }else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setNews_user has supplied a list.
        if (mRecommend_user == null){
            return 0;
        }
        // With 3 entries and mCount 6 this returns 3; with 9 entries it returns 6.
        return mRecommend_user.size()>mCount?mCount:mRecommend_user.size();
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
            // The views are looked up first and rescaled afterwards. NewUserAdapter's holder
            // rescales before the lookup.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
