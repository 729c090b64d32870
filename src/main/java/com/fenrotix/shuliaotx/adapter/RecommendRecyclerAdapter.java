/*
 * Feeds a RecyclerView with at most ten user cards from a recommended-user list. setNews_user
 * stores the list and redraws all cards, getItemCount caps the count at ten, and onBindViewHolder
 * fills each card from the entry at its position. Tapping a card passes that user's uid and the
 * adapter's context to IntoHomeUtil.getUserData. Since holders are recycled, every bind sets the
 * click listener, the age label and icon, the text fields and the avatar.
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
import com.fenrotix.shuliaotx.bean.LookGroundBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class RecommendRecyclerAdapter extends RecyclerView.Adapter<RecommendRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<LookGroundBean.DataBean.RecommendUserBean> mRecommend_user;

    public RecommendRecyclerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list reference as given. Only its first ten entries are ever bound, because of
     * getItemCount.
     */
    public void setNews_user(List<LookGroundBean.DataBean.RecommendUserBean> recommend_user) {
        this.mRecommend_user = recommend_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_zuixinhuiyuan, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when the list is null or empty at click time. Otherwise the
                // user at the position captured at bind time is opened.
                if (mRecommend_user == null || mRecommend_user.size() == 0) return;
                IntoHomeUtil.getUserData(mContext, mRecommend_user.get(position).getUid());
            }
        });
        // An empty age shows as "0岁". Any other value gets the 岁 suffix, so "21" becomes "21岁".
        holder.mTvUserAge.setText(("".equals(mRecommend_user.get(position).getAge()) ? "0" : mRecommend_user.get(position).getAge()) + "岁");
        // Calling equals on the constant means a null gender simply unselects the icon. Only "2"
        // selects it.
        holder.mIvUserAge.setSelected("2".equals(mRecommend_user.get(position).getGender()));
        // Null text fields become empty strings so a recycled card does not show the previous
        // user's text.
        holder.mUserName.setText(mRecommend_user.get(position).getNick_name() != null ? mRecommend_user.get(position).getNick_name() : "");
        holder.mUserZhiye.setText(mRecommend_user.get(position).getDepartment() != null ? mRecommend_user.get(position).getDepartment() : "");
        holder.mUserSchool.setText(mRecommend_user.get(position).getCollege() != null ? mRecommend_user.get(position).getCollege() : "");
        // With no avatar URL the recycled image view shows the default picture.
        if (!TextUtils.isEmpty(mRecommend_user.get(position).getAvatar())) {
            Glide.with(mContext).load(mRecommend_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
    }

    @Override
    public int getItemCount() {
        if (mRecommend_user == null) return 0;
        // Caps the count at ten: 15 users give 10 cards, and 4 users give 4.
        return mRecommend_user.size() > 10 ? 10 : mRecommend_user.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head)
        RoundedImageView mUserHead;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.iv_user_age)
        ImageView mIvUserAge;
        @BindView(R.id.tv_user_age)
        TextView mTvUserAge;
        @BindView(R.id.user_zhiye)
        TextView mUserZhiye;
        @BindView(R.id.user_school)
        TextView mUserSchool;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
