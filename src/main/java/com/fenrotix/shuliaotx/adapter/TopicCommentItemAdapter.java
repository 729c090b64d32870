/*
 * Feeds a ListView-style container with reply rows for a comment, showing at most the first two
 * replies. The constructor copies the given replies into the adapter's own list. `getView` reuses
 * rows through the view tag, loads the avatar with Glide, and fills the name, reply-to name, time
 * and comment text from the reply bean.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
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
import com.fenrotix.shuliaotx.bean.RepliesUserBean;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentItemAdapter extends BaseAdapter {
    private Activity mContext;
    private List<RepliesUserBean.ReplyDataBean> mReplyData;

    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public TopicCommentItemAdapter(Activity context, List<RepliesUserBean.ReplyDataBean> replyData) {
        mContext = context;
        // Copies the caller's list, so later changes to that list do not reach this adapter. A
        // null argument makes `addAll` throw.
        mReplyData = new ArrayList<>();
        mReplyData.addAll(replyData);
    }

    /**
     * Caps the rows at two. Five replies give 2 rows, one reply gives 1 and none gives 0. Replies
     * past the second stay in the list but are never shown.
     */
    @Override
    public int getCount() {
        if (mReplyData == null) {
            return 0;
        } else if (mReplyData.size() > 2) {
            return 2;
        } else {
            return mReplyData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mReplyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its holder stored as the tag only when there is no view to reuse.
        // Otherwise the stored holder is read back, so the view lookups happen once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_comment_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty avatar shows touxiang in place of the recycled image; a failed load shows
        // touxiang too.
        if (!TextUtils.isEmpty(mReplyData.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mReplyData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(viewHolder.mReplyHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(viewHolder.mReplyHead);
        }

        // All four texts are set on every bind, so a reused row never keeps text from an earlier
        // reply.
        viewHolder.mReplyName.setText(mReplyData.get(position).getNick_name());
        viewHolder.mOtherName.setText(mReplyData.get(position).getReply_name());
        viewHolder.mReplyTime.setText(mReplyData.get(position).getCtime());
        viewHolder.mReplyContent.setText(mReplyData.get(position).getComment());

        return convertView;
    }
}
