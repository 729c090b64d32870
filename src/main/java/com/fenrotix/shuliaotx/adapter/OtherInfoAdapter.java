/*
 * Feeds a BaseAdapter-backed list with rows built from UserInfoBean.DataBean entries, showing
 * avatar, name, gender marker, age, department, college and time. setData replaces the backing
 * list and asks attached views to refresh. getCount treats a null list as empty, while getItem and
 * getView index the list directly. getView reuses a recycled row when one is given, keeping its
 * ViewHolder in the view tag. It fills each shown field with a fallback, so a null in an entry
 * never reaches a TextView.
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
import com.fenrotix.shuliaotx.bean.UserInfoBean;

import java.util.List;

/**
 * description : 他人信息
 */

public class OtherInfoAdapter extends BaseAdapter {
    private List<UserInfoBean.DataBean> mData;
    private Context mContext;


    public OtherInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps a reference to the caller's list, so later edits to that list reach the rows only
     * after another notifyDataSetChanged.
     */
    public void setData(List<UserInfoBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = mData == null ? 0 : mData.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Needs setData to have supplied a non-null list, and position must be below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row, so it inflates item_my_visit and attaches a
        // new ViewHolder as the tag. Otherwise it reuses the tag set here earlier.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_visit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(viewHolder.mMyVisitHead);
        } else {
            // Loading a null model still goes through Glide, so the view shows the error drawable
            // instead of an image left from the row it showed before.
            Glide.with(mContext)
                    .load((String) null)
                    .error(R.drawable.touxiang)
                    .into(viewHolder.mMyVisitHead);
        }

        viewHolder.mMyVisitName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
        // A missing gender counts as "1", so the marker is selected for "1" and for null, and
        // unselected for any other value.
        viewHolder.mMyVisitSex.setSelected("1".equals(mData.get(position).getGender()!=null?mData.get(position).getGender():"1"));
        // Age prints through string concatenation, so 23 becomes "23"; a null age shows "0".
        viewHolder.mMyVisitAge.setText(mData.get(position).getAge()!=null?mData.get(position).getAge()+"":"0");
        viewHolder.mMyVisitSchool.setText(mData.get(position).getCollege() != null ? mData.get(position).getCollege() : "");
        viewHolder.mMyVisitZhiye.setText(mData.get(position).getDepartment() != null ? mData.get(position).getDepartment() : "");
        viewHolder.mMyVisittime.setText(mData.get(position).getCtime() != null ? mData.get(position).getCtime() : "");
        return convertView;
    }


    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
