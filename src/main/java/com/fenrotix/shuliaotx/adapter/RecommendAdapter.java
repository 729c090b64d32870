/*
 * Feeds a RecyclerView with recommended-user cards. setStar_user stores the list and triggers a
 * full redraw, and getItemCount reports its size (zero when unset). onCreateViewHolder inflates a
 * card and onBindViewHolder fills it. Tapping a card passes that user's uid and the adapter's
 * context to IntoHomeUtil.getUserData. Because holders are recycled, each bind sets a new click
 * listener, the text fields and the avatar.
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

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<LookGroundBean.DataBean.RecommendUserBean> mStar_user;

    public RecommendAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The list reference is stored as given, and notifyDataSetChanged redraws every card instead
     * of diffing.
     */
    public void setStar_user(List<LookGroundBean.DataBean.RecommendUserBean> star_user) {
        mStar_user = star_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_benzhouzhixing, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A new listener replaces the old one on each bind. It reads the user at the position
        // captured when the card was bound. The null check skips the tap if the list is null at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStar_user == null) {
                    return;
                }
                IntoHomeUtil.getUserData(mContext, mStar_user.get(position).getUid());
            }
        });
        // A null field becomes an empty string so the recycled card does not keep the previous
        // user's text.
        holder.mStarUserAge.setText(mStar_user.get(position).getAge() != null ? mStar_user.get(position).getAge() : "");
        holder.mStarUserName.setText(mStar_user.get(position).getNick_name() != null ? mStar_user.get(position).getNick_name() : "");
        holder.mStarUserSchool.setText(mStar_user.get(position).getCollege() != null ? mStar_user.get(position).getCollege() : "");
        holder.mStarUserZhiye.setText(mStar_user.get(position).getDepartment() != null ? mStar_user.get(position).getDepartment() : "");
        // The sex icon is selected only for gender "2". With a null gender this step is skipped
        // and the icon's selection is not touched.
        if (mStar_user.get(position).getGender() != null) {
            holder.mStarUserSex.setSelected("2".equals(mStar_user.get(position).getGender()));
        }
        // With an empty avatar URL the default image is shown on the recycled view.
        if (!TextUtils.isEmpty(mStar_user.get(position).getAvatar())) {
            Glide.with(mContext).load(mStar_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mStarUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mStarUserHead);
        }
    }

    @Override
    public int getItemCount() {
        return mStar_user == null ? 0 : mStar_user.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star_user_head)
        RoundedImageView mStarUserHead;
        @BindView(R.id.star_user_sex)
        ImageView mStarUserSex;
        @BindView(R.id.star_user_age)
        TextView mStarUserAge;
        @BindView(R.id.star_user_zhiye)
        TextView mStarUserZhiye;
        @BindView(R.id.star_user_school)
        TextView mStarUserSchool;
        @BindView(R.id.star_user_name)
        TextView mStarUserName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
