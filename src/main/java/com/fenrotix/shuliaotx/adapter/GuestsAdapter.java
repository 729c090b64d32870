/*
 * Adapts a list of guest records to ListView rows, reusing row views through a ViewHolder kept in
 * each view's tag. Each field is null-checked and given a fallback, so a guest with missing data
 * still renders a full row.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.GuestsBean;

import java.util.List;

/**
 * The organiser's list of one gender's guests: each row shows the guest's number, name and the
 * numbers the guest picked.
 */
public class GuestsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GuestsBean.DataBean> mData;

    public GuestsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is held by reference; the owner refills it and calls notifyDataSetChanged.
     */
    public void setData(List<GuestsBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData the list is null, and the ListView shows no rows.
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
        // A new row view inflates the layout and stores its holder in the tag; a recycled one
        // reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_guests, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuestsBean.DataBean guest = mData.get(position);
        // A mynum of "5" reads "5号"; a null mynum leaves the number blank.
        holder.mNum.setText(guest.getMynum() != null ? guest.getMynum() + "号" : "");
        holder.mName.setText(guest.getNick_name() != null ? guest.getNick_name() : "");
        // Picks read "3号、7号"; no picks shows "未选择".
        StringBuilder choice = new StringBuilder();
        // A null choice list and an empty one both leave the builder empty, which gives "未选择".
        if (guest.getChoice() != null) {
            for (int i = 0; i < guest.getChoice().size(); i++) {
                if (i > 0) {
                    choice.append("、");
                }
                choice.append(guest.getChoice().get(i)).append("号");
            }
        }
        holder.mChoice.setText(choice.length() > 0 ? choice.toString() : "未选择");
        // Both branches set the image, so a recycled row never keeps the previous guest's avatar;
        // a failed Glide load also falls back to the default head.
        if (!TextUtils.isEmpty(guest.getAvatar())) {
            Glide.with(mContext).load(guest.getAvatar()).error(R.drawable.touxiang).into(holder.mHead);
        } else {
            holder.mHead.setImageResource(R.drawable.touxiang);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mHead;
        TextView mNum;
        TextView mName;
        TextView mChoice;

        ViewHolder(View view) {
            mHead = (ImageView) view.findViewById(R.id.guests_head);
            mNum = (TextView) view.findViewById(R.id.guests_num);
            mName = (TextView) view.findViewById(R.id.guests_name);
            mChoice = (TextView) view.findViewById(R.id.guests_choice);
        }
    }
}
