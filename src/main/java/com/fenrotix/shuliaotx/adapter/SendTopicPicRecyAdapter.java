/*
 * Shows up to nine chosen pictures for a topic in a RecyclerView, plus a trailing add tile while
 * fewer than nine are chosen. getItemCount sizes the grid; onBindViewHolder makes each cell either
 * a picture with a delete button or the add tile that starts GetPicActivity for a result. Unlike
 * the broadcast grid, a null or empty list shows no cells at all, and a deletion is also reported
 * to the hosting SendTopicActivity.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.ui.SendTopicActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SendTopicPicRecyAdapter extends RecyclerView.Adapter<SendTopicPicRecyAdapter.MyViewHolder> {

    private ArrayList<String> mPics;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Request code the host activity receives along with the picker's result.
     */
    private int GETPIC_REQUEST = 200;

    public SendTopicPicRecyAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setPics(ArrayList<String> data) {
        this.mPics = data;
        notifyDataSetChanged();
    }

    public ArrayList<String> getPics() {
        return mPics;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_send_topic, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // mPics is not null here because getItemCount returns 0 for null; with 3 pictures,
        // position 3 is the add tile, and with 9 every position is a picture.
        if (position == mPics.size() && (mPics.size() < 9)) {
            holder.mAddPic.setImageResource(R.drawable.faguangbo_tianjiatupian);
            holder.mAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GetPicActivity.class);
                    intent.putStringArrayListExtra("pic", mPics);
                    intent.putExtra("count", 9);
                    ((Activity) mContext).startActivityForResult(intent, GETPIC_REQUEST);
                }
            });
            holder.mDeletePic.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(mPics.get(position)).into(holder.mAddPic);
            holder.mAddPic.setOnClickListener(null);

            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the picture by value, then reports its position to
                    // SendTopicActivity.deletePic, so the context must be that activity or the
                    // cast throws.
                    mPics.remove(mPics.get(position));
                    ((SendTopicActivity) mContext).deletePic(position);
                    // setPics redraws all cells, since every position after the removed one has
                    // shifted.
                    setPics(mPics);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 cells; 1 to 8 pictures give one extra add cell (4 pictures give 5
        // cells); 9 or more are capped at 9.
        if (mPics != null && (mPics.size() != 0)) {
            if (mPics.size() < 9) {
                return mPics.size() + 1;
            } else {
                return 9;
            }
        } else {
            return 0;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mAddPic;
        ImageView mDeletePic;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // AutoUtils.autoSize adjusts the inflated item's dimensions after binding.
            AutoUtils.autoSize(view);
        }
    }
}
