/*
 * Supplies the horizontal picture strip for one ActionPhotoBean.DataBean inside an
 * ActionPhotoAdapter row. getItemCount is the size of that item's picture list, and
 * onCreateViewHolder inflates item_action_photo for each cell. onBindViewHolder loads the picture
 * at its position and sets a click that opens ViewPagerActivity on it. setDataBean must supply the
 * item before any cells are bound.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ActionPhotoBean;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;

import java.util.ArrayList;

public class ActionPhotoRecyAdapter extends RecyclerView.Adapter<ActionPhotoRecyAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private ActionPhotoBean.DataBean dataBean;

    public ActionPhotoRecyAdapter(Context context) {
        this.mContext = context;
        // The inflater is made once from the context and reused for every cell.
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setDataBean(ActionPhotoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_action_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // onBindViewHolder runs only for positions below getItemCount, so dataBean and its picture
        // list are non-null here. The new listener replaces any earlier one on a reused holder.
        holder.mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture list is copied into an ArrayList for the extra, and the position is
                // sent as the index; tapping the third picture, for example, sends index 2.
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(dataBean.getPic());
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic", strings);
                intent.putExtra("index", position);
                intent.putExtra("type", "action");
                intent.putExtra("id", dataBean.getAid());
                intent.putExtra("replies", dataBean.getReplies());
                intent.putExtra("likes", dataBean.getLikes());
                intent.putExtra("likestate", dataBean.getLikestate());
                // The context is cast to Activity right after starting, so the fade transition
                // applies; the cast requires the adapter to be built with an Activity context.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // An empty URL skips the load, leaving whatever image the holder already shows.
        if (!TextUtils.isEmpty(dataBean.getPic().get(position))) {
            Glide.with(mContext).load(dataBean.getPic().get(position)).into(holder.mPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // Zero cells until setDataBean supplies an item that has a picture list.
        if (dataBean != null && dataBean.getPic() != null) {
            return dataBean.getPic().size();
        } else {
            return 0;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        RoundedImageView mPhoto;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
