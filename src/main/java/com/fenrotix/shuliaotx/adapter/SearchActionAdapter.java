/*
 * Turns a list of activity search results into ListView rows and colours each place where the
 * search key occurs in an activity title. setData stores the list and the key and asks the list to
 * redraw. getCount, getItem and getView then read that same list by position. getView reuses a
 * recycled row and its ViewHolder when one is passed in, fills every view of the row anew, and
 * sets a click listener that opens FellowShipActivity for the row's aid.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.fenrotix.shuliaotx.bean.SearchActionBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果Adapter
 */

public class SearchActionAdapter extends BaseAdapter {
    /**
     * Shared by all the methods below; it stays null until setData, and while it is null getCount
     * reports 0 rows.
     */
    private List<SearchActionBean.DataBean> mData;
    private Context mContext;
    /**
     * Search text to highlight; it may be null and is read only when a row is drawn.
     */
    private String key;

    public SearchActionAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, not copied. Both values are read again on every getView, so
     * after notifyDataSetChanged triggers the redraw, the new list and key affect all rows.
     */
    public void setData(List<SearchActionBean.DataBean> data, String key) {
        mData = data;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the current list rather than a
        // particular activity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. The ViewHolder is stored as
        // the view's tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_action, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no picture URL the default image is shown instead of the previous row's.
        if (!TextUtils.isEmpty(mData.get(position).getPic())) {
            Glide.with(mContext)
                    .load(mData.get(position).getPic())
                    .error(R.drawable.touxiang)
                    .into(holder.mZuixinlianyiHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(holder.mZuixinlianyiHead);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(mData.get(position).getActivity_title() != null ? mData.get(position).getActivity_title() : "");
        // Pattern.quote makes the key match literally, so characters such as '.' or '(' are not
        // read as regex syntax. Matching is case-sensitive: for the title "Run and run" and the
        // key "run", only offsets 8 to 11 are coloured.
        Pattern p = Pattern.compile(key == null ? "" : Pattern.quote(key));
        Matcher m = p.matcher(mData.get(position).getActivity_title() != null ? mData.get(position).getActivity_title() : "");
        // Each non-overlapping occurrence gets its own span. The matcher runs over the same string
        // that style was built from, so its offsets line up with style.
        while (m.find()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#44b1f6")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mTitle.setText(style);
        holder.mTvDate.setText(mData.get(position).getActivity_starttime() != null ? mData.get(position).getActivity_starttime() : "");
        holder.mTvActionAddress.setText(mData.get(position).getActivity_location() != null ? mData.get(position).getActivity_location() : "");
        // A null count shows as 0 followed by the unit text rather than as the word null; the same
        // holds for the next two lines.
        holder.mJoin.setText(mData.get(position).getParticipate() != null ? mData.get(position).getParticipate() + "人参加" : "0人参加");
        holder.mFollow.setText(mData.get(position).getFollowed() != null ? mData.get(position).getFollowed() + "人关注" : "0人关注");
        holder.mBrowse.setText(mData.get(position).getRead() != null ? mData.get(position).getRead() + "人阅读" : "0人阅读");
        // A null state is switched on as an empty string. Any state
        // other than the two listed falls to the default image.
        switch (mData.get(position).getState() != null ? mData.get(position).getState() : "") {
            case "活动已结束":
                holder.mActiveState.setImageResource(R.drawable.huodong_over);
                break;
            case "活动进行中":
                holder.mActiveState.setImageResource(R.drawable.huodong_start);
                break;
            default:
                holder.mActiveState.setImageResource(R.drawable.baomingyijiezhi);
                break;
        }
        // The listener is replaced on every getView, so a recycled row never keeps the previous
        // row's target. At click time it reads mData again, using the captured position.
        holder.mRelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty aid makes the click do nothing.
                if (mData.get(position).getAid() != null && !"".equals(mData.get(position).getAid())) {
                    Intent intent = new Intent(mContext, FellowShipActivity.class);
                    intent.putExtra("aid", mData.get(position).getAid());
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Views of one row. The constructor fills them through ButterKnife.bind, which throws if a
     * bound id is missing from the row.
     */
    static class ViewHolder {
        @BindView(R.id.zuixinlianyi_head)
        RoundedImageView mZuixinlianyiHead;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_action_address)
        TextView mTvActionAddress;
        @BindView(R.id.join)
        TextView mJoin;
        @BindView(R.id.follow)
        TextView mFollow;
        @BindView(R.id.browse)
        TextView mBrowse;
        @BindView(R.id.active_state)
        ImageView mActiveState;
        @BindView(R.id.relativelayout)
        RelativeLayout mRelativelayout;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
