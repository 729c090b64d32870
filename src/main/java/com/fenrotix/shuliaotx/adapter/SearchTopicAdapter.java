/*
 * Turns a list of topic search results into ListView rows. Each row shows badges chosen by the
 * topic's state, a title and a body passed through SpanStringUtils.getEmotionContent, and the
 * search key highlighted in the title. setData stores the list and the key and triggers a redraw;
 * getCount, getItem and getView read that list by position. getView reuses a recycled row through
 * the ViewHolder tag and resets every badge, text and image. It also sets a click listener that
 * opens TopicActivity with the row's sid and kind.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.SearchTopicBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.TopicActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果Adapter
 */

public class SearchTopicAdapter extends BaseAdapter {
    /**
     * Null until setData; while it is null, getCount reports no rows.
     */
    private List<SearchTopicBean.DataBean> mData;
    private Context mContext;
    /**
     * Search text for highlighting, read again on every getView.
     */
    private String key;

    public SearchTopicAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchTopicBean.DataBean> data, String key) {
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
        // The position doubles as the id, so an id names a slot in the current list, not a
        // particular topic.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the tag holds its
        // ViewHolder so later reuse skips the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_topic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both badges are set in every branch, so a recycled row never keeps badges left from
        // another topic. State "4" shows both, "2" shows only mSearchTopicDing and "3" shows only
        // mSearchTopicJing. "0", null and any other value, such as "1", hide both.
        if (mData.get(position).getState() != null) {
            switch (mData.get(position).getState()) {
                case "0":  //普通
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
                case "4":  //置顶并且精华
                    holder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    holder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.mSearchTopicJing.setVisibility(View.GONE);
                    holder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.mSearchTopicJing.setVisibility(View.GONE);
            holder.mSearchTopicDing.setVisibility(View.GONE);
        }
        // The key is highlighted in the title as shown, after getEmotionContent has put in its
        // emoji, so the spans of both stay.
        SpannableString style = SpanStringUtils.getEmotionContent(1, mContext, holder.mSearchTopicTitle, mData.get(position).getTitle());
        Pattern p = Pattern.compile(key == null ? "" : Pattern.quote(key));
        // Matching runs over the returned SpannableString itself, so span offsets refer to the
        // characters the title actually shows. Pattern.quote keeps the key literal, and matching
        // is case-sensitive.
        Matcher m = p.matcher(style);
        while (m.find()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#44b1f6")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mSearchTopicTitle.setText(style);
        // The body goes through the same conversion but is not highlighted.
        holder.mSearchTopicContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mSearchTopicContent, mData.get(position).getContent()));
        // With no avatar URL the default avatar is shown.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mSearchUserHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(holder.mSearchUserHead);
        }
        // A null publish date, last date or reply count shows as empty text.
        holder.mSearchTime.setText(mData.get(position).getPub_date() != null ? mData.get(position).getPub_date() : "");
        holder.mSearchTime2.setText(mData.get(position).getLastrec_date() != null ? mData.get(position).getLastrec_date() : "");
        holder.mSearchReplyCount.setText(mData.get(position).getReplies() != null ? mData.get(position).getReplies() : "");
        // The listener is replaced on every getView, so a recycled row opens the current topic. At
        // click time, sid and kind are read from mData with the captured position and passed with
        // no null check.
        holder.mTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("sid", mData.get(position).getSid());
                intent.putExtra("kind", mData.get(position).getKind());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Views of one row. The constructor fills them through ButterKnife.bind, which throws if a
     * bound id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.search_topic_ding)
        LinearLayout mSearchTopicDing;
        @BindView(R.id.search_topic_jing)
        LinearLayout mSearchTopicJing;
        @BindView(R.id.search_topic_title)
        TextView mSearchTopicTitle;
        @BindView(R.id.search_top)
        LinearLayout mSearchTop;
        @BindView(R.id.search_topic_content)
        TextView mSearchTopicContent;
        @BindView(R.id.search_user_head)
        RoundedImageView mSearchUserHead;
        @BindView(R.id.iv_search_time)
        ImageView mIvSearchTime;
        @BindView(R.id.search_time)
        TextView mSearchTime;
        @BindView(R.id.search_time2)
        TextView mSearchTime2;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.search_reply_count)
        TextView mSearchReplyCount;
        @BindView(R.id.topic)
        RelativeLayout mTopic;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
