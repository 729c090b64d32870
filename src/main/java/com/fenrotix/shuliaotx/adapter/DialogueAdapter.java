/*
 * Shows a private-message conversation as a list and lets the user delete single messages. getView
 * fills a recycled row from mData: it decides whether a time header appears, puts the message on
 * the left when its type is 1 and on the right otherwise, and wires avatar clicks and long-press
 * delete popups. Choosing delete calls getDeleteDialogue, which posts a signed request. On a
 * success code it removes the message from mData on the UI thread and refreshes the list. The
 * popup fields are shared by every row, and mContext must be an Activity for the response
 * handling.
 */
package com.fenrotix.shuliaotx.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.DialogueBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 会话详情adapter
 */
public class DialogueAdapter extends BaseAdapter {
    /**
     * Backing list, replaced wholesale by setData. It is null until then, and getCount reports
     * zero rows in that case.
     */
    private List<DialogueBean.DataBean> mData;
    private Context mContext;

    public DialogueAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, so the adapter and the caller share it, and removals in
     * getDeleteDialogue change the caller's list too.
     */
    public void setData(final List<DialogueBean.DataBean> data) {
        mData = data;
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
        // Row ids are just positions, so an id stops matching its message once an earlier row is
        // removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when the list offers no view to reuse. The holder
        // rides on the view's tag, so reused rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_dialogue, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset first, because a reused row may still show the header from the message it
        // displayed before.
        holder.mLlTime.setVisibility(View.GONE);
        // A message without ctime never gets a header. The first row gets one whenever its ctime
        // is set.
        if (mData.get(position).getCtime() != null) {
            if (position == 0) {
                holder.mLlTime.setVisibility(View.VISIBLE);
                holder.mTime.setText(TimeUtil.getStmp(mData.get(position).getCtime()));
            } else {
                // If the previous message has no ctime, no comparison is made and the header stays
                // hidden.
                if (mData.get(position - 1).getCtime() != null) {
                    // Both ctime values must be decimal integer strings, or parseLong throws
                    // NumberFormatException. Example: previous "1000" and current "1400" differ by
                    // 400, which exceeds 300, so the header shows. "1000" and "1200" differ by
                    // 200, so it stays hidden.
                    long lastTime = Long.parseLong(mData.get(position - 1).getCtime());
                    long nowTime = Long.parseLong(mData.get(position).getCtime());
                    long timeDifference = nowTime - lastTime;
                    if (timeDifference > 300) {
                        holder.mLlTime.setVisibility(View.VISIBLE);
                        holder.mTime.setText(TimeUtil.getStmp(mData.get(position).getCtime()));
                    } else {
                        holder.mLlTime.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Type 1 uses the left block and hides the right one; every other type uses the right
        // block. Both blocks' visibility is set on every bind, because the row may be reused from
        // the other side.
        if (mData.get(position).getType() == 1) { // 接收是1,是左边
            holder.mLeft.setVisibility(View.VISIBLE);
            holder.mRight.setVisibility(View.GONE);
            // Glide loads the avatar asynchronously into the left head and shows the touxiang
            // drawable if loading fails.
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mLeftHead);
            // The raw content passes through SpanStringUtils.getEmotionContent together with the
            // target TextView, and its result becomes the shown text.
            holder.mLeftContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mLeftContent, mData.get(position).getContent()));
            holder.mLeftHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At click time it looks up the message at the position this row was bound
                    // with and hands its uid to IntoHomeUtil.getUserData.
                    IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
                }
            });
        } else {   // 发送,是右边
            holder.mLeft.setVisibility(View.GONE);
            holder.mRight.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .into(holder.mRightHead);
            holder.mRightContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mRightContent, mData.get(position).getContent()));
            holder.mRightHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
                }
            });
            holder.mError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        // Long-pressing the block builds a fresh popup holding the item_delete layout. It shows
        // the popup as a drop-down of the pressed view, shifted up by 180 pixels.
        holder.mDeleteOther.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press overwrites the shared mContentView and mPopupWindow fields, so
                // the delete button dismisses the most recently opened popup.
                mContentView = LayoutInflater.from(mContext).inflate(R.layout.item_delete, null);
                mPopupWindow = new PopupWindow(mContext);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // The background, together with focusable and outside-touchable, lets a touch
                // outside the popup close it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.showAsDropDown(v, 0, -180);
                ImageView btnDelete = mContentView.findViewById(R.id.delete_me);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the delete request for this row's message by its letter_id, then
                        // closes the popup without waiting for the server.
                        getDeleteDialogue(mData.get(position).getLetter_id(), position);
                        mPopupWindow.dismiss();
                    }
                });
                // Returning false reports the long click as not consumed by this listener.
                return false;
            }
        });


        // Same popup and delete flow as above, attached to the mDeleteMe block instead of
        // mDeleteOther.
        holder.mDeleteMe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContentView = LayoutInflater.from(mContext).inflate(R.layout.item_delete, null);
                mPopupWindow = new PopupWindow(mContext);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.showAsDropDown(v, 0, -180);
                ImageView btnDelete = mContentView.findViewById(R.id.delete_me);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDeleteDialogue(mData.get(position).getLetter_id(), position);
                        mPopupWindow.dismiss();
                    }
                });
                return false;
            }
        });
        return convertView;
    }

    /**
     * Shared by all rows: the content view and window of the latest popup.
     */
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * Millisecond time of the latest delete request, overwritten by each call.
     */
    private String timestamp;

    /**
     * Builds the parameters, signs them and posts them; the outcome arrives later in the callback.
     * letter_id is sent as the request's letter_id parameter, and position picks the local item to
     * remove.
     */
    private void getDeleteDialogue(String letter_id, final int position) {
        timestamp = "" + new Date().getTime();
        final DialogueBean.DataBean item = mData.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("letter_id", letter_id);
        // Common entries from MyApp.getHashMap are added after the request's own entries, so one
        // with the same key replaces timestamp or letter_id.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every other entry before it is added. Anything put into
        // the map afterwards would not be covered by it.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // OkHttp runs these callbacks off the main thread, which is why every change to views or
        // mData below goes through runOnUiThread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // 取消请求
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string, and an empty body skips all handling.
                String str = response.body().string();
                LogUtil.d("删除私信 str" + str);
                // 取消请求
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement gsonData = new JsonParser().parse(str);
                    JsonObject jsonObject = gsonData.getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "删除私信 code=" + code.toString());
                    // The code is matched by its JSON text. A numeric 200 prints as 200 and
                    // matches, while the string value "200" prints with its quotes and falls to
                    // default.
                    switch (code.toString()) {
                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the item that was current when the request was sent,
                                    // so later changes to the list do not affect which row goes.
                                    mData.remove(item);
                                    setData(mData);
                                }
                            });
                            break;
                        // Code 4343 hands the activity to DialogUtil.loginFailure on the UI
                        // thread.
                        case "4343":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure((Activity) mContext);
                                }
                            });
                            break;
                        // Any other code changes nothing.
                        default:
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                    }
                }
            }
        };
        // PostUtil.onPost sends the signed map to the opDelLetter path and reports back through
        // callback.
        PostUtil.onPost(mContext, "api/message/opDelLetter", callback, map);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields once for each inflated
     * row.
     */
    static class ViewHolder {
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
        @BindView(R.id.left_head)
        RoundedImageView mLeftHead;
        @BindView(R.id.left_content)
        TextView mLeftContent;
        @BindView(R.id.left)
        LinearLayout mLeft;
        @BindView(R.id.right_content)
        TextView mRightContent;
        @BindView(R.id.right_head)
        RoundedImageView mRightHead;
        @BindView(R.id.right)
        LinearLayout mRight;
        @BindView(R.id.delete_me)
        LinearLayout mDeleteMe;
        @BindView(R.id.delete_other)
        LinearLayout mDeleteOther;
        @BindView(R.id.error)
        ImageView mError;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
