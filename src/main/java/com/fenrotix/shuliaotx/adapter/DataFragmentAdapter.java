/*
 * Feeds a RecyclerView with topic rows, one per TopicListBean.DataBean. setData swaps in the list
 * and refreshes the rows. onCreateViewHolder inflates item_quanquan_topic and binds its views
 * through ButterKnife. onBindViewHolder fills in author info, like and reply counts, the picture
 * grid and the body text, and picks which text blocks show from the item's kind, "1" to "4". A row
 * click opens TopicActivity with the item's sid and kind, taken from the reposted item for kind
 * "4"; the uid read from preferences at construction decides whether the delete icon appears.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.TimeUtil;
import com.fenrotix.shuliaotx.view.MyStaggeredGridLayoutManager;

import java.util.List;

public class DataFragmentAdapter extends RecyclerView.Adapter<DataFragmentAdapter.MyViewHolder> {

    private Context mContext;
    private List<TopicListBean.DataBean> mData;
    /**
     * Gender icon, replaced on every bind, so only the most recent one is kept here.
     */
    private Drawable img_off;
    /**
     * Recreated on every bind because a layout manager can serve only one RecyclerView. A single
     * instance cannot be shared between rows, or between the topic grid and the repost grid.
     */
    private MyStaggeredGridLayoutManager layoutManager3;
    private Drawable img_on;
    /**
     * Current user's id, read once under "MYUID". Later changes to that preference are not seen by
     * this adapter.
     */
    private String mUid;

    public DataFragmentAdapter(Context context) {
        mContext = context;
        mUid = PreferencesUtils.getString(mContext, "MYUID");
    }

    /**
     * Keeps the caller's list itself and redraws every row. A later change made to that list shows
     * only after another notify call.
     */
    public void setData(List<TopicListBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quanquan_topic, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //item设置监听
        holder.mTopic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list was emptied after this row was bound, the click is ignored instead
                // of reading past the end.
                if (mData.size() == 0) return;
                Intent intent = new Intent(mContext, TopicActivity.class);

                LogUtil.d("position=" + position);
                LogUtil.d("sid=" + mData.get(position).getSid());
                LogUtil.d("kind=" + mData.get(position).getKind());

                // Kinds "1" to "3" open the item itself. Kind "4" opens the reposted item using
                // that item's own sid and kind, and does nothing when repost_content is null. Any
                // other kind starts nothing.
                switch (mData.get(position).getKind()) {
                    case "1"://有图文本
                        intent.putExtra("sid", mData.get(position).getSid());
                        intent.putExtra("kind", mData.get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "2"://转发文本
                        intent.putExtra("sid", mData.get(position).getSid());
                        intent.putExtra("kind", mData.get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "3"://文章
                        intent.putExtra("sid", mData.get(position).getSid());
                        intent.putExtra("kind", mData.get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "4"://转发
                        if (mData.get(position).getRepost_content() != null) {
                            intent.putExtra("sid", mData.get(position).getRepost_content().getSid());
                            intent.putExtra("kind", mData.get(position).getRepost_content().getKind());
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        });

        //名字
        holder.mQuanquanTopicName.setText(mData.get(position).getNick_name());
        //头像
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            // With no avatar a null load clears the image view, so a recycled row does not keep
            // the previous user's picture.
            Glide.with(mContext).load(mData.get(position).getAvatar()).into(holder.mQuanquanTopicHead);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mQuanquanTopicHead);
        }

        holder.mQuanquanTopicHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of this item's author by uid.
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });

        //性别
        if (mData.get(position).getGender() != null) {
            // "1" picks the boy icon, and any other non-null value picks the girl icon.
            img_off = mContext.getResources().getDrawable(mData.get(position).getGender().equals("1") ? R.drawable.boy : R.drawable.girl);

            // setCompoundDrawables draws a drawable inside its own bounds, so the bounds are set
            // to the minimum size first. Left with empty bounds, the icon would not show.
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            holder.mQuanquanTopicAge.setCompoundDrawables(img_off, null, null, null);

            // Selected is true only for "1", so any selected-state styling of this layout follows
            // the gender value.
            if (mData.get(position).getGender().equals("1")) {
                holder.mLlQuanquanTopicAge.setSelected(true);
            } else {
                holder.mLlQuanquanTopicAge.setSelected(false);
            }
        }

        //年龄
        holder.mQuanquanTopicAge.setText(mData.get(position).getAge() + "");
        //专业
        holder.mQuanquanTopicZhiye.setText(mData.get(position).getDepartment());
        //学校
        holder.mQuanquanTopicSchool.setText(mData.get(position).getCollege());
        //时间
        holder.mQuanquanTopicTime.setText(TimeUtil.getStmpDate(mData.get(position).getStamp()));

        //点赞数量
        holder.mQuanquanTopicLike.setText(mData.get(position).getLikes());


        // "1".equals also covers a null status, which shows the normal, not-liked icon.
        img_on = mContext.getResources().getDrawable("1".equals(mData.get(position).getLikeStatus()) ?
                R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);

        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        // The like icon goes on the right side of the count text.
        holder.mQuanquanTopicLike.setCompoundDrawables(null, null, img_on, null);

        holder.mQuanquanTopicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The delete icon appears only on the current user's own topics, and a null uid counts as
        // someone else's. Both branches set visibility because a recycled row keeps the previous
        // row's state.
        if (mData.get(position).getUid() != null && mData.get(position).getUid().equals(mUid)) {
            holder.mQuanquanTopicDelete.setVisibility(View.VISIBLE);
            holder.mQuanquanTopicDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.mQuanquanTopicDelete.setVisibility(View.GONE);
        }

        //信息条数
        holder.mQuanquanTopicInformation.setText(mData.get(position).getReplies());

        //九宫格
        if (mData.get(position).getPic() != null && mData.get(position).getPic().size() > 0) {
            // One picture gives a single-column grid at full width. Five pictures give three
            // columns, laid out as rows of three and two.
            holder.mQuanquanTopicPic.setVisibility(View.VISIBLE);
            if (mData.get(position).getPic().size() == 1) {
                layoutManager3 = new MyStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            }
            holder.mQuanquanTopicPic.setLayoutManager(layoutManager3);
            // A fresh TopicPicAdapter per bind carries this item's picture list.
            holder.mQuanquanTopicPic.setAdapter(new TopicPicAdapter(mContext, mData.get(position).getPic()));
        } else {
            holder.mQuanquanTopicPic.setVisibility(View.GONE);
        }
        // Runs after the picture grid block, so kind "4" can hide that grid again. Each case sets
        // the visibility of all four text blocks, so a recycled row drops the layout of whatever
        // kind it showed before.
        switch (mData.get(position).getKind()) {
            case "1"://有图文本
                holder.mComment.setVisibility(View.VISIBLE);
                holder.mForward.setVisibility(View.GONE);
                holder.mTopicTitle.setVisibility(View.GONE);
                holder.mTopicContext.setVisibility(View.GONE);
                // Kind "1" shows its content as plain text, while the other kinds pass their text
                // through SpanStringUtils.getEmotionContent first.
                holder.mComment.setText(mData.get(position).getContent());
                break;
            case "2"://转发文本
                holder.mComment.setVisibility(View.GONE);
                holder.mForward.setVisibility(View.GONE);
                holder.mTopicTitle.setVisibility(View.VISIBLE);
                holder.mTopicContext.setVisibility(View.VISIBLE);
                holder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicTitle, mData.get(position).getTitle()));
                // Kind "2" hides the body block when content is null or empty, while kind "3"
                // below always shows it.
                if (mData.get(position).getContent() != null && !"".equals(mData.get(position).getContent())) {
                    holder.mTopicContext.setVisibility(View.VISIBLE);
                    holder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicContext, mData.get(position).getContent()));
                } else {
                    holder.mTopicContext.setVisibility(View.GONE);
                }

                break;
            case "3"://文章
                holder.mComment.setVisibility(View.GONE);
                holder.mForward.setVisibility(View.GONE);
                holder.mTopicTitle.setVisibility(View.VISIBLE);
                holder.mTopicContext.setVisibility(View.VISIBLE);
                holder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicTitle, mData.get(position).getTitle()));
                holder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicContext, mData.get(position).getContent()));
                break;
            case "4"://转发
                // A repost shows the reposter's own comment above the forward block, and never
                // shows the outer picture grid.
                holder.mComment.setVisibility(View.VISIBLE);
                holder.mForward.setVisibility(View.VISIBLE);
                holder.mTopicTitle.setVisibility(View.GONE);
                holder.mTopicContext.setVisibility(View.GONE);
                holder.mQuanquanTopicPic.setVisibility(View.GONE);
                holder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mComment, mData.get(position).getContent()));
                if (mData.get(position).getRepost_content() != null) {
                    // Inside the forward block, a reposted kind "1" shows only its picture grid,
                    // hidden when it has no pictures. Kinds "2" to "4" show only the title. For
                    // any other kind, or when repost_content is null, the forward title and grid
                    // keep their previous visibility.
                    switch (mData.get(position).getRepost_content().getKind()) {
                        case "1"://有图文本
                            holder.mForwardTitle.setVisibility(View.GONE);
                            holder.mForwardPic.setVisibility(View.VISIBLE);
                            //九宫格
                            if (mData.get(position).getRepost_content().getPic() != null && mData.get(position).getRepost_content().getPic().size() > 0) {
                                holder.mForwardPic.setVisibility(View.VISIBLE);
                                List<String> data = mData.get(position).getRepost_content().getPic();
                                // The repost grid always uses three columns, unlike the topic
                                // grid, which drops to one column for a single picture.
                                layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                                holder.mForwardPic.setLayoutManager(layoutManager3);
                                holder.mForwardPic.setAdapter(new ForwardTopicPicAdapter(mContext, data));
                            } else {
                                holder.mForwardPic.setVisibility(View.GONE);
                            }
                            break;
                        case "2"://转发文本
                        case "3"://文章
                        case "4"://转发
                            holder.mForwardTitle.setVisibility(View.VISIBLE);
                            holder.mForwardPic.setVisibility(View.GONE);
                            holder.mForwardTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mForwardTitle, mData.get(position).getRepost_content().getTitle()));
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list, so binding never runs against a null
        // list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The fields stay non-private because the binding class in the same package assigns them
     * directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //头像
        @BindView(R.id.quanquan_topic_head)
        RoundedImageView mQuanquanTopicHead;
        //名字
        @BindView(R.id.quanquan_topic_name)
        TextView mQuanquanTopicName;
        //性别
        @BindView(R.id.quanquan_topic_age)
        TextView mQuanquanTopicAge;
        //性别布局
        @BindView(R.id.ll_quanquan_topic_age)
        LinearLayout mLlQuanquanTopicAge;
        //专业
        @BindView(R.id.quanquan_topic_zhiye)
        TextView mQuanquanTopicZhiye;
        //学校
        @BindView(R.id.quanquan_topic_school)
        TextView mQuanquanTopicSchool;
        //文本格式一
        @BindView(R.id.comment)
        TextView mComment;
        //文本格式二-标题
        @BindView(R.id.topic_title)
        TextView mTopicTitle;
        //文本格式二-内容
        @BindView(R.id.topic_context)
        TextView mTopicContext;
        //转发-标题
        @BindView(R.id.forward_title)
        TextView mForwardTitle;
        //转发-九宫格
        @BindView(R.id.forward_pic)
        RecyclerView mForwardPic;
        //转发布局
        @BindView(R.id.forward)
        LinearLayout mForward;
        //topic九宫格
        @BindView(R.id.quanquan_topic_pic)
        RecyclerView mQuanquanTopicPic;
        //时间
        @BindView(R.id.quanquan_topic_time)
        TextView mQuanquanTopicTime;
        //隐藏
        @BindView(R.id.quanquan_topic_delete)
        ImageView mQuanquanTopicDelete;
        //信息
        @BindView(R.id.quanquan_topic_information)
        TextView mQuanquanTopicInformation;
        //点赞数目
        @BindView(R.id.quanquan_topic_like)
        TextView mQuanquanTopicLike;
        /**
         * Container whose click opens TopicActivity for this row.
         */
        @BindView(R.id.topic2)
        LinearLayout mTopic2;

        MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field through DataFragmentAdapter$MyViewHolder_ViewBinding, so
            // a missing id fails here at holder creation.
            ButterKnife.bind(this, view);
        }
    }
}
