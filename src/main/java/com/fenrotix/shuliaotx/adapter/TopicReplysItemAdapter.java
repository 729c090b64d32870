/*
 * Fills the reply list on a post's page through a ListView BaseAdapter. The post author's uid and
 * the topic kind come in at construction, and the replies come in through setReplyData. getView
 * reuses a row through the ViewHolder stored in its tag and loads the avatar, which opens the
 * replier's home when tapped. It also tags the replier and replied-to names with (楼主) when they
 * belong to the author.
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
import com.fenrotix.shuliaotx.bean.ReplyDetailBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

/**
 * 帖子主页回复列表
 */

public class TopicReplysItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReplyDetailBean.DataBean> mData;
    private String mLzUid = "";//楼主的uid
    private String mKind="";//话题的类型

    /**
     * lzUid must not be null, because getView calls equals on it for every row.
     */
    public TopicReplysItemAdapter(Context context, String lzUid,String kind) {
        mContext = context;
        mLzUid = lzUid;
        mKind=kind;
    }

    public void setReplyData(List<ReplyDetailBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mData == null)
            return 0;
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when no recycled view is given. The holder is stored as the
        // view's tag so that later reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The String cast picks Glide's load(String) overload for the null model, so a reused view
        // does not keep the avatar of a row it showed before.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar()))
            Glide.with(mContext).load(mData.get(position).getAvatar()).into(viewHolder.mReplyHead);
        else
            Glide.with(mContext).load((String) null).into(viewHolder.mReplyHead);

        // A new listener is set on every bind so the tap uses this row's position. It reads mData
        // at click time, so it looks up the current list at that index.
        viewHolder.mReplyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null)
                    return;
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });
       //把楼主的回复加上（楼主）标记
        if(mLzUid.equals(mData.get(position).getNmuid())&&(("3".equals(mKind)&&("1".equals(mData.get(position).getRkind())
                ||"2".equals(mData.get(position).getRkind())))||(!"3".equals(mKind)&&("0".equals(mData.get(position).getRkind())
                ||"3".equals(mData.get(position).getRkind()))))){
            // The tag is added when the replier's uid equals the author's and the reply kind
            // matches: rkind "1" or "2" for topic kind "3", and rkind "0" or "3" for any other
            // kind. Example: kind "5", rkind "3" and the author's uid give "name(楼主)". A null nick
            // name shows an empty label.
            viewHolder.mReplyName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name()  + "(楼主)" : "");
        }else{
            viewHolder.mReplyName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name()  : "");
        }
        // Same test for the replied-to user with other kind sets: rkind "2" or "3" for kind "3",
        // otherwise "0" or "1". So with kind "5" and rkind "0", both names can carry the tag.
        if(mLzUid.equals(mData.get(position).getReply_nmuid())&&(("3".equals(mKind)&&("2".equals(mData.get(position).getRkind())
                ||"3".equals(mData.get(position).getRkind())))||(!"3".equals(mKind)&&("0".equals(mData.get(position).getRkind())
                ||"1".equals(mData.get(position).getRkind()))))){
            viewHolder.mOtherName.setText(mData.get(position).getReply_name() != null ? mData.get(position).getReply_name()  + "(楼主)" : "");
        }else{
            viewHolder.mOtherName.setText(mData.get(position).getReply_name() != null ? mData.get(position).getReply_name()  : "");
        }

        viewHolder.mReplyTime.setText(mData.get(position).getCtime());
        viewHolder.mReplyContent.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mReplyContent, mData.get(position).getComment()));

        return convertView;
    }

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

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }

}
