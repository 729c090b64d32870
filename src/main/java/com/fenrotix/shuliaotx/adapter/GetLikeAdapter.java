/*
 * Fills a ListView from GetLikeBean entries. Each row shows the avatar, name and time, and either
 * the item's picture or its title, chosen by kind. Rows reuse a recycled view and the holder in
 * its tag when one is given. Tapping the avatar calls IntoHomeUtil.getUserData with the row's uid.
 * Tapping the picture or title opens TopicActivity with the item's sid and kind.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.GetLikeBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class GetLikeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData is called. getCount returns 0 until then, which keeps getView away from
     * an unset list.
     */
    private List<GetLikeBean.DataBean> mData;
    public GetLikeAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setData(List<GetLikeBean.DataBean> data) {
        this.mData = data;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView inflates item_getlike and creates a holder. A recycled view
        // brings its holder back through the tag, so each field set below overwrites the previous
        // item's state.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_getlike, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no avatar URL, the touxiang drawable loads directly. A URL that fails to load falls
        // back to it through error().
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mUserHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mUserHead);
        }
        holder.mName.setText(mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"");
        holder.mTime.setText(mData.get(position).getCtime()!=null?mData.get(position).getCtime():"");
        if (mData.get(position).getKind()!=null){
            // Kind "1" shows the picture and makes it the tap target. Kinds "2", "3" and "4" fall
            // through to one branch that shows the title via SpanStringUtils instead. Other
            // strings hide both, and a null kind changes neither view.
            switch (mData.get(position).getKind()){
                case "1":
                    holder.mPic.setVisibility(View.VISIBLE);
                    holder.mContent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mData.get(position).getPic())) {
                        Glide.with(mContext).load(mData.get(position).getPic()).into(holder.mPic);
                    } else {
                        Glide.with(mContext).load((String) null).into(holder.mPic);
                    }

                    // The listener reads sid and kind from mData when clicked, using the position
                    // captured at bind time, so here kind is "1".
                    holder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(mContext, TopicActivity.class);
                            intent.putExtra("sid",mData.get(position).getSid());
                            intent.putExtra("kind",mData.get(position).getKind());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case "2":
                case "3":
                case "4":
                    holder.mPic.setVisibility(View.GONE);
                    holder.mContent.setVisibility(View.VISIBLE);
                    holder.mContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mContent, mData.get(position).getTitle()));
                    // Sends the same extras as the picture tap, with the row's kind being "2", "3"
                    // or "4" here.
                    holder.mContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(mContext, TopicActivity.class);
                            intent.putExtra("sid",mData.get(position).getSid());
                            intent.putExtra("kind",mData.get(position).getKind());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                default:
                    holder.mPic.setVisibility(View.GONE);
                    holder.mContent.setVisibility(View.GONE);
                    break;
            }
        }
        // Set again on every bind, so a recycled row's avatar opens the user at the current
        // position.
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
        ImageView mDianzan;
        TextView mTime;
        ImageView mPic;
        TextView mContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
