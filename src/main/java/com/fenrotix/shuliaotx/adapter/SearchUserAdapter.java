/*
 * Turns a list of user search results into ListView rows showing avatar, gender mark, age,
 * department and college, with the search key highlighted in the nickname. setData stores the list
 * and the key and triggers a redraw; getCount, getItem and getView read that list by position.
 * getView reuses recycled rows through the ViewHolder tag. It also sets a click listener that
 * passes the row's uid to IntoHomeUtil.getUserData.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.SearchUserBean;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果Adapter
 */

public class SearchUserAdapter extends BaseAdapter {
    /**
     * Null until setData; while it is null, getCount reports no rows.
     */
    private List<SearchUserBean.DataBean> mData;
    private Context mContext;
    private String key;

    public SearchUserAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchUserBean.DataBean> data, String key) {
        mData = data;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the current list, not a
        // particular user.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the tag holds its
        // ViewHolder for later reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_search_user, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without an avatar URL the default image is shown.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mSearchUserHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(holder.mSearchUserHead);
        }
        // A non-empty gender shows the mark, selected only when the value equals "1": "1" gives
        // selected and "2" gives unselected. A null or empty gender makes the mark INVISIBLE,
        // which, unlike GONE, keeps its space in the layout.
        if (mData.get(position).getGender()!=null&&!"".equals(mData.get(position).getGender())){
            holder.mSearchUserSex.setVisibility(View.VISIBLE);
            holder.mSearchUserSex.setSelected(mData.get(position).getGender().equals("1"));
        }else {
            holder.mSearchUserSex.setVisibility(View.INVISIBLE);
        }
        // A null age, department or college shows as empty text.
        holder.mSearchUserAge.setText(mData.get(position).getAge() != null ? mData.get(position).getAge() : "");
        holder.mSearchUserZhiye.setText(mData.get(position).getDepartment() != null ? mData.get(position).getDepartment() : "");
        holder.mSearchUserSchool.setText(mData.get(position).getCollege() != null ? mData.get(position).getCollege() : "");
        SpannableStringBuilder style = new SpannableStringBuilder(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
        // Pattern.quote keeps the key literal, and matching is case-sensitive: for the nickname
        // "Ann anna" and the key "ann", only offsets 4 to 7 are coloured.
        Pattern p = Pattern.compile(key == null ? "" : Pattern.quote(key));
        Matcher m = p.matcher(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
        while (m.find()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#44b1f6")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mSearchUserName.setText(style);
        // The listener is set anew on each getView. The uid is read at click time with the
        // captured position, and a null uid makes the click do nothing.
        holder.mUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getUid()!=null){
                    IntoHomeUtil.getUserData(mContext,mData.get(position).getUid());
                }
            }
        });
        return convertView;
    }

    /**
     * Views of one row, filled by ButterKnife.bind in the constructor, which throws if a bound id
     * is missing.
     */
    static class ViewHolder {
        @BindView(R.id.search_user_head)
        RoundedImageView mSearchUserHead;
        @BindView(R.id.search_user_name)
        TextView mSearchUserName;
        @BindView(R.id.search_user_sex)
        ImageView mSearchUserSex;
        @BindView(R.id.search_user_age)
        TextView mSearchUserAge;
        @BindView(R.id.search_user_zhiye)
        TextView mSearchUserZhiye;
        @BindView(R.id.search_user_school)
        TextView mSearchUserSchool;
        @BindView(R.id.user)
        RelativeLayout mUser;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
