/*
 * Backs a list of latest topics, one row per TerritoryBean entry handed to setData, with a null
 * list counted as zero rows. getView reuses each row's holder through the view tag. It then sets
 * the Ding and Jing markers from the state code, the title and content through
 * SpanStringUtils.getEmotionContent, the avatar through Glide, and the category, times and reply
 * count as text. A null category name falls back to 活动总结, which is also one of
 * TerritoryPagerAdapter's tab titles. Tapping the avatar passes that entry's uid to
 * IntoHomeUtil.getUserData.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TerritoryBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

/**
 * 最新话题
 */
public class TerritoryNewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData is called; getItem and getView index it directly.
     */
    private List<TerritoryBean.DataBean.ListBean> mData;

    public TerritoryNewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TerritoryBean.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if setData has not supplied a list, since mData is then null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are built once and then reused: the holder lives in the view tag, so recycled rows
        // skip the ButterKnife lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_territory_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The state picks the two markers: "2" shows only Ding, "3" only Jing and "4" both, while
        // "0", null or any other value such as "1" hides both. Every branch sets both views, so a
        // recycled row never carries over an earlier row's markers.
        if (mData.get(position).getState()!=null){
            switch (mData.get(position).getState()) {
                case "0":
                    holder.mSearchTopicJing.setVisibility(View.GONE);
                    holder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.mSearchTopicJing.setVisibility(View.GONE);
                    holder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    holder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
                case "4":
                    holder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    holder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.mSearchTopicJing.setVisibility(View.GONE);
                    holder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
            }
        }else {
            holder.mSearchTopicJing.setVisibility(View.GONE);
            holder.mSearchTopicDing.setVisibility(View.GONE);
        }

        //设置标题
        holder.mSearchTopicTitle.setText(SpanStringUtils.getEmotionContent(1,mContext,holder.mSearchTopicTitle,mData.get(position).getTitle()));
        //设置内容
        holder.mSearchTopicContent.setText(SpanStringUtils.getEmotionContent(1,mContext,holder.mSearchTopicContent,mData.get(position).getContent()));
        //设置头像
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())){
            // Unlike the other adapters, no error image is set; an empty avatar loads null, which
            // clears the recycled image.
            Glide.with(mContext).load(mData.get(position).getAvatar()).into(holder.mSearchUserHead);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mSearchUserHead);
        }

        //分类
        holder.mFrom.setText(mData.get(position).getTopic_type_name()!=null?mData.get(position).getTopic_type_name():"活动总结");
        //时间
        holder.mSearchTime.setText(mData.get(position).getCtime()!=null?mData.get(position).getCtime():"");
        //时间2
        holder.mSearchTime2.setText(mData.get(position).getRplies_ctime()!=null?mData.get(position).getRplies_ctime():"");

        //回复数量
        holder.mSearchReplyCount.setText(mData.get(position).getReplies()!=null?mData.get(position).getReplies():"");

        // Set again on each getView so the listener captures this call's position; the uid is read
        // from mData when the avatar is tapped.
        holder.mSearchUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext,mData.get(position).getUid());
            }
        });

        // The row is returned whether it was inflated now or recycled, after every shown field
        // above has been reset.
        return convertView;
    }

    static class ViewHolder {
        LinearLayout mSearchTopicDing;
        LinearLayout mSearchTopicJing;
        TextView mSearchTopicTitle;
        LinearLayout mSearchTop;
        TextView mSearchTopicContent;
        RoundedImageView mSearchUserHead;
        ImageView mIvSearchTime;
        TextView mSearchTime;
        TextView mSearchTime2;
        View mView;
        TextView mSearchReplyCount;
        TextView mFrom;
        RelativeLayout mTopic;

        /**
         * ButterKnife.bind fills all thirteen fields from the row view through the matching
         * binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
