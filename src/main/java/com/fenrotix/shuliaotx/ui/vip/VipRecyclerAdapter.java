/*
 * Binds each grid cell by position across the three arrays given to the constructor, and on a tap
 * starts IntroduceActivity with that position's id as the "index" extra. ViewHolder caches the
 * icon and label views so binding skips the lookups.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;

/**
 * Grid of one VIP grade's privileges: icon images[i] over label texts[i]. A tap opens the help
 * article clickIds[i] that explains the privilege. The three arrays are read side by side.
 */
public class VipRecyclerAdapter extends RecyclerView.Adapter<VipRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private Integer[] mImages;
    private String[] mTexts;
    private String[] mClickIds;

    /**
     * texts and clickIds must hold at least as many entries as images, because the item count
     * comes from images alone and a shorter array throws when that position is bound or tapped.
     */
    public VipRecyclerAdapter(Context context, Integer[] images, String[] texts, String[] clickIds) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mImages = images;
        this.mTexts = texts;
        this.mClickIds = clickIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_vip_privilege_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mIcon.setImageResource(mImages[position]);
        holder.mText.setText(mTexts[position]);
        // A fresh listener is set on every bind, so a recycled cell opens the entry for its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IntroduceActivity.class);
                intent.putExtra("index", mClickIds[position]);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null images array gives an empty grid, and texts and clickIds are then never read.
        return mImages == null ? 0 : mImages.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mText;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.vip_privilege_icon);
            mText = (TextView) itemView.findViewById(R.id.vip_privilege_text);
        }
    }
}
