/*
 * Feeds a grid of up to nine feedback picture paths followed by an add tile. getItemCount adds one
 * extra slot while fewer than nine pictures are present, and onBindViewHolder turns that slot into
 * a button that opens GetPicActivity for a result. Deleting a picture updates mPics, tells the
 * hosting FeedbackActivity the position and rebinds all tiles, so mContext must be that activity.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.ui.FeedbackActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;

import java.util.ArrayList;

/**
 * 意见反馈的图片adapter
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<String> mPics;

    public FeedBackAdapter(Context context) {
        mPics = new ArrayList<>();
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list as is, and getPics returns that same list.
     */
    public void setPics(ArrayList<String> data) {
        mPics = data;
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
        // A tile shows a picture unless it is the extra slot after the last one; with nine or more
        // pictures there is no extra slot. Example: with 3 paths, positions 0 to 2 show pictures
        // and position 3 is the add tile.
        if (mPics != null && (position != mPics.size() || mPics.size() >= 9)) {
            Bitmap bmp = BitmapUtil.compressForScaleFromPath(mPics.get(position));
            holder.mAddPic.setImageBitmap(bmp);
            // Cleared because a recycled tile may still carry the add listener.
            holder.mAddPic.setOnClickListener(null);
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first path equal to the one at this position, so with duplicate
                    // paths the earliest copy goes.
                    mPics.remove(mPics.get(position));
                    ((FeedbackActivity) mContext).deletePic(position);
                    setPics(mPics);
                }
            });
        } else {
            holder.mAddPic.setImageResource(R.drawable.faguangbo_tianjiatupian);
            holder.mAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GetPicActivity.class);
                    // The picker gets the current paths under "pic" and the limit 9 under "count".
                    // Its result returns to the activity with request code REPORT_REQUEST.
                    intent.putStringArrayListExtra("pic", mPics);
                    intent.putExtra("count", 9);
                    ((Activity) mContext).startActivityForResult(intent, REPORT_REQUEST);
                }
            });
            holder.mDeletePic.setVisibility(View.GONE);
        }
    }

    private int REPORT_REQUEST = 503;

    @Override
    public int getItemCount() {
        // Null or empty gives 1 (only the add tile), fewer than nine gives size plus one, and
        // anything else gives 9. With 12 paths, only the first nine show.
        return (mPics == null || mPics.size() == 0) ? 1 : mPics.size() < 9 ? mPics.size() + 1 : 9;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_pic)
        ImageView mAddPic;
        @BindView(R.id.delete_pic)
        ImageView mDeletePic;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
