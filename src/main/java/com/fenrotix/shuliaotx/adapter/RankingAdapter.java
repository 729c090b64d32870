/*
 * Supplies the rows of a ranking list to a list widget. setRanks stores the list and asks the
 * widget to redraw, getCount reports its size (zero before any list is set), and getView fills one
 * row per entry. A row view is inflated once and then reused, with its ViewHolder kept in the
 * view's tag so child lookups happen only on first inflation. Because rows are reused, getView
 * sets the rank badge, text fields, avatar and VIP icon on every call.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.fenrotix.shuliaotx.bean.RankingBean;

import java.util.List;

public class RankingAdapter extends BaseAdapter {

    private Context mContext;
    private List<RankingBean.DataBean.RanksBean> mRanks;

    public RankingAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept as the same reference, not copied. Later edits to it show up only once
     * notifyDataSetChanged runs again.
     */
    public void setRanks(List<RankingBean.DataBean.RanksBean> ranks) {
        this.mRanks = ranks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRanks == null ? 0 : mRanks.size();
    }

    @Override
    public Object getItem(int i) {
        return mRanks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // a particular user.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no row is available for reuse, so one is inflated and its holder is
        // stored in the tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_ranking, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Positions 0 to 2 get a medal background and empty text. From position 3 on, the
        // background is plain and the text is the 1-based rank, so position 3 shows "4". The text
        // is cleared for the top three so a reused row does not keep an old number.
        switch (i) {
            case 0:
                viewHolder.mNumber.setBackgroundResource(R.drawable.paihangbang_one);
                viewHolder.mNumber.setText("");
                break;
            case 1:
                viewHolder.mNumber.setBackgroundResource(R.drawable.paihangbang_two);
                viewHolder.mNumber.setText("");
                break;
            case 2:
                viewHolder.mNumber.setBackgroundResource(R.drawable.paihangbang_three);
                viewHolder.mNumber.setText("");
                break;
            default:
                viewHolder.mNumber.setBackgroundResource(R.drawable.hahaha);
                viewHolder.mNumber.setText("" + (i + 1));
                break;
        }
        // With no avatar URL the default picture is shown, so a recycled row never keeps the
        // previous user's picture.
        if (!TextUtils.isEmpty(mRanks.get(i).getAvatar())) {
            Glide.with(mContext).load(mRanks.get(i).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mHead);
        }
        viewHolder.mName.setText(mRanks.get(i).getNick_name() != null ? mRanks.get(i).getNick_name() : "");
        // Joins the rank name and the total with one space. A rank name "A" with total 12 gives "A
        // 12".
        viewHolder.mCount.setText(mRanks.get(i).getRand_name() + " " + mRanks.get(i).getTotal());
        viewHolder.mAge.setText(mRanks.get(i).getAge() != null ? mRanks.get(i).getAge() : "");
        // The age label is selected when gender is "1", and also when gender is null. Any other
        // value unselects it, which lets a state-based background switch style.
        viewHolder.mAge.setSelected(mRanks.get(i).getGender() != null ? "1".equals(mRanks.get(i).getGender()) : true);
        viewHolder.mZhiye.setText(mRanks.get(i).getDepartment() != null ? mRanks.get(i).getDepartment() : "");
        viewHolder.mSchool.setText(mRanks.get(i).getCollege() != null ? mRanks.get(i).getCollege() : "");
        // VIP levels "1", "2" and "3" each show their own badge icon. "0", any other value and a
        // null level hide the icon, so every branch sets visibility on the reused row.
        if (mRanks != null && mRanks.get(i).getVip_level() != null) {
            switch (mRanks.get(i).getVip_level()) {
                case "0":
                    viewHolder.mVipLevel.setVisibility(View.GONE);
                    break;
                case "1":
                    viewHolder.mVipLevel.setVisibility(View.VISIBLE);
                    viewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                    break;
                case "2":
                    viewHolder.mVipLevel.setVisibility(View.VISIBLE);
                    viewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                    break;
                case "3":
                    viewHolder.mVipLevel.setVisibility(View.VISIBLE);
                    viewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                    break;
                default:
                    viewHolder.mVipLevel.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.mVipLevel.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.number)
        TextView mNumber;
        @BindView(R.id.head)
        RoundedImageView mHead;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.age)
        TextView mAge;
        @BindView(R.id.zhiye)
        TextView mZhiye;
        @BindView(R.id.school)
        TextView mSchool;
        @BindView(R.id.user)
        RelativeLayout mUser;
        @BindView(R.id.vip_level)
        ImageView mVipLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
