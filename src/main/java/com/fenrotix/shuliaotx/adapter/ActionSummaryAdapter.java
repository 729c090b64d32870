/*
 * Lists ActionSummaryBean.DataBean items, each as a row with a picture, title, content, and
 * recommend and read counts. setData keeps the given list and redraws. getView recycles rows
 * through the ViewHolder stored in the view tag and rewrites all five views on every call.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ActionSummaryBean;

import java.util.List;

public class ActionSummaryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData; getCount then reports zero rows, while getItem would throw.
     */
    private List<ActionSummaryBean.DataBean> mData;

    public ActionSummaryAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ActionSummaryBean.DataBean> data) {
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
        // Inflate and bind only when no recycled row is passed in.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_summary, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // An empty picture URL loads null, which clears a recycled row's old image.
        if (!TextUtils.isEmpty(mData.get(i).getPic())) {
            Glide.with(mContext).load(mData.get(i).getPic()).into(viewHolder.mZuixinlianyiHead);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.mZuixinlianyiHead);
        }

        // A null title or null content shows as empty text.
        viewHolder.mTitle.setText((mData.get(i).getTitle() != null) ? mData.get(i).getTitle() : "");
        viewHolder.mContent.setText((mData.get(i).getContent() != null) ? mData.get(i).getContent() : "");
        // A missing count defaults to "0" before the fixed suffix is appended: recommends "12"
        // shows "12" plus the suffix, and null shows "0" plus it. The read count follows the same
        // rule.
        viewHolder.mRecommend.setText(((mData.get(i).getRecommends() != null) ? mData.get(i).getRecommends() : "0") + "人推荐");
        viewHolder.mRead.setText(((mData.get(i).getRead() != null) ? mData.get(i).getRead() : "0") + "人阅读");
        return view;
    }

    /**
     * Holds the row's views so getView does not look them up again; ButterKnife.bind in the
     * constructor fills them.
     */
    static class ViewHolder {
        @BindView(R.id.zuixinlianyi_head)
        RoundedImageView mZuixinlianyiHead;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.recommend)
        TextView mRecommend;
        @BindView(R.id.read)
        TextView mRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
