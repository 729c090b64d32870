/*
 * Shows at most three pictures from a list of URLs that is set in the constructor. Tapping any
 * picture opens ViewPagerActivity with a copy of the whole list, starts it at the tapped index,
 * and fades between the screens.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ForwardTopicPicAdapter extends RecyclerView.Adapter<ForwardTopicPicAdapter.PicViewHolder>{
    private List<String> pics;
    private Context mContext;
    private LayoutInflater inflater;
    public ForwardTopicPicAdapter(Context context, List<String> pics){
        this.mContext = context;
        inflater =LayoutInflater.from(mContext);
        this.pics=pics;
    }
    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_forward_pic, parent, false);
        PicViewHolder viewHolder = new PicViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        // TextUtils.isEmpty covers both null and "", so only a non-empty URL reaches Glide.
        if (!TextUtils.isEmpty(pics.get(position))) {
            Glide.with(mContext).load(pics.get(position)).into(holder.mPic);
        }
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the full list even though only three pictures are shown. For
                // example, with five URLs, a tap on the second picture sends all five with index
                // 1. The copy is an ArrayList because putStringArrayListExtra takes that type.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(pics);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic",list);
                intent.putExtra("index",position);
                intent.putExtra("type","topic");
                // The next line replaces the default animation with a fade. It casts mContext, so
                // this adapter must be built with an Activity.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (pics==null){
            return 0;
        }else {
            // Caps the grid at three cells. For example, five pictures give 3 and two give 2.
            if (pics.size()>3){
                return 3;
            }
        }

        return pics.size();
    }
      class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic;
          PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

}
