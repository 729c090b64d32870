/*
 * Feeds the VIP privilege comparison table. Three boolean arrays run parallel to privilegeType, so
 * row i shows the name privilegeType[i], and each tier's image is selected when that tier's array
 * is true at i. Rows reuse views through a ViewHolder kept in the view's tag.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.R;
import com.zhy.autolayout.utils.AutoUtils;

public class PrivilegeAdapter extends BaseAdapter {

    private Context mContext;

    public PrivilegeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sixteen names. getCount uses this length and getView indexes the three tier arrays with the
     * same i, so every array must have the same length.
     */
    private String[] privilegeType = {"查看对方的注册时间", "查看对方的登录时间", "查看对方的关注", "查看对方的粉丝", "查看对方的来访", "查看对方的踪迹"
            , "广场页面展示", "高级搜索无限制", "尊贵身份标识", "免费打招呼", "免费发私信", "免费查看QQ号", "免费查看微信号", "免费查看邮箱"
            , "免费参加线下联谊", "红娘人工牵线"};

    /**
     * Gold lacks index 5 and indices 11 to 15. Platinum lacks only 11 to 15, and diamonds has all
     * of them. Example: row 5 shows gold unselected and platinum and diamonds selected.
     */
    private boolean[] goldPrivilege = {true, true, true, true, true, false, true, true, true, true, true, false, false, false, false, false};
    private boolean[] platinumPrivilege = {true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, false};
    private boolean[] diamondsPrivilege = {true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};


    @Override
    public int getCount() {
        return privilegeType == null ? 0 : privilegeType.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no item object, so this returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_privilege, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The selected state is set on every bind, not only for the last row. That way a view
        // recycled from the last row gets its background reset.
        viewHolder.mPrivilege.setSelected(i == privilegeType.length - 1);//最后一项特殊背景
        viewHolder.mType.setText(privilegeType[i]);
        // The tier mark is carried by the selected state, not by a changed image, so the image's
        // drawable decides how a selected or unselected row looks.
        viewHolder.mGold.setSelected(goldPrivilege[i]);
        viewHolder.mPlatinum.setSelected(platinumPrivilege[i]);
        viewHolder.mDiamonds.setSelected(diamondsPrivilege[i]);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.gold)
        ImageView mGold;
        @BindView(R.id.platinum)
        ImageView mPlatinum;
        @BindView(R.id.diamonds)
        ImageView mDiamonds;
        @BindView(R.id.privilege)
        LinearLayout mPrivilege;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The row's sizes are scaled once, when the holder is created, and are not scaled
            // again on reuse.
            AutoUtils.autoSize(view);
        }
    }
}
