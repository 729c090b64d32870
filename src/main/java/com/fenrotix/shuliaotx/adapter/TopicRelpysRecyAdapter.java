/*
 * Shows the replies under a topic comment in a RecyclerView, capped at two rows. The owner builds
 * the adapter with a context and passes the reply list through setReplyData, which redraws every
 * row. onCreateViewHolder inflates a reply row and binds its views. onBindViewHolder fills the
 * avatar, names, time and text from the list entry at the same position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;

import java.util.List;

public class TopicRelpysRecyAdapter extends RecyclerView.Adapter<TopicRelpysRecyAdapter.MyViewHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    private List<RepliesUserBean.ReplyDataBean> mReplyData;

    public TopicRelpysRecyAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference. A null list is allowed and gives zero rows.
     */
    public void setReplyData(List<RepliesUserBean.ReplyDataBean> replyData) {
        mReplyData = replyData;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent's
        // layout params still apply.
        View view = inflater.inflate(R.layout.item_comment_reply, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An empty or null avatar shows the default head image instead of loading a URL.
        if(!TextUtils.isEmpty(mReplyData.get(position).getAvatar())) {
            // If the avatar URL fails to load, the default head image is shown instead.
            Glide.with(mContext).load(mReplyData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mReplyHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mReplyHead);
        }
        holder.mReplyName.setText(mReplyData.get(position).getNick_name());
        holder.mOtherName.setText(mReplyData.get(position).getReply_name());
        holder.mReplyTime.setText(mReplyData.get(position).getCtime());
        holder.mReplyContent.setText(mReplyData.get(position).getComment());

    }

    @Override
    public int getItemCount() {
        if (mReplyData == null) {
            return 0;
        }
        // Caps the count at two. A list of five replies still gives 2, so only entries 0 and 1 are
        // ever bound.
        if (mReplyData.size() > 2) {
            return 2;
        }
        return mReplyData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reply_head)
        RoundedImageView mReplyHead;
        @BindView(R.id.reply_name)
        TextView mReplyName;
        @BindView(R.id.other_name)
        TextView mOtherName;
        @BindView(R.id.reply_time)
        TextView mReplyTime;
        @BindView(R.id.reply_content)
        TextView mReplyContent;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
