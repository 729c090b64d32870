/*
 * Fills a ListView from GetCommentBean entries. Each row shows the avatar, name and time, the
 * comment text, and either a picture or a title, chosen by the item's kind. A row is inflated from
 * item_getcomment only when no recycled view is given, and its holder is kept in the view's tag.
 * Tapping the avatar passes the row's uid to IntoHomeUtil.getUserData.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.GetCommentBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class GetCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData is called. getCount reports 0 until then, so getItem and getView are
     * asked only for positions inside a set list.
     */
    private List<GetCommentBean.DataBean> mData;

    public GetCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GetCommentBean.DataBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag. A recycled row gets its holder
        // back from the tag, so every field below overwrites the previous item's content.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_getcomment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
        holder.mName.setText(mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"");
        holder.mTime.setText(mData.get(position).getCtime()!=null?mData.get(position).getCtime():"");
        // The comment text goes through SpanStringUtils.getEmotionContent with the target view and
        // mode 1, the same call the title branches use.
        holder.mContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mContent, mData.get(position).getComment()));
        // Kind "1" shows the picture and hides the title. Kinds "2" to "4" hide the picture and
        // show the title. Any other string hides both. A null kind skips the switch and changes
        // neither view's visibility.
        if (mData.get(position).getKind()!=null){
            switch (mData.get(position).getKind()){
                case "1":
                    holder.mPic.setVisibility(View.VISIBLE);
                    holder.mTitle.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mData.get(position).getPic())) {
                        Glide.with(mContext).load(mData.get(position).getPic()).into(holder.mPic);
                    } else {
                        // With no picture URL, a null model is still loaded, so the view gets a
                        // new Glide request in place of any earlier one.
                        Glide.with(mContext).load((String) null).into(holder.mPic);
                    }

                    break;
                case "2":
                    holder.mPic.setVisibility(View.GONE);
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTitle, mData.get(position).getTitle()));
                    break;
                case "3":
                    holder.mPic.setVisibility(View.GONE);
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTitle, mData.get(position).getTitle()));
                    holder.mPic.setVisibility(View.GONE);
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTitle, mData.get(position).getTitle()));
                    break;
                case "4":
                    holder.mPic.setVisibility(View.GONE);
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTitle, mData.get(position).getTitle()));
                    break;
                default:
                    holder.mPic.setVisibility(View.GONE);
                    holder.mTitle.setVisibility(View.GONE);
                    break;
            }
        }
        // A new listener is set on every bind and replaces the one from the row's previous
        // position. It reads mData when clicked.
        holder.mUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView mUserHead;
        TextView mName;
        TextView mContent;
        TextView mTime;
        ImageView mPic;
        TextView mTitle;
        RelativeLayout mTopic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
