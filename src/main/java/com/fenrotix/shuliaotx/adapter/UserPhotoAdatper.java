/*
 * Shows a user's photo album in a RecyclerView. At construction it compares the stored own uid
 * with the shown user's uid. When they match, row 0 becomes an upload tile that opens
 * SendBroadcastActivity, and every photo moves one row down. Tapping a photo opens
 * ViewPagerActivity with the full lists of photo paths and ids plus the tapped photo's index.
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
import com.fenrotix.shuliaotx.bean.PhotoBean;
import com.fenrotix.shuliaotx.ui.SendBroadcastActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoAdatper extends RecyclerView.Adapter<UserPhotoAdatper.PhotoHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    private List<PhotoBean.DataBean> mData;

    private String mUid;
    private String mMyUid;
    private boolean isLz;

    public UserPhotoAdatper(Context context, String uid) {
        mContext = context;
        mUid = uid;
        inflater = LayoutInflater.from(mContext);
        mMyUid = PreferencesUtils.getString(mContext, "MYUID", "");
        // Decided once here: the upload tile appears only when the saved MYUID equals the uid
        // passed in.
        isLz = mMyUid.equals(mUid);

    }

    public void setData(List<PhotoBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pic, parent, false);
        PhotoHolder holder = new PhotoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        // Both lists are rebuilt from every entry on each bind so the viewer can page through the
        // whole album. A null list gives empty lists.
        final ArrayList<String> picPath = new ArrayList<>();
        for (int i = 0; mData != null && i < mData.size(); i++) {
            picPath.add(mData.get(i).getPic());
        }
        final ArrayList<String> picId = new ArrayList<>();
        for (int i = 0; mData != null && i < mData.size(); i++) {
            picId.add(mData.get(i).getId());
        }

            if (isLz) {//是自己
                if (position == 0) {
                    holder.mPic.setImageResource(R.drawable.gerenzhuye_shangchuanzhaopian);
                    // FIT_XY is set here and CENTER_CROP on photo rows, because holders are reused
                    // across both kinds of row.
                    holder.mPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//上传照片
                            Intent intent = new Intent(mContext, SendBroadcastActivity.class);
                            intent.putExtra("count",1);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Row n shows entry n-1 because row 0 is the upload tile. With three photos
                    // the count is 4, and row 3 shows entry 2. An empty path skips the load, so
                    // the view keeps whatever image it already had.
                    if (!TextUtils.isEmpty(mData.get(position - 1).getPic()))
                        Glide.with(mContext).load(mData.get(position - 1).getPic()).into(holder.mPic);
                    holder.mPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    //照片点击事件
                    holder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mContext must be an Activity, because it is cast to one to apply the
                            // fade transition.
                            Intent intent = new Intent(mContext, ViewPagerActivity.class);
                            intent.putStringArrayListExtra("pic", picPath);
                            intent.putStringArrayListExtra("pic_id", picId);
                            // The viewer index is the entry index, one less than the row.
                            intent.putExtra("index", position - 1);
                            intent.putExtra("type", "album");
                            intent.putExtra("uid", mData.get(position - 1).getUid());
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                }

            } else { //不是自己
                // Without the upload tile, rows map one to one onto entries.
                if (!TextUtils.isEmpty(mData.get(position).getPic()))
                    Glide.with(mContext).load(mData.get(position).getPic()).into(holder.mPic);
                holder.mPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.mPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("pic", picPath);
                        intent.putStringArrayListExtra("pic_id", picId);
                        intent.putExtra("index", position);
                        intent.putExtra("type", "album");
                        intent.putExtra("uid", mData.get(position).getUid());
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        // The own album has one more row than it has photos, so even with no data it returns 1 for
        // the upload tile. Another user's album with null data has no rows.
        if (isLz) {
            if (mData == null || mData.size() == 0) {
                return 1;
            } else {
                return mData.size() + 1;
            }

        } else {
            if (mData == null) {
                return 0;
            } else {
                return mData.size();
            }

        }

    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView mPic;

        PhotoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
