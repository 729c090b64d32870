/*
 * Feeds a ListView with the current user's fans, one MyFensBean.DataBean per row. setData swaps in
 * the list and asks the view to redraw. getView reuses row views through a ViewHolder kept in the
 * view's tag and fills in the avatar, name, gender, age, school, department and VIP badge. The
 * isVIP flag decides whether each fan's real avatar and nickname appear, or the default image and
 * an anonymous label. Setting the flag does not redraw anything, so it should be set before
 * setData or before the next refresh.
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
import com.fenrotix.shuliaotx.bean.MyFensBean;

import java.util.List;

public class MyFensAdapter extends BaseAdapter {
    /**
     * The rows to show, held by reference. getView reads it again on every redraw.
     */
    private List<MyFensBean.DataBean> mData;
    private Context mContext;
    /**
     * When false, every row shows the default avatar and the fixed anonymous name, whatever the
     * bean holds.
     */
    private boolean isVIP;

    public MyFensAdapter (Context context){

        mContext = context;

    }
    public void setData(List<MyFensBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. There is no notifyDataSetChanged here, so rows already on screen keep
     * their old look until the list is refreshed.
     */
    public void setVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data has arrived.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row slot inflates item_my_fens and stores its holder as the view's tag. A recycled
        // view reuses that holder, so the views are not looked up again.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_my_fens, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // When the avatar is skipped, the row shows the default image.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())&&isVIP){
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(mViewHolder.mMyFollowHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(mViewHolder.mMyFollowHead);
        }
        // The nickname shows only when isVIP is true and the nickname is not null. Otherwise the
        // fixed anonymous label is shown. For example, isVIP true with a null nickname still gives
        // the label.
        mViewHolder.mMyFollowName.setText(isVIP&&mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"匿名用户");
        // A gender of "1" puts the icon in its selected state. Any other value clears that state,
        // and a null gender counts as "1".
        mViewHolder.mMyFollowSex.setSelected(("1").equals(mData.get(position).getGender()!=null?mData.get(position).getGender():"1"));
        // Missing values become empty text, so a recycled row does not keep the previous fan's
        // age, school or department.
        mViewHolder.mMyFollowAge.setText(mData.get(position).getAge()!=null?mData.get(position).getAge():"");
        mViewHolder.mMyFollowSchool.setText(mData.get(position).getCollege()!=null?mData.get(position).getCollege():"");
        mViewHolder.mMyFollowZhiye.setText(mData.get(position).getDepartment()!=null?mData.get(position).getDepartment():"");
        if (mData!=null){
            if (mData.get(position).getVip_level()!=null){
                String vip_level = mData.get(position).getVip_level();
                // Levels "1", "2" and "3" show the badge, each with its own drawable. "0", any
                // other string and null hide it. Every branch sets the visibility, because the row
                // view may come from a row that showed a badge.
                switch (vip_level) {
                    case "0":
                        mViewHolder.mVipLevel.setVisibility(View.GONE);
                        break;
                    case "1":

                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                        break;
                    case "2":
                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                        break;
                    case "3":
                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                        break;
                    default:
                        mViewHolder.mVipLevel.setVisibility(View.GONE);
                        break;
                }
            }else {
                mViewHolder.mVipLevel.setVisibility(View.GONE);
            }
        }else {
            mViewHolder.mVipLevel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills it through
     * MyFensAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.my_follow_head)
        RoundedImageView mMyFollowHead;
        @BindView(R.id.my_follow_name)
        TextView mMyFollowName;
        @BindView(R.id.my_follow_sex)
        ImageView mMyFollowSex;
        @BindView(R.id.my_follow_age)
        TextView mMyFollowAge;
        @BindView(R.id.my_follow_zhiye)
        TextView mMyFollowZhiye;
        @BindView(R.id.my_follow_school)
        TextView mMyFollowSchool;
        @BindView(R.id.user)
        RelativeLayout mUser;
        @BindView(R.id.vip_level)
        ImageView mVipLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
