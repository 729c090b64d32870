/*
 * Lists conversations in rows that slide aside to reveal a delete menu, and deletes a conversation
 * on the server when that menu is tapped. getView wraps a content view and a menu view in a
 * SlideItem and keeps views from both halves in one ViewHolder tag. A tap builds a signed
 * parameter map in sendDialogue and posts it through PostUtil; the callback posts each UI change
 * with runOnUiThread, which needs the context to be an Activity.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ConversationsBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.SlideItem;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SlideAdapter extends BaseAdapter {

    private Context mContext;
    private List<ConversationsBean.DataBean.ListBean> mData;
    private LayoutInflater inflater;
    /**
     * Identifiers copied from MyApp once, when the adapter is built.
     */
    private String device_id;
    /**
     * Replaced with the current millisecond time on each delete request and sent as its timestamp.
     */
    private String timestamp;
    private String mac;
    private String imei;

    public SlideAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        mac = MyApp.getMac();
        imei = MyApp.getmImei();
        device_id = MyApp.getDevice_id1();
    }

    /**
     * Keeps the caller's list itself, so removals made after a successful delete change that list
     * too.
     */
    public void setData(List<ConversationsBean.DataBean.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows until setData supplies one.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // New rows put the content and menu layouts into one SlideItem and tag the holder on it,
        // so every recycled convertView is a SlideItem whose tag holds both halves.
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_content, null);
            View menuView = inflater.inflate(R.layout.item_menu, null);
            holder = new ViewHolder(view, menuView);
            SlideItem slideItem = new SlideItem(mContext);
            slideItem.setContentView(view, menuView);
            slideItem.setTag(holder);
            convertView = slideItem;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null time shows as empty text rather than "null".
        holder.mNewsTime.setText(mData.get(position).getCtime() != null ? mData.get(position).getCtime() : "");
        // With no avatar URL the default image is shown, so a recycled row never keeps the
        // previous row's image.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(holder.mNewsHead);
        } else {
            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mNewsHead);
        }

        holder.mNewsName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");

        // Appending "" turns the content into a String even when it is null, in which case the
        // text "null" is passed to getEmotionContent.
        holder.mNewsContext.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mNewsContext, mData.get(position).getContent() + ""));
        // The count badge shows only for a non-empty num that parses to a non-zero int: "3" shows
        // 3, "0" hides it; a non-numeric value throws NumberFormatException.
        if (mData.get(position).getNum() != null && !"".equals(mData.get(position).getNum())) {
            if (Integer.parseInt(mData.get(position).getNum()) != 0) {
                holder.mNewsNum.setVisibility(View.VISIBLE);
                holder.mNewsNum.setText(mData.get(position).getNum());
            } else {
                holder.mNewsNum.setVisibility(View.GONE);
            }
        } else {
            holder.mNewsNum.setVisibility(View.GONE);
        }

        // The listener is set on every bind, so a recycled row deletes the item at its current
        // position.
        holder.mItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and used to pick the row's item
                // at click time.
                sendDialogue(mData.get(position).getList_id(), position);
            }
        });
        return convertView;
    }

    private void sendDialogue(String id, final int position) {
        // The item is captured now, so the success handler removes this very object even if
        // positions shift before the reply arrives.
        final ConversationsBean.DataBean.ListBean item = mData.get(position);
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("list_id", id);
        // Shared parameters are merged after timestamp and list_id, so a duplicate key from
        // MyApp.getHashMap would replace those values.
        map.putAll(MyApp.getHashMap());
        // The signature covers every parameter put so far and is added last, so any new parameter
        // must be put before this line.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        String url = "api/message/opDelConversation";

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged and reported to analytics; the row stays in the
                // list.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body in one go, and OkHttp closes the body afterwards.
                final String str = response.body().string();
                LogUtil.d("删除对话 str=" + str);
                call.cancel();
                // An empty body skips all handling; any other body must be a JSON object with a
                // code member, or parsing or code.toString throws.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(str).getAsJsonObject();
                    JsonElement code = obj.get("code");
                    LogUtil.d("删除对话code=" + code.toString());
                    // toString gives the JSON text of code, so a numeric 200 matches "200" while a
                    // string "200" becomes quoted text and falls to default.
                    switch (code.toString()) {

                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the captured item, then refreshes the list.
                                    mData.remove(item);
                                    setData(mData);
                                }
                            });
                            break;
                        // This code shows the login-failure dialog through DialogUtil on the UI
                        // thread.
                        case "4343":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure((Activity) mContext);
                                }
                            });
                            break;
                        // Any other code posts an empty task and leaves the list unchanged.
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
        // PostUtil sends the signed map to the relative url and hands the outcome to callback.
        PostUtil.onPost(mContext, url, callback, map);
    }

    /**
     * Holds views from both halves of a slide row: only mItemDelete comes from menuView, and all
     * others come from the content view.
     */
    static class ViewHolder {
        RoundedImageView mNewsHead;
        TextView mNewsName;
        TextView mNewsContext;
        TextView mNewsTime;
        TextView mNewsNum;
        RelativeLayout mRlDialogue;
        TextView mItemDelete;

        ViewHolder(View view, View menuView) {
            mNewsHead = (RoundedImageView) view.findViewById(R.id.news_head);
            mNewsName = (TextView) view.findViewById(R.id.news_name);
            mNewsContext = (TextView) view.findViewById(R.id.news_context);
            mNewsTime = (TextView) view.findViewById(R.id.news_time);
            mNewsNum = (TextView) view.findViewById(R.id.new_num);
            mItemDelete = (TextView) menuView.findViewById(R.id.item_delete);
            mRlDialogue = (RelativeLayout) view.findViewById(R.id.dialogue);
        }
    }
}
