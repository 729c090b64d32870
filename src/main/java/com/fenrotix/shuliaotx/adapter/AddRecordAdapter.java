/*
 * Shows add records in a ListView, one row per entry. Each row has the entry's number, a gender
 * label, a wrapped row of the numbers the entry chose, and a delete button. Pressing delete asks
 * for confirmation through a dialog. On confirm, a signed POST is sent with the activity id and
 * the entry's id, and the reply's code decides what follows: 200 removes the entry and redraws the
 * list, and 4343 shows the login-failure dialog. The context must be an Activity, since the dialog
 * and every UI-thread hop cast it.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.AddRecordBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.FluidLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddRecordAdapter extends BaseAdapter {

    /**
     * Millisecond time of the latest delete request, sent as its timestamp field. Each
     * deleteRecord call overwrites it.
     */
    private String timestamp = "";
    /**
     * Entries shown. It is null until setData is called, and getCount reports zero rows then. A
     * successful delete edits the list in place, and the caller passed that same list.
     */
    private List<AddRecordBean.DataBean> mData;
    private Context mContext;
    /**
     * Sent as aid on delete. While it is null, the delete button does nothing.
     */
    private String mAid;

    public AddRecordAdapter(Context context, String aid) {
        mContext = context;
        mAid = aid;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<AddRecordBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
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

        ViewHolder viewHolder;
        // Rows are recycled. A view is inflated and its holder stored as the tag only when no old
        // view is passed; otherwise the tag's holder is reused, so every field below must be reset
        // for each row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_add_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null number shows empty text; a number such as 7 shows as 7 followed by the number
        // mark.
        viewHolder.mUserNum.setText(mData.get(position).getMynum() != null ? mData.get(position).getMynum() + "号" : "");
        // Clears the chips left from a recycled row before this entry's choices are added.
        viewHolder.mLoveNum.removeAllViews();
        if (mData.get(position).getGender() != null) {
            String flag = mData.get(position).getGender();
            // Gender code 1 maps to the male label and 2 to the female label. Any other value, or
            // null, leaves the label empty.
            switch (flag) {
                case "1":
                    viewHolder.mUserSex.setText("男");
                    break;
                case "2":
                    viewHolder.mUserSex.setText("女");
                    break;
                default:
                    viewHolder.mUserSex.setText("");
                    break;
            }
        } else {
            viewHolder.mUserSex.setText("");
        }

        // Adds one text view per chosen number. Every view but the last carries a separating mark,
        // so choices 3 and 8 give a view for 3 with the mark and a view for 8 without it. An empty
        // choice list leaves the layout empty.
        for (int i = 0; i < mData.get(position).getChoice().size(); i++) {
            TextView textView = new TextView(mContext);
            if (i == mData.get(position).getChoice().size() - 1) {
                textView.setText(mData.get(position).getChoice().get(i) + "号");
            } else {
                textView.setText(mData.get(position).getChoice().get(i) + "号、");
            }
            textView.setTextColor(Color.parseColor("#434343"));
            textView.setTextSize(14);
            viewHolder.mLoveNum.addView(textView);
        }

        // A new listener is set on each bind. It replaces the one from the row's earlier use and
        // captures this row's position.
        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an activity id or an entry id, no dialog appears and nothing is sent.
                if (mAid == null || mData.get(position).getId() == null) {
                    return;
                }

                // The dialog runs the returned task when the user confirms.
                DialogUtil.showDialog((Activity)mContext, "取消", "确定", "确定删除吗?", getRunnable(position));
            }
        });
        return convertView;
    }

    /**
     * The task reads the entry's id when it runs, not when the dialog opens.
     */
    private Runnable getRunnable(final int position) {
        return new Runnable() {
            @Override
            public void run() {
                deleteRecord(mAid, mData.get(position).getId(), position);
            }
        };
    }

    private void deleteRecord(String aid, String pairID, final int position) {
        // The row is held by reference so that a reply removes the right entry even after
        // earlier removals have shifted the positions.
        final AddRecordBean.DataBean item = mData.get(position);
        // Current time in milliseconds, as a decimal string.
        timestamp = new Date().getTime() + "";

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("pair_id", pairID);
        // The shared app-wide fields are merged after the request fields, so a shared key with the
        // same name replaces the value put above.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every field gathered so far and is added last, so it
        // covers the merged map but not itself.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and reported to the analytics service, and the list
                // is left unchanged.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text. An empty body ends handling with no change.
                String str = response.body().string();
                LogUtil.d("删除记录 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement status;
                    try {
                        // Only the top-level code field is read. A body that is not a JSON object
                        // is logged and dropped, and a reply without a code is ignored.
                        status = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    if (status == null) {
                        return;
                    }
                    LogUtil.d("删除记录 code=" + status.toString());
                    // The code is matched on its JSON text. A numeric 200 prints as 200 and
                    // matches, but the string "200" prints with its quotes and falls through to
                    // default.
                    switch (status.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list is changed and redrawn on the UI thread, where
                                        // the adapter's views may be refreshed.
                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }

                            break;
                        case "201":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                        case "4343":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Code 4343 hands the activity to the login-failure dialog.
                                    DialogUtil.loginFailure((Activity)mContext);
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

        // Posts the map to the delete endpoint, and the callback above handles the reply.
        PostUtil.onPost(mContext, "api/activity/opdeleteLikeMembers", callback, map);
    }

    static class ViewHolder {
        @BindView(R.id.user_sex)
        TextView mUserSex;
        @BindView(R.id.user_num)
        TextView mUserNum;
        @BindView(R.id.love_num)
        FluidLayout mLoveNum;
        @BindView(R.id.delete)
        Button mDelete;

        /**
         * Binds the four fields by id, then passes the row to the layout scaling helper.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}
