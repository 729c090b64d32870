/*
 * Binds visitor entries from PopulatityBean to recycled rows of the item_my_visit layout. The
 * owner hands over a list through setList, which also triggers a redraw; getCount reports zero
 * until a list is set. Each getView call reuses the row's cached ViewHolder when one exists. It
 * then fills the avatar, name, gender icon, age, college, department and time, using an empty
 * string for any null field, hides the VIP badge, and attaches a click listener that passes the
 * visitor's uid to IntoHomeUtil.getUserData.
 */
package com.fenrotix.shuliaotx.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.PopulatityBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

/**
 * My visitors (人气): one visitor card per row, in the same row layout as the other visitor lists.
 * A tap opens the visitor's home page.
 */
public class PopularityAdapter extends BaseAdapter {
    private Context mContext;
    private List<PopulatityBean.DataBean.ListBean> mList;

    public PopularityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is held by reference; the owner refills it and calls notifyDataSetChanged.
     */
    public void setList(List<PopulatityBean.DataBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself. While the list is unset, getCount is 0, so no position is
        // valid.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row is needed. Otherwise the row and its holder come
        // from the tag set on first inflation, which skips the findViewById calls.
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the root of item_my_visit are not
            // resolved against the list.
            convertView = View.inflate(mContext, R.layout.item_my_visit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures this row's entry. A new listener is
        // set on every bind, replacing the one left by the entry the recycled row showed before.
        final PopulatityBean.DataBean.ListBean visitor = mList.get(position);
        // Glide is asked to load only a non-empty avatar URL and shows touxiang if the load fails.
        // An empty URL sets touxiang directly instead of starting a load.
        if (!TextUtils.isEmpty(visitor.getAvatar())) {
            Glide.with(mContext).load(visitor.getAvatar()).error(R.drawable.touxiang).into(holder.mHead);
        } else {
            holder.mHead.setImageResource(R.drawable.touxiang);
        }
        // Null text fields become an empty string, so a reused row does not keep the previous
        // entry's text.
        holder.mName.setText(visitor.getNick_name() != null ? visitor.getNick_name() : "");
        // Gender "1" (男) selects the icon, as in the other visitor lists.
        holder.mSex.setSelected("1".equals(visitor.getGender()));
        holder.mAge.setText(visitor.getAge() != null ? visitor.getAge() : "");
        holder.mSchool.setText(visitor.getCollege() != null ? visitor.getCollege() : "");
        holder.mZhiye.setText(visitor.getDepartment() != null ? visitor.getDepartment() : "");
        holder.mTime.setText(visitor.getCtime() != null ? visitor.getCtime() : "");
        // Hidden on every bind; no row in this adapter shows the VIP badge.
        holder.mVipLevel.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a visitor without a uid does nothing.
                if (!TextUtils.isEmpty(visitor.getUid())) {
                    IntoHomeUtil.getUserData(mContext, visitor.getUid());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mHead;
        TextView mName;
        ImageView mSex;
        TextView mAge;
        TextView mZhiye;
        TextView mSchool;
        TextView mTime;
        ImageView mVipLevel;

        ViewHolder(View view) {
            mHead = (ImageView) view.findViewById(R.id.my_visit_head);
            mName = (TextView) view.findViewById(R.id.my_visit_name);
            mSex = (ImageView) view.findViewById(R.id.my_visit_sex);
            mAge = (TextView) view.findViewById(R.id.my_visit_age);
            mZhiye = (TextView) view.findViewById(R.id.my_visit_zhiye);
            mSchool = (TextView) view.findViewById(R.id.my_visit_school);
            mTime = (TextView) view.findViewById(R.id.my_visit_time);
            mVipLevel = (ImageView) view.findViewById(R.id.vip_level);
        }
    }
}
