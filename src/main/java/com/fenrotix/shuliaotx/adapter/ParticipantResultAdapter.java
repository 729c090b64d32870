/*
 * Fills list rows from ParticipantResultBean.DataBean.ListBean entries, each with a my-side and an
 * other-side avatar and number. The constructor reads the stored "SEX" preference once into
 * mGender. getView uses mGender to show or hide the top and bottom markers on every row. setData
 * swaps the list and refreshes, and getCount treats a null list as empty. Tapping either avatar
 * passes that side's uid to IntoHomeUtil.getUserData when the uid is non-empty.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ParticipantResultBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ParticipantResultAdapter extends BaseAdapter {
    private List<ParticipantResultBean.DataBean.ListBean> mData;
    private Context mContext;
    /**
     * Read once at construction from preferences under key "SEX", defaulting to empty, so a later
     * preference change does not reach this adapter.
     */
    private final String mGender;


    public ParticipantResultAdapter(Context mContext) {
        this.mContext = mContext;
        mGender = PreferencesUtils.getString(mContext, "SEX", "");
    }

    public void setData(List<ParticipantResultBean.DataBean.ListBean> mData) {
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
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled. A fresh row inflates item_participant_result and stores its
        // ViewHolder as the tag, and a reused row reads that holder back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_participant_result, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // No placeholder or error image is set here; an empty URL loads null, which clears the view.
        if (!TextUtils.isEmpty(mData.get(position).getMyavatar())) {
            Glide.with(mContext).load(mData.get(position).getMyavatar()).into(viewHolder.mMyHead);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.mMyHead);
        }
        // A non-null number is shown with a suffix character appended, so 7 becomes "7" followed
        // by that suffix; null shows empty text.
        viewHolder.mMyNum.setText(mData.get(position).getMynum() != null ? (mData.get(position).getMynum() + "号") : "");
        if (!TextUtils.isEmpty(mData.get(position).getOtheravatar())) {
            Glide.with(mContext).load(mData.get(position).getOtheravatar()).into(viewHolder.mLoveHead);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.mLoveHead);
        }

        // Both listeners are set on every getView call, replacing those from the view's previous
        // row. Each click therefore uses the position of the row now shown.
        viewHolder.mLoveHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mData null check covers a click arriving after the list was set to null. The
                // uid must also be non-null and non-empty before it is passed on.
                if (mData != null && mData.get(position).getOtheruid() != null
                        && !"".equals(mData.get(position).getOtheruid())) {
                    //进入个人首页
                    IntoHomeUtil.getUserData(mContext, mData.get(position).getOtheruid());
                }
            }
        });

        viewHolder.mMyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null && mData.get(position).getMyuid() != null
                        && !"".equals(mData.get(position).getMyuid())) {
                    //进入个人首页
                    IntoHomeUtil.getUserData(mContext, mData.get(position).getMyuid());
                }
            }
        });
        viewHolder.mLoveNum.setText(mData.get(position).getOthernum() != null ? (mData.get(position).getOthernum() + "号") : "");

        // With mGender "1" both markers show selected, with "2" both show unselected, and any
        // other non-null value hides both. Since mGender is fixed, a null value skips this block
        // for every row, leaving the markers in their layout state.
        if (mGender != null) {
            switch (mGender) {
                case "1":
                    viewHolder.mTop.setVisibility(View.VISIBLE);
                    viewHolder.mBottom.setVisibility(View.VISIBLE);
                    viewHolder.mTop.setSelected(true);
                    viewHolder.mBottom.setSelected(true);
                    break;
                case "2":
                    viewHolder.mTop.setVisibility(View.VISIBLE);
                    viewHolder.mBottom.setVisibility(View.VISIBLE);
                    viewHolder.mTop.setSelected(false);
                    viewHolder.mBottom.setSelected(false);
                    break;
                default:
                    viewHolder.mTop.setVisibility(View.GONE);
                    viewHolder.mBottom.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.my_head)
        RoundedImageView mMyHead;
        @BindView(R.id.my_num)
        TextView mMyNum;
        @BindView(R.id.love_head)
        RoundedImageView mLoveHead;
        @BindView(R.id.love_num)
        TextView mLoveNum;
        @BindView(R.id.top)
        ImageView mTop;
        @BindView(R.id.bottom)
        ImageView mBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // After binding, AutoUtils.autoSize adjusts the sizes of the inflated row's views
            // once, when the holder is created.
            AutoUtils.autoSize(view);
        }
    }


}
