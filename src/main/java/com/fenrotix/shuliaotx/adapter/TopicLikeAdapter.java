/*
 * Shows the avatars of users who liked a topic in a RecyclerView, with at most 18 entries.
 * `setLikeUser` replaces the list and refreshes it. Each bind loads the avatar with Glide, falling
 * back to the `touxiang` drawable. A tap on the row passes that user's uid to
 * `IntoHomeUtil.getUserData`.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TopicDetailBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;

public class TopicLikeAdapter extends RecyclerView.Adapter<TopicLikeAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference. It is null until `setLikeUser` runs, and `getItemCount` counts null as
     * zero.
     */
    private List<TopicDetailBean.DataBean.LikeUserBean> mLikeUser;

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.like_head)
        RoundedImageView mLikeHead;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public TopicLikeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setLikeUser(List<TopicDetailBean.DataBean.LikeUserBean> likeUser) {
        mLikeUser = likeUser;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment_like, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is captured at bind time. Each rebind replaces this listener, so a tap uses
        // the user bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext, mLikeUser.get(position).getUid());
            }
        });

        // An empty avatar shows touxiang in place of any earlier image; a failed load shows touxiang.
        if (!TextUtils.isEmpty(mLikeUser.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mLikeUser.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mLikeHead);
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .error(R.drawable.touxiang)
                    .into(holder.mLikeHead);
        }
    }

    /**
     * Caps the count at 18. Thirty likes show 18 avatars, seven likes show 7, and users past the
     * eighteenth are never bound.
     */
    @Override
    public int getItemCount() {
        if (mLikeUser == null) {
            return 0;
        } else if (mLikeUser.size() > 18) {
            return 18;
        } else {
            return mLikeUser.size();
        }
    }
}
