/*
 * Lists hot topics from LookGroundBean, one item_hot_topic row each. setHot_topic replaces the
 * list and triggers a redraw; until then, getCount is zero. getView reuses or creates the row's
 * ViewHolder, then renders the title and content through SpanStringUtils.getEmotionContent. It
 * also writes the name and reply count and loads the author's avatar with Glide.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.LookGroundBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;

import java.util.List;

public class MyAdapter2 extends BaseAdapter {
    private List<LookGroundBean.DataBean.HotTopicBean> mHot_topic;
    private Context mContext;

    public MyAdapter2(Context context) {
        this.mContext = context;
    }

    public void setHot_topic(List<LookGroundBean.DataBean.HotTopicBean> data) {
        mHot_topic = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHot_topic == null ? 0 : mHot_topic.size();
    }

    @Override
    public Object getItem(int position) {
        // The list is indexed directly, so callers must stay within the range reported by
        // getCount.
        return mHot_topic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder lives in the row's tag, so a recycled row skips both inflation and the id
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.item_hot_topic,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Title and content each go through getEmotionContent with the flag 1 and their own
        // TextView, and the returned text is set on that same view.
        holder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicTitle,mHot_topic.get(position).getTitle() ));
        holder.mTopicContent.setText(SpanStringUtils.getEmotionContent(1,mContext,holder.mTopicContent,mHot_topic.get(position).getContent()));
        // A null name or reply count becomes empty text, so recycled rows never show the previous
        // topic's values.
        holder.mUserName.setText(mHot_topic.get(position).getNick_name() != null ? mHot_topic.get(position).getNick_name() : "");
        holder.mReplyCount.setText(mHot_topic.get(position).getReplies() != null ? mHot_topic.get(position).getReplies() : "");
        // With no avatar URL the default avatar is shown; a URL that fails to load shows the
        // default avatar.
        if (!TextUtils.isEmpty(mHot_topic.get(position).getAvatar())) {
            Glide.with(mContext).load(mHot_topic.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
        return convertView;
    }
    /**
     * ButterKnife.bind fills these five fields through MyAdapter2$ViewHolder_ViewBinding when the
     * holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.topic_title)
        TextView mTopicTitle;
        @BindView(R.id.topic_content)
        TextView mTopicContent;
        @BindView(R.id.user_head)
        RoundedImageView mUserHead;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.reply_count)
        TextView mReplyCount;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
