/*
 * Presents a list of user records as rows inflated from item_my_visit. setData replaces the list
 * and refreshes. getView reuses rows through a ViewHolder held in the row's tag and loads the
 * avatar with Glide. It fills the name, gender icon state, age and two further text fields,
 * replacing each null value with a fixed default.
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
import com.fenrotix.shuliaotx.bean.ResultBean;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

    private Context mContext;

    public ResultAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //list数据
    private List<ResultBean.DataBean> mData;

    public void setData(List<ResultBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not reached before setData supplies one.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds only for a new row. Recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_visit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // An empty avatar shows the default image, so a reused row never shows the earlier one.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            // error() falls back to the default drawable when the remote avatar cannot be loaded.
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mMyVisitHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mMyVisitHead);
        }

        // Each null field becomes a default before setText, so a recycled row never keeps the
        // previous user's text.
        holder.mMyVisitName.setText(mData.get(position).getNick_name() == null ? "" : mData.get(position).getNick_name());
        // The selected state drives the gender icon. Gender "1" or null selects it, and any other
        // value clears it; for example "2" gives unselected.
        holder.mMyVisitSex.setSelected("1".equals(mData.get(position).getGender() == null ? "1" : mData.get(position).getGender()));
        // A missing age shows as "0" rather than as empty text.
        holder.mMyVisitAge.setText(mData.get(position).getAge() == null ? "0" : mData.get(position).getAge());
        holder.mMyVisitSchool.setText(mData.get(position).getCollege() == null ? "" : mData.get(position).getCollege());
        holder.mMyVisitZhiye.setText(mData.get(position).getDepartment() == null ? "" : mData.get(position).getDepartment());

        return convertView;
    }

    /**
     * Created once per inflated row and kept in its tag, so ButterKnife's id lookups run only on
     * inflation.
     */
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
