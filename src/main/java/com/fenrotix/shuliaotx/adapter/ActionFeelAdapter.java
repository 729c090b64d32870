/*
 * Backs an AdapterView list of topic rows, each built from a TerritoryBean.DataBean.ListBean.
 * setData replaces the list and asks the attached view to redraw, and getCount, getItem and
 * getView then read that list by position. getView inflates item_search_topic only when no
 * recycled row is offered, and keeps a ViewHolder in the row's tag so later calls skip the ID
 * lookups. Each call rewrites every view it uses, so a recycled row never keeps the earlier item's
 * values: the two state badges, title, content, avatar, the two time texts, the reply count and
 * the avatar click.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TerritoryBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

/**
 * 行动感受
 */

public class ActionFeelAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied. It is null until setData, which getCount reports as zero
     * rows.
     */
    private List<TerritoryBean.DataBean.ListBean> mData;

    public ActionFeelAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<TerritoryBean.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Expects setData to have supplied a list that holds index i; with no data this throws.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the ID, so IDs are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row is available for reuse; otherwise the holder stored in its tag
        // by an earlier call is used again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_search_topic, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The state string picks which of the two badge layouts show. "0" hides both, "2" shows
        // only mSearchTopicDing, "3" shows only mSearchTopicJing and "4" shows both; any other
        // value, or null, hides both. Both badges are set in every case because the row may be a
        // recycled one.
        if (mData.get(i).getState() != null) {
            switch (mData.get(i).getState()) {
                case "0":
                    viewHolder.mSearchTopicJing.setVisibility(View.GONE);
                    viewHolder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.mSearchTopicJing.setVisibility(View.GONE);
                    viewHolder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    viewHolder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    viewHolder.mSearchTopicDing.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    viewHolder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.mSearchTopicJing.setVisibility(View.GONE);
                    viewHolder.mSearchTopicDing.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mSearchTopicJing.setVisibility(View.GONE);
            viewHolder.mSearchTopicDing.setVisibility(View.GONE);
        }

        // Title and content go through SpanStringUtils.getEmotionContent along with their target
        // TextView, and its result is what gets displayed.
        viewHolder.mSearchTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mSearchTopicTitle, mData.get(i).getTitle()));
        viewHolder.mSearchTopicContent.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mSearchTopicContent, mData.get(i).getContent()));
        // With an empty avatar a null model is loaded, which clears any image a recycled row's
        // earlier item left.
        if (!TextUtils.isEmpty(mData.get(i).getAvatar())) {
            Glide.with(mContext).load(mData.get(i).getAvatar()).into(viewHolder.mSearchUserHead);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.mSearchUserHead);
        }
        // Missing times and a missing reply count show as empty text.
        viewHolder.mSearchTime.setText((mData.get(i).getCtime() != null) ? mData.get(i).getCtime() : "");
        viewHolder.mSearchTime2.setText((mData.get(i).getRplies_ctime() != null) ? mData.get(i).getRplies_ctime() : "");
        viewHolder.mSearchReplyCount.setText((mData.get(i).getReplies() != null) ? mData.get(i).getReplies() : "");

        // A new listener replaces the row's old one on every call. It captures the final parameter
        // i, so a recycled row passes the uid of the item now at that position to
        // IntoHomeUtil.getUserData.
        viewHolder.mSearchUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext, mData.get(i).getUid());
            }
        });
        return view;
    }

    /**
     * Caches one row's child views so getView does not look them up again; ButterKnife.bind in the
     * constructor fills the annotated fields.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
