/*
 * Shows one list row per ActionPhotoBean.DataBean: its activity title, a horizontal strip of its
 * pictures, and a picture count. setData stores the list and triggers a redraw, and getView reuses
 * recycled rows through the ViewHolder kept in the view tag. For an item with pictures, getView
 * gives the row's nested RecyclerView a fresh one-row horizontal layout manager and a new
 * ActionPhotoRecyAdapter holding that item. It then picks one of three count blocks by the number
 * of pictures.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ActionPhotoBean;

import java.util.List;

public class ActionPhotoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData; getCount then reports zero rows, while getItem would throw.
     */
    private List<ActionPhotoBean.DataBean> mData;
    /**
     * Refers to the inner adapter made for the last row drawn with pictures; each such getView
     * call replaces it.
     */
    private ActionPhotoRecyAdapter mActionPhotoRecyAdapter;

    public ActionPhotoAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ActionPhotoBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_photo, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mTitle.setText(mData.get(i).getActivity_title());
        // A null or empty picture list takes the else branch, which hides all three count blocks
        // and the strip.
        if (mData.get(i).getPic() != null && mData.get(i).getPic().size() > 0) {
            viewHolder.mPhoto.setVisibility(View.VISIBLE);
            // One span laid out horizontally gives a single scrolling row of pictures.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, LinearLayout.HORIZONTAL);
            viewHolder.mPhoto.setLayoutManager(staggeredGridLayoutManager);
            mActionPhotoRecyAdapter = new ActionPhotoRecyAdapter(mContext);
            viewHolder.mPhoto.setAdapter(mActionPhotoRecyAdapter);
            // The inner adapter gets the whole item, so its row count and its click extras both
            // come from this item.
            mActionPhotoRecyAdapter.setDataBean(mData.get(i));

            // The count picks the block: 1 shows mShow1, 2 shows mShow2, and 3 or more falls to
            // default and shows mShow3. For example, 5 pictures make mPhotoCount3 read "5". The
            // other two blocks are hidden each time because the row may be recycled.
            switch (mData.get(i).getPic().size()) {
                case 1:
                    viewHolder.mShow1.setVisibility(View.VISIBLE);
                    viewHolder.mShow2.setVisibility(View.GONE);
                    viewHolder.mShow3.setVisibility(View.GONE);
                    viewHolder.mPhotoCount1.setText("" + mData.get(i).getPic().size());
                    break;
                case 2:
                    viewHolder.mShow1.setVisibility(View.GONE);
                    viewHolder.mShow2.setVisibility(View.VISIBLE);
                    viewHolder.mShow3.setVisibility(View.GONE);
                    viewHolder.mPhotoCount2.setText("" + mData.get(i).getPic().size());
                    break;
                default:
                    viewHolder.mShow1.setVisibility(View.GONE);
                    viewHolder.mShow2.setVisibility(View.GONE);
                    viewHolder.mShow3.setVisibility(View.VISIBLE);
                    viewHolder.mPhotoCount3.setText("" + mData.get(i).getPic().size());
                    break;
            }
        } else {
            viewHolder.mShow1.setVisibility(View.GONE);
            viewHolder.mShow2.setVisibility(View.GONE);
            viewHolder.mShow3.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the strip's space in the row layout.
            viewHolder.mPhoto.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.photo_count1)
        TextView mPhotoCount1;
        @BindView(R.id.show1)
        LinearLayout mShow1;
        @BindView(R.id.photo_count2)
        TextView mPhotoCount2;
        @BindView(R.id.show2)
        LinearLayout mShow2;
        @BindView(R.id.photo_count3)
        TextView mPhotoCount3;
        @BindView(R.id.show3)
        LinearLayout mShow3;
        @BindView(R.id.photo)
        RecyclerView mPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
