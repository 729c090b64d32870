/*
 * Shows a list of reply entries as rows inflated from item_all_reply. setReplyData replaces the
 * list and triggers a refresh. getView recycles rows through a ViewHolder stored in the row's tag
 * and loads each replier's avatar with Glide. It sets the comment text after passing it through
 * SpanStringUtils.getEmotionContent. Tapping an avatar hands the context and that entry's uid to
 * IntoHomeUtil.getUserData.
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
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class ReplysItemAdapter extends BaseAdapter {

    private Context mContext;

    public ReplysItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //评论用户数据
    private List<RepliesUserBean.ReplyDataBean> mReplyData;

    /**
     * Holds the given list by reference. notifyDataSetChanged makes the AdapterView query getCount
     * and getView again.
     */
    public void setReplyData(List<RepliesUserBean.ReplyDataBean> mReplyData) {
        this.mReplyData = mReplyData;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so nothing is drawn before data is supplied.
        return mReplyData == null ? 0 : mReplyData.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty avatar the default image is loaded, so a recycled row does not keep the
        // previous user's image.
        if (!TextUtils.isEmpty(mReplyData.get(position).getAvatar())) {
            // error() swaps in the same default drawable when the remote avatar fails to load.
            Glide.with(mContext).load(mReplyData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mReplyHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mReplyHead);
        }

        // A fresh listener is attached on every bind, replacing the one left from the row's
        // previous position. It captures this call's position.
        holder.mReplyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, since setReplyData may have replaced the list with null
                // after the row was bound.
                if (mReplyData == null) return;
                IntoHomeUtil.getUserData(mContext, mReplyData.get(position).getUid());
            }
        });

        holder.mReplyName.setText(mReplyData.get(position).getNick_name());
        holder.mOtherName.setText(mReplyData.get(position).getReply_name());
        holder.mReplyTime.setText(mReplyData.get(position).getCtime());
        // The value built by SpanStringUtils is set rather than the raw comment, so any spans it
        // creates appear in the row. The TextView itself and the leading 1 are passed through to
        // that call.
        holder.mReplyContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mReplyContent, mReplyData.get(position).getComment()));

        return convertView;
    }

    /**
     * Built once per inflated row. ButterKnife fills the annotated fields from the row view.
     */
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
}
