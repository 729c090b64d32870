/*
 * Feeds a ListView with visitor rows, each filled from one entry of the list given to setData.
 * getView inflates a row only when no convertView is passed, and otherwise reuses the holder
 * stored in the view's tag. It then sets each text, image and badge on every call, so no value
 * from an earlier position stays on a recycled row. The flag set by setVIP decides whether the
 * visitor's real avatar and nick name appear, or a default avatar and an anonymous label.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyVisitBean;

import java.util.List;

public class MyVisitAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyVisitBean.DataBean> mData;
    /**
     * When false, every row hides the avatar and nick name whatever the data holds.
     */
    private boolean isVIP;

    public MyVisitAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference and redraws; null is allowed and empties the list, because
     * getCount then returns 0.
     */
    public void setData(List<MyVisitBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a list has been set and position is below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a visitor, and changes
        // meaning after setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_visit, null);
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //头像
        if (!TextUtils.isEmpty(mData.get(position).getAvatar()) && isVIP) {
            // Loads only for VIP with a non-empty URL; otherwise the default avatar is shown.
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mMyVisitHead);
        } else {
            // Loading a null model sends Glide to the error drawable and also replaces any avatar
            // left in a recycled row from another position.
            Glide.with(mContext)
                    .load((String) null)
                    .error(R.drawable.touxiang)
                    .into(holder.mMyVisitHead);
        }

        //姓名
        holder.mMyVisitName.setText((isVIP && (mData.get(position).getNick_name() != null))? mData.get(position).getNick_name() : "匿名用户");
        //性别
        String gender = mData.get(position).getGender() != null ? mData.get(position).getGender() : "1";
        // A missing gender defaults to "1", which selects the icon; any other value deselects it,
        // so the ImageView's selected state carries the gender.
        holder.mMyVisitSex.setSelected("1".equals(gender));
        //年龄
        holder.mMyVisitAge.setText(mData.get(position).getAge() != null ? mData.get(position).getAge() : "0");
        //学校
        holder.mMyVisitSchool.setText(mData.get(position).getCollege() != null ? mData.get(position).getCollege() : "");
        //专业
        holder.mMyVisitZhiye.setText(mData.get(position).getDepartment() != null ? mData.get(position).getDepartment() : "");
        //访问时间
        holder.mMyVisittime.setText(mData.get(position).getCtime() != null ? mData.get(position).getCtime() : "");
        //VIP
        if(mData != null && (mData.get(position).getVip_level() != null)){//0-非VIP,1-黄金VIP,2-白金VIP,3-钻石VIP
            // A String switch calls equals on its value, which is why the null check above is
            // needed. For example, "2" shows the badge with the tubiao_baijing background, while
            // "0" or an unlisted value such as "5" hides it.
            switch (mData.get(position).getVip_level()){
                case "0":
                    holder.mVipLevel.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                    break;
                case "2":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                    break;
                case "3":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                    break;
                default:
                    holder.mVipLevel.setVisibility(View.GONE);
                    break;
            }
        }else {
            holder.mVipLevel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views so getView looks them up only once per inflated row; ButterKnife fills
     * the fields through the matching binding class.
     */
    static
    class ViewHolder {
        @BindView(R.id.my_visit_head)
        RoundedImageView mMyVisitHead;
        @BindView(R.id.my_visit_name)
        TextView mMyVisitName;
        @BindView(R.id.my_visit_sex)
        ImageView mMyVisitSex;
        @BindView(R.id.my_visit_age)
        TextView mMyVisitAge;
        @BindView(R.id.my_visit_zhiye)
        TextView mMyVisitZhiye;
        @BindView(R.id.my_visit_school)
        TextView mMyVisitSchool;
        @BindView(R.id.my_visit_time)
        TextView mMyVisittime;
        @BindView(R.id.user)
        RelativeLayout mUser;
        @BindView(R.id.vip_level)
        ImageView mVipLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
