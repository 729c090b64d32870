/*
 * Shows a topic's picture URLs in a RecyclerView. A list of exactly one picture uses the
 * `item_big_pic` layout, and any other size uses `item_pic`. Each bind loads its URL with Glide,
 * and a tap opens `ViewPagerActivity` with the whole list and the tapped index.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPicAdapter extends RecyclerView.Adapter<TopicPicAdapter.PicViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> pics;

    class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView mPic;

        PicViewHolder(View view) {
            super(view);
            // `AutoUtils` adjusts the item view's sizes before the fields are bound.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, view);
        }
    }

    public TopicPicAdapter(Context context, List<String> pics) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // The list is kept by reference, so changes the caller makes to it show after the next
        // refresh.
        this.pics = pics;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        //判断如果只有一张图片，设置大图资源文件
        if (pics.size() == 1) {
            view = inflater.inflate(R.layout.item_big_pic, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_pic, parent, false);
        }
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        // Empty URLs start no Glide request.
        if (!TextUtils.isEmpty(pics.get(position))) {
            Glide.with(mContext)
                    .load(pics.get(position))
                    .into(holder.mPic);
        }
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into an `ArrayList` for `putStringArrayListExtra`. The fade call after
                // `startActivity` casts `mContext` to `Activity`, so any other Context fails
                // there.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(pics);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic", list);
                intent.putExtra("index", position);
                intent.putExtra("type", "topic");
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }
}
