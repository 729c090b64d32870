/*
 * Shows up to nine chosen pictures in a RecyclerView, followed by one add tile while fewer than
 * nine are chosen. getItemCount decides how many cells exist, and onBindViewHolder turns each cell
 * into either a picture with a delete button or the add tile, which starts GetPicActivity for a
 * result. mPics is the very list passed to setPics and returned by getPics, so deletions made here
 * are visible to the caller.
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

import java.util.ArrayList;

public class SendBroadcastPicRecyAdapter extends RecyclerView.Adapter<SendBroadcastPicRecyAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> mPics = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Request code the host activity receives along with the picker's result.
     */
    private int BGETPIC_REQUEST = 300;

    public SendBroadcastPicRecyAdapter(Context context) {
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
        // A cell shows a picture unless it is the trailing add slot: with 4 pictures, positions 0
        // to 3 show pictures and position 4 is the add tile; with 9 pictures there is no add slot.
        // A null list goes to the add tile.
        if (mPics != null && (position != mPics.size() || mPics.size() >= 9)) {
            Glide.with(mContext).load(mPics.get(position)).into(holder.mAddPic);
            // Clears any add listener left over from when this recycled holder was the add tile.
            holder.mAddPic.setOnClickListener(null);

            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by value, so with duplicate paths the first equal entry is
                    // removed; setPics then redraws every cell, since positions after it shift.
                    mPics.remove(mPics.get(position));
                    setPics(mPics);
                }
            });
        } else {
            holder.mAddPic.setImageResource(R.drawable.faguangbo_tianjiatupian);
            holder.mAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker gets the current list under "pic" and the limit 9 under "count".
                    Intent intent = new Intent(mContext, GetPicActivity.class);
                    intent.putStringArrayListExtra("pic", mPics);
                    intent.putExtra("count", 9);
                    ((Activity) mContext).startActivityForResult(intent, BGETPIC_REQUEST);
                }
            });
            // The delete button is hidden on the add tile, so a recycled picture cell cannot
            // delete from it.
            holder.mDeletePic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one cell, the add tile; 1 to 8 pictures add one add
        // cell (5 pictures give 6 cells), and 9 or more are capped at 9 cells.
        if (mPics == null || mPics.size() == 0) {
            return 1;
        } else if (mPics.size() < 9) {
            return mPics.size() + 1;
        } else {
            return 9;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mAddPic;
        ImageView mDeletePic;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
