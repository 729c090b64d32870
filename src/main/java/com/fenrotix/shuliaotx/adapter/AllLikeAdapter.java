/*
 * Shows liked users' avatars in a RecyclerView. Tapping a cell opens that user's home by uid
 * through a helper. The list is replaced whole through setData.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.fenrotix.shuliaotx.bean.AllLikeBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AllLikeAdapter extends RecyclerView.Adapter<AllLikeAdapter.MyViewHolder> {

    /**
     * Null until setData is called, and getItemCount reports zero then.
     */
    private List<AllLikeBean.DataBean> mData;

    private Context mContext;
    private LayoutInflater inflater;

    public AllLikeAdapter(Context context) {
        mContext = context;

        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<AllLikeBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.item_all_like, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        // The listener captures the bound position, and each rebind replaces it.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }

                // The entry is read at click time, so the list must still hold index i when the
                // cell is tapped.
                IntoHomeUtil.getUserData(mContext, mData.get(i).getUid());
            }
        });

        // An avatar URL is loaded; an empty one shows the default image in place of whatever the
        // recycled view held.
        if (!TextUtils.isEmpty(mData.get(i).getAvatar())) {
            // A load that fails also falls back to the default image.
            Glide.with(mContext).load(mData.get(i).getAvatar()).error(R.drawable.touxiang).into(myViewHolder.mLikeHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(myViewHolder.mLikeHead);
        }

    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.like_head)
        RoundedImageView mLikeHead;

        MyViewHolder(View itemView) {
            super(itemView);
            // Scales the cell's sizes, then binds the avatar field by id.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
