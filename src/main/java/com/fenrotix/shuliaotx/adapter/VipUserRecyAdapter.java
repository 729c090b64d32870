/*
 * Shows up to ten VIP users in a RecyclerView; each row has an avatar, name, gender icon, age,
 * college and department. setVip_user replaces the list and redraws. onBindViewHolder fills a row
 * from the user at that position and wires a click that opens that user's data through
 * IntoHomeUtil. Because getItemCount caps the rows, users past index 9 are never bound.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VipUserRecyAdapter extends RecyclerView.Adapter<VipUserRecyAdapter.MyViewHolder> {

    private Context mContext;

    private LayoutInflater inflater;

    /**
     * The caller's list is held as given. It is null until setVip_user, which counts as zero rows.
     */
    private List<LookGroundBean.DataBean.VipUserBean> mVip_user;

    public VipUserRecyAdapter(Context context) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);
    }

    public void setVip_user(List<LookGroundBean.DataBean.VipUserBean> vip_user) {

        mVip_user = vip_user;

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_vip_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A new listener replaces the old one on each bind and uses the position captured at bind
        // time. The list is checked again at click time so that an empty or null list is not
        // indexed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVip_user != null &&mVip_user.size() != 0) {
                    IntoHomeUtil.getUserData(mContext, mVip_user.get(position).getUid());
                }
            }
        });

        // Null text fields show as empty text, here and in the three lines below.
        holder.mUserAge.setText(mVip_user.get(position).getAge() != null ? mVip_user.get(position).getAge() : "");

        holder.mUserName.setText(mVip_user.get(position).getNick_name() != null ? mVip_user.get(position).getNick_name() : "");

        holder.mUserSchool.setText(mVip_user.get(position).getCollege() != null ? mVip_user.get(position).getCollege() : "");

        holder.mUserZhiye.setText(mVip_user.get(position).getDepartment() != null ? mVip_user.get(position).getDepartment() : "");

        // A gender that is null, empty or "0" hides the icon but keeps its space. Any other value
        // shows the icon, selected only for "1"; for example, "1" and "2" give the two different
        // icon states.
        if (mVip_user.get(position).getGender() != null && !"".equals(mVip_user.get(position).getGender()) && !"0".equals(mVip_user.get(position).getGender())) {

            holder.mUserSex.setVisibility(View.VISIBLE);

            holder.mUserSex.setSelected("1".equals(mVip_user.get(position).getGender()));

        } else {
            holder.mUserSex.setVisibility(View.INVISIBLE);
        }

        // With no avatar URL a null load replaces any earlier request and shows the default picture.
        if (!TextUtils.isEmpty(mVip_user.get(position).getAvatar())) {
            Glide.with(mContext).load(mVip_user.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load((String) null).error(R.drawable.touxiang).into(holder.mUserHead);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 15 users give 10 rows, 4 users give 4, and a null list gives 0.
        if (mVip_user == null) {
            return 0;
        } else {
            if (mVip_user.size() > 10) {
                return 10;
            } else {
                return mVip_user.size();
            }
        }
    }

    /**
     * Non-static holder whose six fields ButterKnife fills from the inflated item view in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_head)
        RoundedImageView mUserHead;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_sex)
        ImageView mUserSex;
        @BindView(R.id.user_age)
        TextView mUserAge;
        @BindView(R.id.user_zhiye)
        TextView mUserZhiye;
        @BindView(R.id.user_school)
        TextView mUserSchool;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
