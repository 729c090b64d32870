/*
 * Supplies a RecyclerView with user cards from the list passed to setStar_user. onCreateViewHolder
 * inflates one card per holder. onBindViewHolder fills age, name, school, department, gender and
 * avatar from the entry at that position, and wires a click that opens that user by uid through
 * IntoHomeUtil. The item count stays zero until a list is set.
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

public class NewStarRecyclerAdapter extends RecyclerView.Adapter<NewStarRecyclerAdapter.MyViewHolder>{

    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every card.
     */
    private LayoutInflater inflater;
    private List<LookGroundBean.DataBean.NewsUserBean> mStar_user;

    public NewStarRecyclerAdapter(Context mContext){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws every card.
     */
    public void setStar_user(List<LookGroundBean.DataBean.NewsUserBean> star_user) {
        mStar_user = star_user;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params, and leaves the RecyclerView to attach it.
        View view = inflater.inflate(R.layout.item_benzhouzhixing, parent ,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each bind replaces the previous listener, so a recycled card opens the user of the
        // position it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext, mStar_user.get(position).getUid());
            }
        });
        //年龄
        holder.mStarUserAge.setText(mStar_user.get(position).getAge() != null ? mStar_user.get(position).getAge() : "");
        //姓名
        holder.mStarUserName.setText(mStar_user.get(position).getNick_name() != null ? mStar_user.get(position).getNick_name() : "");
        //学校
        holder.mStarUserSchool.setText(mStar_user.get(position).getCollege() != null ? mStar_user.get(position).getCollege() : "");
        //职业
        holder.mStarUserZhiye.setText(mStar_user.get(position).getDepartment() != null ? mStar_user.get(position).getDepartment() : "");
        //性别
        if(mStar_user.get(position).getGender() != null){
            // Only "2" selects the icon; "1", for example, leaves it unselected.
            holder.mStarUserSex.setSelected("2".equals(mStar_user.get(position).getGender()));
        }
        //头像
        if(!TextUtils.isEmpty(mStar_user.get(position).getAvatar())){
            Glide.with(mContext)
                    .load(mStar_user.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mStarUserHead);
        } else {
            // With no avatar URL, the default drawable is loaded directly, which also replaces a
            // picture left from an earlier bind.
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(holder.mStarUserHead);
        }
    }

    @Override
    public int getItemCount() {
        return mStar_user == null ? 0 : mStar_user.size();
    }

    /**
     * A non-static inner holder whose fields ButterKnife binds in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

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
