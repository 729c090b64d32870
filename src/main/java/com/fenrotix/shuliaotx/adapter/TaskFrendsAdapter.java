/*
 * Feeds a list widget with friend rows built from TaskListBean task-2 entries, one row per element
 * of the list given to setList1. getView reuses a row's holder through the view tag. It then fills
 * the avatar, name, gender icon, age, school, department, time and VIP badge from that position's
 * entry. A null list counts as zero rows, and getItem and getView index the list directly, so they
 * rely on the widget asking only for positions below getCount.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TaskListBean;

import java.util.List;

public class TaskFrendsAdapter extends BaseAdapter {

    /**
     * Null until setList1 is called; every row reads its entry from it by position.
     */
    private List<TaskListBean.DataBean.Task2Bean.ListBean> mList1;
    private Context mContext;

    public TaskFrendsAdapter(Context context) {
        this.mContext = context;
    }

    public void setList1(List<TaskListBean.DataBean.Task2Bean.ListBean> list1) {
        mList1 = list1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList1 ==null? 0:mList1.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if setList1 has not supplied a list, since mList1 is then null.
        return mList1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row: inflate it, bind a holder and store the holder in
        // the tag; a recycled row gets that same holder back from the tag.
        if (convertView == null) {
            //实例化布局
            convertView = View.inflate(mContext, R.layout.item_my_visit, null);
            holder = new ViewHolder(convertView);
            //打标记
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置头像
        if (!TextUtils.isEmpty(mList1.get(position).getAvatar())) {
            // Only non-empty avatars load; other rows show the default image.
            Glide.with(mContext).load(mList1.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mMyVisitHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mMyVisitHead);
        }

        //设置名字
        holder.mMyVisitName.setText(mList1.get(position).getNick_name() != null ? mList1.get(position).getNick_name() : "");
        //设置性别
        String s_x = (mList1.get(position).getGender() == null ? "1" : mList1.get(position).getGender());
        // s_x defaults to "1" when gender is null, so null or "1" selects the icon while, for
        // example, "2" deselects it.
        holder.mMyVisitSex.setSelected("1".equals(s_x));
        //设置年龄
        holder.mMyVisitAge.setText(mList1.get(position).getAge() != null ? mList1.get(position).getAge() : "");
        //设置学校
        holder.mMyVisitSchool.setText(mList1.get(position).getCollege() != null ? mList1.get(position).getCollege() : "");
        //设置职业
        holder.mMyVisitZhiye.setText(mList1.get(position).getDepartment() != null ? mList1.get(position).getDepartment() : "");
        //设置时间
        holder.mMyVisitTime.setText(!"".equals(mList1.get(position).getCtime()) ? mList1.get(position).getCtime() : "");

        //设置vip
        if (mList1!=null&&mList1.get(position).getVip_level()!=null){
            // Levels "1", "2" and "3" show the badge with tubiao_huangjing, tubiao_baijing and
            // tubiao_zuanshi; "0", any other string and null hide it, so a recycled row never
            // keeps an earlier row's badge. For example, "3" gives a visible badge backed by
            // tubiao_zuanshi.
            switch (mList1.get(position).getVip_level()) {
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

    static class ViewHolder {
        RoundedImageView mMyVisitHead;
        TextView mMyVisitName;
        TextView mMyVisitTime;
        ImageView mMyVisitSex;
        TextView mMyVisitAge;
        TextView mMyVisitZhiye;
        TextView mMyVisitSchool;
        RelativeLayout mUser;
        ImageView mVipLevel;


        /**
         * A plain holder class needs no super call; ButterKnife.bind fills the nine fields from
         * the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
