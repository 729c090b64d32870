/*
 * Feeds a ListView with the users the current user follows, and lets each row unfollow its user.
 * setData replaces the list and redraws. getView reuses row views through a tagged ViewHolder,
 * fills them from MyFensBean.DataBean and wires each row's delete button. A click sends a signed
 * POST through PostUtil. In the callback, code 200 removes the matching uid from mData on the UI
 * thread and redraws through setData, and code 4343 opens the login-failure dialog. The context
 * must be an Activity, because the callback casts it to reach runOnUiThread.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyFensBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyFollowAdapter extends BaseAdapter {
    /**
     * Shared by getView and the network callback. The callback changes it in place, and it does so
     * inside runOnUiThread.
     */
    private List<MyFensBean.DataBean> mData;
    private Context mContext;
    /**
     * The latest unfollow request's time in milliseconds, as text. It is rewritten on every click
     * and included in the signed parameters.
     */
    private String timestamp;

    public MyFollowAdapter (Context context){
        mContext = context;

    }

    public void setData(List<MyFensBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row slot inflates item_my_follow and stores its holder as the tag. A recycled view
        // reuses that holder.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_my_follow, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Without an avatar, the row shows the default image.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())){
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(mViewHolder.mMyFollowHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(mViewHolder.mMyFollowHead);
        }
        // There is no VIP check here, unlike the fans list: the nickname shows whenever it is
        // present. Missing values become empty text, so a recycled row does not keep the previous
        // user's data.
        mViewHolder.mMyFollowName.setText(mData.get(position).getNick_name()!=null?mData.get(position).getNick_name():"");
        // A gender of "1", or a missing gender, selects the icon. Any other value deselects it.
        mViewHolder.mMyFollowSex.setSelected(("1").equals(mData.get(position).getGender()!=null?mData.get(position).getGender():"1"));
        mViewHolder.mMyFollowAge.setText(mData.get(position).getAge()!=null?mData.get(position).getAge():"");
        mViewHolder.mMyFollowSchool.setText(mData.get(position).getCollege()!=null?mData.get(position).getCollege():"");
        mViewHolder.mMyFollowZhiye.setText(mData.get(position).getDepartment()!=null?mData.get(position).getDepartment():"");
        if (mData!=null){
            if (mData.get(position).getVip_level()!=null){
                String vip_level = mData.get(position).getVip_level();
                // Levels "1" to "3" each map to a badge drawable. "0", unknown values and null
                // hide the badge. Each case sets the visibility, because the view may have shown a
                // badge for an earlier row.
                switch (vip_level) {
                    case "0":
                        mViewHolder.mVipLevel.setVisibility(View.GONE);
                        break;
                    case "1":

                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                        break;
                    case "2":
                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                        break;
                    case "3":
                        mViewHolder.mVipLevel.setVisibility(View.VISIBLE);
                        mViewHolder.mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                        break;
                    default:
                        mViewHolder.mVipLevel.setVisibility(View.GONE);
                        break;
                }
            }else {
                mViewHolder.mVipLevel.setVisibility(View.GONE);
            }
        }else {
            mViewHolder.mVipLevel.setVisibility(View.GONE);
        }

        // Every bind sets a new listener, replacing the one left from the view's previous row.
        mViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. The row is removed by uid when the
                // response arrives, so a list that shrinks meanwhile is handled.
                getMyFollow(mData.get(position).getUid(),position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_follow_head)
        RoundedImageView mMyFollowHead;
        @BindView(R.id.my_follow_name)
        TextView mMyFollowName;
        @BindView(R.id.my_follow_sex)
        ImageView mMyFollowSex;
        @BindView(R.id.my_follow_age)
        TextView mMyFollowAge;
        @BindView(R.id.my_follow_zhiye)
        TextView mMyFollowZhiye;
        @BindView(R.id.my_follow_school)
        TextView mMyFollowSchool;
        @BindView(R.id.user)
        RelativeLayout mUser;
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.vip_level)
        ImageView mVipLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the follow endpoint a signed request for fid. A 200 reply removes the row for fid,
     * and a 4343 reply shows the login-failure dialog.
     */
    private void getMyFollow(final String fid, final int position) {
        // The timestamp goes into the map before sys_sign is computed, so the signature covers it.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Starts from the app-wide parameters in MyApp.getHashMap() and adds this call's fields to
        // a new map built on every click.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("fid", fid);
        // The signature is computed over the entries added so far. A parameter added after this
        // line would not be covered by it.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported to analytics. The row stays in
                // place and the user sees no message.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body into memory, and can be read only once per
                // response.
                String json = response.body().string();
                LogUtil.d("xie", "取消关注=" + json);
                call.cancel();
                // An empty body is ignored, as is any text that is not a JSON object with a
                // "code" field.
                if (!"".equals(json)) {
                    JsonElement jsonReader;
                    try {
                        jsonReader = new JsonParser().parse(json);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (jsonReader == null || !jsonReader.isJsonObject()) {
                        return;
                    }
                    JsonObject jsonObject = jsonReader.getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("xie", "取消关注 code=" + code.toString());
                    // code.toString() gives the element's JSON text, so a number and a string are
                    // told apart. For example, {"code":200} matches the first case, while
                    // {"code":"200"} prints with its quotes and matches no case.
                    switch (code.toString()) {
                        case "200":
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes only the first row whose uid equals fid.
                                    // TextUtils.equals also counts two nulls as equal. If nothing
                                    // matches, the list stays the same but is still redrawn.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (TextUtils.equals(fid, mData.get(i).getUid())) {
                                            mData.remove(i);
                                            break;
                                        }
                                    }
                                    // Handing back the same list only triggers
                                    // notifyDataSetChanged, so the ListView drops the removed row.
                                    setData(mData);
                                }
                            });
                            break;
                        case "4343":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure((Activity) mContext);
                                }
                            });
                            break;
                    }
                }
            }
        };

        // The path and the signed map go to PostUtil, and the callback above handles whatever
        // result comes back.
        PostUtil.onPost(mContext, "api/users/follow", callback, hashMap);
    }


}
