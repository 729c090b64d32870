/*
 * Maps a list of ImageModel items onto icon cells and colors each cell from its isSelected flag at
 * bind time. Taps and long presses are not handled here. They are forwarded to the single
 * OnClickItemListener, along with the live adapter position and the same data list. Selection
 * lives only in the models, so a caller that flips isSelected must also notify the adapter for the
 * colors to change.
 */
package com.fenrotix.shuliaotx.expression.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.expression.model.ImageModel;

import java.util.List;

/**
 * Tab strip under the emoji panel: one icon per emoji set, the selected one highlighted.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear on the next bind or
     * notify call.
     */
    private List<ImageModel> datas;
    private LayoutInflater mInflater;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.datas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_emotion_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageModel model = datas.get(position);
        holder.imageBtn.setImageDrawable(model.icon);
        // The color is set again on every bind, so a recycled holder never keeps another set's
        // highlight.
        holder.itemView.setBackgroundColor(model.isSelected ? Color.parseColor("#E0E0E0") : Color.parseColor("#F8F8F8"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // getAdapterPosition is read when the click happens, so a shifted cell reports
                    // its current index. The value is -1 (NO_POSITION) if the item was removed
                    // before the click.
                    onClickItemListener.onItemClick(holder.itemView, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(holder.itemView, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageBtn;

        ViewHolder(View itemView) {
            super(itemView);
            imageBtn = (ImageView) itemView.findViewById(R.id.image_btn);
        }
    }
}
