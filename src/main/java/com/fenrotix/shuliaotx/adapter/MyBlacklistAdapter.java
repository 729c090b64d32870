/*
 * Lists blacklisted users from MyBlackListBean, one item_my_blacklist row each, and lets a row's
 * blacklist button send a request about that user. getView fills the avatar, name, gender, age,
 * college and department, and sets a click listener that starts a thread to run getMyFollow with
 * the row's uid and type "2". getMyFollow builds a signed parameter map and posts it through
 * PostUtil. When the response code is 200, the callback removes that uid from mData on the UI
 * thread and calls setData to redraw. mContext must be an Activity, because the callback casts it
 * to post work to the UI thread.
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
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyBlackListBean;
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

public class MyBlacklistAdapter extends BaseAdapter {
    private List<MyBlackListBean.DataBean> mData;
    private Context mContext;
    /**
     * Set anew by each getMyFollow call; it holds the current time in milliseconds since the
     * epoch, as text, for the latest request.
     */
    private String timestamp;

    public MyBlacklistAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MyBlackListBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so rows appear only after setData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row brings its ViewHolder in the tag, so only new rows are inflated and
        // bound.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_blacklist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Avatars are loaded at 45 by 45 pixels, with the default picture on failure; an empty URL
        // shows the default picture.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext).load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang).override(45,45).into(holder.mMyFollowHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mMyFollowHead);
        }

        //名字
        holder.mMyFollowName.setText(mData.get(position).getNick_name() != null ?
                mData.get(position).getNick_name() : "");
        //sex
        holder.mMyFollowSex.setSelected("1".equals(mData.get(position).getGender() != null ?
                mData.get(position).getGender() : "1"));
        //age
        holder.mMyFollowAge.setText(mData.get(position).getAge() != null ?
                mData.get(position).getAge() : "");
        //学校
        holder.mMyFollowSchool.setText(mData.get(position).getCollege() != null ?
                mData.get(position).getCollege() : "");
        //专业
        holder.mMyFollowZhiye.setText(mData.get(position).getDepartment() != null ?
                mData.get(position).getDepartment() : "");
        // The listener is replaced on every getView call, so a recycled row's button uses the
        // position the row now shows, and the uid is read from mData at click time.
        holder.mBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String uid = mData.get(position).getUid();
                // The request is started from a new thread, and its result arrives later in the
                // OkHttp callback rather than here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getMyFollow(uid, "2", position);
                    }
                }).start();
            }
        });
        return convertView;
    }

    /**
     * The callback finds the row to remove by uid, not by position, so the removal still hits the
     * right user even if earlier rows were removed in the meantime.
     */
    private void getMyFollow(String uid, String un, int position) {
        //时间戳
        timestamp = new Date().getTime() + "";
        //提交
        HashMap<String, String> map = new HashMap<>();
        // Common parameters from MyApp.getHashMap are copied in first, so the request-specific
        // keys below overwrite any entry with the same name.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("other_uid", uid);
        map.put("type", un);
        // The signature is added last, computed from the map once every other entry is in, so it
        // is not part of its own input.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread, so every change to the list and
                // views below is posted with runOnUiThread.
                String data = response.body().string();
                LogUtil.d("xie", "取消黑名单=" + data);
                // An empty body is ignored; a non-empty body is parsed as a JSON object, and only
                // its code field is read.
                if (!"".equals(data)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement code = jsonParser.parse(data).getAsJsonObject().get("code");
                    LogUtil.d("xie", "取消黑名单 code=" + code.toString());
                    // code.toString() gives JSON text, so a numeric 200 matches "200", while a
                    // string "200" would print with its quotes and fall to default.
                    switch (code.toString()) {
                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the entry with the requested uid, if still present,
                                    // then redraws.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (TextUtils.equals(mData.get(i).getUid(), uid)) {
                                            mData.remove(i);
                                            break;
                                        }
                                    }
                                    // Calling setData with the same list is what triggers
                                    // notifyDataSetChanged after the removal.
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
                        default:
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(mContext, "api/users/BlockedList", callback, map);
    }

    /**
     * Holds the eight row views that ButterKnife.bind fills through
     * MyBlacklistAdapter$ViewHolder_ViewBinding.
     */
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
        @BindView(R.id.blacklist)
        TextView mBlacklist;
        @BindView(R.id.user)
        RelativeLayout mUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
