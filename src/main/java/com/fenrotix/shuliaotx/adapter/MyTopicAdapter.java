/*
 * Feeds a ListView with topic rows from MyCollectionBean.DataBean. Each row shows badge
 * containers, a title with emoticons rendered, the author's avatar and name, and a time text.
 * setData swaps the list and redraws. getView reuses row views through a ViewHolder stored in the
 * view's tag and fills them from the bean at that position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyCollectionBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;

import java.util.List;

public class MyTopicAdapter extends BaseAdapter {
    /**
     * Null until setData is called, and getCount reports zero while it is.
     */
    private List<MyCollectionBean.DataBean> mData;
    private Context mContext;


    public MyTopicAdapter(Context context) {

        mContext = context;
    }

    public void setData(List<MyCollectionBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_my_topic, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The state picks the two badges. "0" hides both, "2" shows only the ding container, "3"
        // only the jing container, and "4" shows both. A null state hides both.
        if (mData.get(position).getState()!=null){
            String level = mData.get(position).getState();
            switch (level){
                case "0":

                    mViewHolder.mSearchTopicDing.setVisibility(View.GONE);
                    mViewHolder.mSearchTopicJing.setVisibility(View.GONE);
                    break;
                case "2":

                    mViewHolder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    mViewHolder.mSearchTopicJing.setVisibility(View.GONE);
                    break;
                case "3":
                    mViewHolder.mSearchTopicDing.setVisibility(View.GONE);
                    mViewHolder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mViewHolder.mSearchTopicDing.setVisibility(View.VISIBLE);
                    mViewHolder.mSearchTopicJing.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            mViewHolder.mSearchTopicDing.setVisibility(View.GONE);
            mViewHolder.mSearchTopicJing.setVisibility(View.GONE);
        }
        // The title is not set as raw text. It is passed with 1, the context and the target view
        // to SpanStringUtils.getEmotionContent, and the returned text is set on that same view.
        mViewHolder.mSearchTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, mViewHolder.mSearchTopicTitle,mData.get(position).getTitle()));
        // Without an avatar, the row shows the default image.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())){
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(mViewHolder.mMyTopicHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(mViewHolder.mMyTopicHead);
        }

        // A missing name or time becomes empty text, so a recycled row does not keep old values.
        // The time is shown as the raw ctime string, with no formatting.
        mViewHolder.mName.setText(mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"");
        mViewHolder.mTvTime.setText(mData.get(position).getCtime()!=null?mData.get(position).getCtime():"");


        return convertView;
    }

    /**
     * Holds one topic row's views. ButterKnife.bind fills it through
     * MyTopicAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.my_topic_head)
        RoundedImageView mMyTopicHead;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.topic)
        LinearLayout mTopic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
