/*
 * Shows a list of picture URLs as image rows in an AdapterView and opens `ViewPagerActivity` on
 * the picture that was tapped. `setPics` replaces the list and refreshes. `getView` reuses rows
 * through their tags, loads each URL with Glide and attaches a click handler that passes on the
 * whole list and the tapped index. The static `loadIntoUseFitWidth` is a separate helper: it loads
 * one image and then sets its ImageView's height so the picture keeps its aspect ratio at the
 * view's current width.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsPicAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied. It is null until `setPics` runs, and `getCount` reports zero
     * rows while it is null.
     */
    private List<String> pics;
    private final LayoutInflater mInflater;

    static class ViewHolder {
        @BindView(R.id.topic_pic)
        ImageView mTopicPic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public TopicDetailsPicAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_pic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Empty URLs start no Glide request.
        if (!TextUtils.isEmpty(pics.get(position))) {
            Glide.with(mContext)
                    .load(pics.get(position))
                    .into(viewHolder.mTopicPic);
        }
        // A new listener replaces the old one on each bind, so a tap always reports the position
        // last bound to this row.
        viewHolder.mTopicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is copied into an `ArrayList` because `putStringArrayListExtra` needs
                // one. The started screen gets the full list under `pic`, the tapped position
                // under `index` and the fixed string `topic` under `type`.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(pics);
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic", list);
                intent.putExtra("index", position);
                intent.putExtra("type", "topic");
                // The fade transition that follows casts `mContext` to `Activity`, so this adapter
                // must be built with an Activity context.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        return convertView;
    }

    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, @Nullable final ImageView imageView) {
        // `DiskCacheStrategy.SOURCE` keeps the downloaded original data in Glide's disk cache.
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // A null view gets no resizing.
                        if (imageView == null) {
                            return false;
                        }
                        // `FIT_XY` stretches the drawable to the view bounds, which keeps the
                        // proportions once the height below matches the scaled image.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Worked example: a view 1080 wide with 20 padding on each side gives `vw`
                        // = 1040. An image of 520x300 then gives `scale` = 2.0 and `vh` = 600 plus
                        // the top and bottom padding. If the view has not been laid out yet,
                        // `getWidth` is 0, so the height becomes only the vertical padding.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        params.height = vh;
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still place the resource into the target
                        // after the resize.
                        return false;
                    }
                }).into(imageView);
    }
}
