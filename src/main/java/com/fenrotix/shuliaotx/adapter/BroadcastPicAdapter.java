/*
 * Shows a broadcast's pictures in a RecyclerView. A tap opens a full-screen pager at the tapped
 * picture. A list of one picture uses a large cell layout, and longer lists use the normal one.
 * The context must be an Activity for the fade transition on open.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

public class BroadcastPicAdapter extends RecyclerView.Adapter<BroadcastPicAdapter.PicViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Picture URLs. The list is null until setPics is called, and no cells show then.
     */
    private List<String> pics;

    public BroadcastPicAdapter(Context context) {
        mContext = context;

        inflater = LayoutInflater.from(mContext);
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        // The layout is chosen by the size of the whole list, not by position. One picture gives a
        // big cell, and three pictures give three normal cells.
        if (pics.size() == 1) {
            itemView = inflater.inflate(R.layout.item_big_pic, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.item_pic, viewGroup, false);
        }

        return new PicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder picViewHolder, final int position) {

        // An empty URL skips the load.
        if (!TextUtils.isEmpty(pics.get(position))) {
            Glide.with(mContext).load(pics.get(position)).into(picViewHolder.mPic);
        }

        picViewHolder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the whole list into an ArrayList, the type the intent extra needs, and
                // sends the tapped index and the source type with it.
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(pics);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic", strings);
                intent.putExtra("index", position);
                intent.putExtra("type", "topic");
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (pics == null) {
            return 0;
        }
        return pics.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic)
        ImageView mPic;

        PicViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
