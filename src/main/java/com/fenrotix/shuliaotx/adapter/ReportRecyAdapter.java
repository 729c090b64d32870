/*
 * Drives a RecyclerView of up to nine picked image paths, plus a trailing add cell while fewer
 * than nine are held. The add cell starts GetPicActivity for a result, passing the current paths
 * and a limit of nine. Each picture cell decodes its path into a scaled Bitmap and shows a delete
 * button. That button removes the path, calls ReportActivity.deletePic and refreshes. The Context
 * given to the constructor is therefore cast to Activity for the add cell and to ReportActivity
 * for deletion.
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
import com.fenrotix.shuliaotx.ui.ReportActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;

import java.util.ArrayList;

public class ReportRecyAdapter extends RecyclerView.Adapter<ReportRecyAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    public ReportRecyAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Starts empty, so getItemCount is 1 (only the add cell) before setPics is called.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Request code given to startActivityForResult. It comes back to the host Activity together
     * with the picker's result.
     */
    private int REPORT_REQUEST = 501;

    public void setPics(ArrayList<String> mPics) {
        this.mPics = mPics;

        notifyDataSetChanged();
    }

    public ArrayList<String> getPics() {
        return mPics;
    }

    @Override
    public ReportRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_send_topic, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //每次删除和添加后都会调用
        if (mPics == null || (position == mPics.size() && mPics.size() < 9)) {
            holder.mAddPic.setImageResource(R.drawable.faguangbo_tianjiatupian);
            holder.mAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GetPicActivity.class);
                    intent.putStringArrayListExtra("pic", mPics);
                    // The picker gets the current paths and the same cap of nine that getItemCount
                    // enforces.
                    intent.putExtra("count", 9);
                    ((Activity) mContext).startActivityForResult(intent, REPORT_REQUEST);
                }
            });
            holder.mDeletePic.setVisibility(View.GONE);
        } else {
            //根据路径获取图片
            Bitmap bitmap = BitmapUtil.compressForScaleFromPath(mPics.get(position));
            holder.mAddPic.setImageBitmap(bitmap);
            // Clearing the listener stops a recycled add cell's click handler from firing on a
            // picture cell.
            holder.mAddPic.setOnClickListener(null);
            //显示删除按钮
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPics.remove(mPics.get(position));
                    ((ReportActivity) mContext).deletePic(position);
                    // setPics re-notifies the whole list, so every cell is rebound and its
                    // captured position refreshed after the removal.
                    setPics(mPics);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 0 paths (or null) give 1 cell, 4 paths give 5 (four images plus the add cell), and 9 or
        // more give exactly 9 with no add cell.
        if (mPics == null || mPics.size() == 0) {
            return 1;
        } else if (mPics.size() < 9) {
            return mPics.size() + 1;
        } else {
            return 9;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_pic)
        ImageView mAddPic;
        @BindView(R.id.delete_pic)
        ImageView mDeletePic;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
