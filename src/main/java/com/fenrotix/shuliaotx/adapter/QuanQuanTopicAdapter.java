/*
 * Feeds a list of topic items to an AdapterView and binds each item into a recycled row: avatar,
 * name, gender and age badge, VIP and pin markers, text, pictures and, for reposts, the original's
 * title or pictures. Rows are reused through the ViewHolder kept in the view's tag, and every bind
 * re-attaches click listeners that capture the row's position. Taps on like and delete send signed
 * POST requests through PostUtil. Their callbacks post UI work with runOnUiThread and then either
 * flip the item's like state and count in place or remove the item and refresh the list. Until
 * setData supplies a list, getCount reports zero rows, and the Context must be an Activity because
 * dialogs and callbacks cast it.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.TimeUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyStaggeredGridLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuanQuanTopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<TopicListBean.DataBean> mData;
    /**
     * Current user's id, read once from preferences at construction. It is compared with each
     * item's Nmuid to decide whether the delete icon appears, so this adapter instance does not
     * see a later change of the stored id.
     */
    private String mUid;
    /**
     * Scratch drawable for the gender icon. It is reassigned right before each use and carries no
     * state between rows.
     */
    private Drawable img_off;
    /**
     * Scratch drawable for the like icon. It is reassigned both in getView and in the like
     * callback right before it is applied.
     */
    private Drawable img_on;
    /**
     * Millisecond clock value of the most recent request, written just before it is put into that
     * request's map.
     */
    private String timestamp;
    /**
     * A new layout manager is created for each picture grid because a RecyclerView layout manager
     * can be attached to only one RecyclerView at a time. The field only holds the latest one.
     */
    private MyStaggeredGridLayoutManager layoutManager3;


    public QuanQuanTopicAdapter(Context mContext) {
        this.mContext = mContext;
        mUid = PreferencesUtils.getString(mContext, "MYUID");
    }

    /**
     * Stores the caller's list itself, not a copy, so the delete callbacks later remove items from
     * that same list. notifyDataSetChanged makes the AdapterView rebuild its rows.
     */
    public void setData(List<TopicListBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks for no rows before setData.
        return (mData == null) ? 0 : mData.size();
    }


    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null only when the AdapterView has no row to recycle. In that case the
        // row is inflated, and its holder, bound once, is stored in the tag so later recycles
        // reuse the looked-up views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_quanquan_topic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, replacing those left by the row's previous item. They
        // read mData at click time with the captured position.
        holder.mTopic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click that arrives after the list was emptied.
                if (mData == null || mData.size() == 0) {
                    return;
                }
                // The intent is built once, and whichever branch runs adds the sid and kind
                // extras.
                Intent intent = new Intent(mContext, TopicActivity.class);
                // Kinds "1" and "2" open TopicActivity for the item itself. A kind outside the
                // four listed opens nothing.
                switch (mData.get(position).getKind()) {
                    case "1":
                        intent.putExtra("sid", mData.get(position).getSid());
                        intent.putExtra("kind", mData.get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        intent.putExtra("sid", mData.get(position).getSid());
                        intent.putExtra("kind", mData.get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        // For kind "3", repost id null, "" or "0" means the item is not a repost,
                        // so the item itself is opened. Any other id opens the original through
                        // repost_content, or the item itself when repost_content is missing.
                        if (mData.get(position).getRepost_id() == null ||
                                "".equals(mData.get(position).getRepost_id()) ||
                                "0".equals(mData.get(position).getRepost_id()) ||
                                mData.get(position).getRepost_content() == null) {
                            intent.putExtra("sid", mData.get(position).getSid());
                            intent.putExtra("kind", mData.get(position).getKind());
                        } else {
                            intent.putExtra("sid", mData.get(position).getRepost_id());
                            intent.putExtra("kind", mData.get(position).getRepost_content().getKind());
                        }
                        mContext.startActivity(intent);
                        break;
                    // Kind "4" always opens the original from repost_content, and does nothing
                    // when that is missing or its sid is empty.
                    case "4":
                        if (mData.get(position).getRepost_content() == null ||
                                "".equals(mData.get(position).getRepost_content().getSid())) {
                            return;
                        }
                        intent.putExtra("sid", mData.get(position).getRepost_content().getSid());
                        intent.putExtra("kind", mData.get(position).getRepost_content().getKind());
                        mContext.startActivity(intent);
                }
            }
        });
        holder.mQuanquanTopicName.setText(mData.get(position).getNick_name());
        // The pin marker shows for any is_top value other than null, "" and "0"; for example, "2"
        // shows it.
        if (mData.get(position).getIs_top() != null &&
                !"".equals(mData.get(position).getIs_top()) &&
                !"0".equals(mData.get(position).getIs_top())) {
            holder.mTop.setVisibility(View.VISIBLE);
        } else {
            holder.mTop.setVisibility(View.GONE);
        }

        // Levels "1" to "3" each pick their own badge background. "0", null and any other value
        // hide the badge.
        if (mData.get(position).getVip_level() != null) {
            switch (mData.get(position).getVip_level()) {
                case "0":
                    holder.mVipLevel.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                    break;
                case "2":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                    break;
                case "3":
                    holder.mVipLevel.setVisibility(View.VISIBLE);
                    holder.mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                    break;
                default:
                    holder.mVipLevel.setVisibility(View.GONE);
            }
        } else {
            holder.mVipLevel.setVisibility(View.GONE);
        }

        // With an empty avatar URL the default image is shown in place of the recycled one.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            // Glide shows the default avatar when the URL fails to load. SOURCE disk caching keeps
            // the downloaded original on disk.
            Glide.with(mContext)
                    .load(mData.get(position).getAvatar())
                    .error(R.drawable.touxiang)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.mQuanquanTopicHead);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.touxiang)
                    .into(holder.mQuanquanTopicHead);
        }


        // Tapping the avatar hands the item's uid to IntoHomeUtil.getUserData.
        holder.mQuanquanTopicHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });

        // A missing gender hides both the age text and its container. Otherwise "1" picks the boy
        // icon and marks the container selected, and any other value picks the girl icon and
        // clears the selection.
        if (mData.get(position).getGender() == null || "".equals(mData.get(position).getGender())) {
            holder.mQuanquanTopicAge.setVisibility(View.GONE);
            holder.mLlQuanquanTopicAge.setVisibility(View.GONE);
        } else {
            holder.mQuanquanTopicAge.setVisibility(View.VISIBLE);
            holder.mLlQuanquanTopicAge.setVisibility(View.VISIBLE);
            Resources res = mContext.getResources();
            img_off = res.getDrawable("1".equals(mData.get(position).getGender()) ? R.drawable.boy : R.drawable.girl);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // its minimum size first. Without this the bounds stay empty and no icon is drawn.
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            holder.mQuanquanTopicAge.setCompoundDrawables(img_off, null, null, null);
            holder.mLlQuanquanTopicAge.setSelected(mData.get(position).getGender().equals("1") ? true : false);
        }
        // Concatenating with an empty string turns the age into text whatever its type. If the age
        // is a number, this also keeps setText from taking it as a string resource id.
        holder.mQuanquanTopicAge.setText(mData.get(position).getAge()+"");

        holder.mQuanquanTopicZhiye.setText(mData.get(position).getDepartment());
        holder.mQuanquanTopicSchool.setText(mData.get(position).getCollege());
        holder.mQuanquanTopicTime.setText(TimeUtil.getStmpDate(mData.get(position).getStamp()));
        holder.mQuanquanTopicLike.setText(mData.get(position).getLikes());
        Resources res = mContext.getResources();
        // The like icon follows likeStatus: "1" gives the selected icon and anything else the
        // normal one. The icon sits to the right of the count.
        img_on = res.getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        holder.mQuanquanTopicLike.setCompoundDrawables(null, null, img_on, null);
        // For kind "4" the like goes to the original, with its sid, uid and kind, and is skipped
        // when repost_content is missing. Any other kind likes the item itself with its Nmuid as
        // receiver. A null kind sends nothing.
        holder.mQuanquanTopicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getKind() == null) {
                    return;
                }
                switch (mData.get(position).getKind()) {
                    case "4":
                        if (mData.get(position).getRepost_content() == null) {
                            return;
                        }
                        oplike(mData.get(position).getRepost_content().getSid(),
                                mData.get(position).getRepost_content().getUid(),
                                mData.get(position).getRepost_content().getKind(), v, position);
                        break;
                    default:
                        oplike(mData.get(position).getSid(), mData.get(position).getNmuid(),
                                mData.get(position).getKind(), v, position);
                }
            }
        });
        // The delete icon appears only on items whose Nmuid equals the stored user id. A null
        // Nmuid hides it.
        if (mData.get(position).getNmuid() != null && mData.get(position).getNmuid().equals(mUid)) {
            holder.mQuanquanTopicDelete.setVisibility(View.VISIBLE);
            holder.mQuanquanTopicDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for the dialog's confirm button, which runs the Runnable from
                    // getRunnable for this position.
                    DialogUtil.showDialog((Activity) mContext, "取消", "确定", "确定删除吗?", getRunnable(position));
                }
            });
        } else {
            holder.mQuanquanTopicDelete.setVisibility(View.GONE);
        }
        holder.mQuanquanTopicInformation.setText(mData.get(position).getReplies());
        // One picture gets a single full-width column, and two or more share three columns.
        if (mData.get(position).getPic() != null && mData.get(position).getPic().size() > 0) {
            holder.mQuanquanTopicPic.setVisibility(View.VISIBLE);
            if (mData.get(position).getPic().size() == 1) {
                layoutManager3 = new MyStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            }
            holder.mQuanquanTopicPic.setLayoutManager(layoutManager3);
            // A new TopicPicAdapter on every bind means a recycled row never keeps the previous
            // item's pictures.
            TopicPicAdapter topicPicAdapter = new TopicPicAdapter(mContext,
                    mData.get(position).getPic());
            holder.mQuanquanTopicPic.setAdapter(topicPicAdapter);
        } else {
            holder.mQuanquanTopicPic.setVisibility(View.GONE);
        }
        // Each listed branch sets the visibility of the comment, forward section, title and body,
        // so a recycled row does not keep the previous kind's layout.
        switch (mData.get(position).getKind()) {
            case "1":
                holder.mComment.setVisibility(View.VISIBLE);
                holder.mForward.setVisibility(View.GONE);
                holder.mTopicTitle.setVisibility(View.GONE);
                holder.mTopicContext.setVisibility(View.GONE);
                holder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mComment, mData.get(position).getContent()));
                break;
            case "2":
                holder.mComment.setVisibility(View.GONE);
                holder.mForward.setVisibility(View.GONE);

                holder.mTopicTitle.setVisibility(View.VISIBLE);
                holder.mTopicContext.setVisibility(View.VISIBLE);
                holder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext,
                        holder.mTopicTitle, mData.get(position).getTitle()));
                // The body view is hidden when content is null or empty, so only the title shows.
                if (mData.get(position).getContent() == null || "".equals(mData.get(position).getContent())) {
                    holder.mTopicContext.setVisibility(View.GONE);
                } else {
                    holder.mTopicContext.setVisibility(View.VISIBLE);
                    holder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext,
                            holder.mTopicContext, mData.get(position).getContent()));
                }

                break;
            case "3":
                // A kind "3" item whose repost id is null or "0" renders like kind "2". Any other
                // repost id renders as a repost: the comment plus a preview of the original, as
                // kind "4" does.
                if (mData.get(position).getRepost_id() == null || "0".equals(mData.get(position).getRepost_id())) {
                    holder.mComment.setVisibility(View.GONE);
                    holder.mForward.setVisibility(View.GONE);
                    holder.mTopicTitle.setVisibility(View.VISIBLE);
                    holder.mTopicContext.setVisibility(View.VISIBLE);
                    holder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext,
                            holder.mTopicTitle, mData.get(position).getTitle()));
                    if (mData.get(position).getContent() == null || "".equals(mData.get(position).getContent())) {
                        holder.mTopicContext.setVisibility(View.GONE);
                    } else {
                        holder.mTopicContext.setVisibility(View.VISIBLE);
                        holder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mTopicContext,
                                mData.get(position).getContent()));
                    }
                } else {
                    // Hiding the main picture grid here overrides the picture block above, which
                    // runs first, because a repost shows pictures only through the forward grid.
                    holder.mComment.setVisibility(View.VISIBLE);
                    holder.mForward.setVisibility(View.VISIBLE);
                    holder.mTopicTitle.setVisibility(View.GONE);
                    holder.mTopicContext.setVisibility(View.GONE);
                    holder.mQuanquanTopicPic.setVisibility(View.GONE);
                    holder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mComment, mData.get(position).getContent()));
                    if (mData.get(position).getRepost_content() != null) {

                        // An original of kind "1" shows its pictures, with the grid hidden when it
                        // has none. Kinds "2" to "4" show the original's title. Any other kind
                        // leaves the forward views as they were.
                        switch (mData.get(position).getRepost_content().getKind()) {
                            case "1":
                                holder.mForwardTitle.setVisibility(View.GONE);
                                holder.mForwardPic.setVisibility(View.VISIBLE);
                                if (mData.get(position).getRepost_content().getPic() == null || mData.get(position).getRepost_content().getPic().size() <= 0) {
                                    holder.mForwardPic.setVisibility(View.GONE);
                                } else {
                                    holder.mForwardPic.setVisibility(View.VISIBLE);
                                    List<String> mList = mData.get(position).getRepost_content().getPic();
                                    layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                                    holder.mForwardPic.setLayoutManager(layoutManager3);
                                    ForwardTopicPicAdapter topicPicAdapter = new ForwardTopicPicAdapter(mContext, mList);
                                    holder.mForwardPic.setAdapter(topicPicAdapter);
                                }
                                break;
                            case "2":
                            case "3":
                                holder.mForwardTitle.setVisibility(View.VISIBLE);
                                holder.mForwardPic.setVisibility(View.GONE);
                                holder.mForwardTitle.setText(SpanStringUtils.getEmotionContent(1, mContext,
                                        holder.mForwardTitle, mData.get(position).getRepost_content().getTitle()));
                                break;
                            case "4":
                                holder.mForwardTitle.setVisibility(View.VISIBLE);
                                holder.mForwardPic.setVisibility(View.GONE);
                                holder.mForwardTitle.setText(SpanStringUtils.getEmotionContent(1, mContext,
                                        holder.mForwardTitle, mData.get(position).getRepost_content().getTitle()));
                                break;
                        }
                    }
                }

                break;
            case "4":
                holder.mComment.setVisibility(View.VISIBLE);
                holder.mForward.setVisibility(View.VISIBLE);
                holder.mTopicTitle.setVisibility(View.GONE);
                holder.mTopicContext.setVisibility(View.GONE);
                holder.mQuanquanTopicPic.setVisibility(View.GONE);
                holder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext,
                        holder.mComment, mData.get(position).getContent()));
                if (mData.get(position).getRepost_content() != null) {

                    // An original of kind "1" shows its pictures, and kinds "2" to "4" show the
                    // original's title instead.
                    switch (mData.get(position).getRepost_content().getKind()) {
                        case "1":
                            holder.mForwardTitle.setVisibility(View.GONE);
                            holder.mForwardPic.setVisibility(View.VISIBLE);
                            if (mData.get(position).getRepost_content().getPic() == null || mData.get(position).getRepost_content().getPic().size() <= 0) {
                                holder.mForwardPic.setVisibility(View.GONE);
                            } else {
                                holder.mForwardPic.setVisibility(View.VISIBLE);
                                List<String> mList = mData.get(position).getRepost_content().getPic();
                                // Forwarded pictures always use three columns, unlike the main
                                // grid, which drops to one column for a single picture.
                                layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                                holder.mForwardPic.setLayoutManager(layoutManager3);
                                ForwardTopicPicAdapter topicPicAdapter = new ForwardTopicPicAdapter(mContext, mList);
                                holder.mForwardPic.setAdapter(topicPicAdapter);
                            }
                            break;
                        case "2":
                        case "3":
                        case "4":
                            holder.mForwardTitle.setVisibility(View.VISIBLE);
                            holder.mForwardPic.setVisibility(View.GONE);
                            holder.mForwardTitle.setText(SpanStringUtils.getEmotionContent(1, mContext,
                                    holder.mForwardTitle, mData.get(position).getRepost_content().getTitle()));
                            break;
                    }
                }
                break;
        }
        return convertView;
    }


    /**
     * The position is fixed when the dialog opens, but the sid is read from mData only when the
     * user confirms.
     */
    private Runnable getRunnable(final int position) {
        return new Runnable() {
            @Override
            public void run() {
                opDelete(mData.get(position).getSid(), position);
            }
        };
    }

    //点赞/取消点赞
    private void oplike(String sid, String receive_uid, String kind, final View view, final int position) {
        // Builds the request map, signs it and posts it to api/users/oplike. On code 200 the
        // callback flips this item's like state locally instead of reloading the list.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);// 必有参数
        map.put("sid", sid);// 必有参数
        map.put("receive_uid", receive_uid);// 必有参数
        map.put("kind", kind);// 必有参数
        // MyApp's fixed entries join the map before signing, and sys_sign is added only after
        // getSys_sign has run. The signature therefore covers every other parameter but not
        // itself.
        map.putAll(MyApp.getHashMap());//存入固定值的key
        String sys_sign = StringUtil.getSys_sign(map);//生成签名
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call arg0, IOException e) {
                LogUtil.d("xie", e.getMessage());
                arg0.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string. An empty body ends handling with no UI
                // change.
                String str = response.body().string();
                final JsonObject jsonObject1;
                LogUtil.d("点赞/取消点赞str " + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    jsonObject1 = parse.getAsJsonObject();
                    parse = jsonObject1.get("code");
                    Log.d("xie", "点赞/取消点赞 code=" + parse.toString());
                    String code;
                    // Codes are compared through the JSON element's toString. A numeric 200 prints
                    // as "200" and matches; a string "200" would print with its quotes and fall to
                    // default.
                    switch (code = parse.toString()) {
                        case "200":
                            try {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView text = (TextView) view;
                                        // Toggles from the current local state. For example,
                                        // likeStatus "1" with likes "5" becomes "0" and "4"; any
                                        // other status becomes "1" and the count goes up by one.
                                        if ("1".equals(mData.get(position).getLikeStatus())) {
                                            mData.get(position).setLikeStatus("0");
                                            mData.get(position).setLikes(Integer.parseInt(mData.get(position).getLikes()) - 1 + "");
                                        } else {
                                            mData.get(position).setLikeStatus("1");
                                            mData.get(position).setLikes(Integer.parseInt(mData.get(position).getLikes()) + 1 + "");
                                        }
                                        // The clicked view is the like TextView from getView, so
                                        // its count and icon are redrawn directly, without
                                        // notifyDataSetChanged.
                                        text.setText(mData.get(position).getLikes());
                                        Resources res = mContext.getResources();
                                        img_on = res.getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                        text.setCompoundDrawables(null, null, img_on, null);

                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        // Code 4343 hands the Activity to DialogUtil.loginFailure.
                        case "4343":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure((Activity) mContext);
                                }
                            });
                            break;
                        case "8004":
                            //帮助你提高分数
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog's confirm button opens IntroduceActivity with
                                    // "27" as the id extra.
                                    DialogUtil.showDialog((Activity) mContext, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            // 进入帮助说明界面
                                            Intent intent = new Intent((Activity) mContext,
                                                    IntroduceActivity.class);
                                            intent.putExtra("id", "27");// 帮助说明id
                                            ((Activity) mContext).startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        case "8001":
                            // 您当前为禁言用户，无法进行任何操作！
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1((Activity) mContext,
                                            "知道了", "您当前为禁言用户，无法进行任何操作！",
                                            null);
                                }
                            });
                            break;
                        // Any other code posts an empty Runnable, so nothing is shown.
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
        PostUtil.onPost(mContext, "api/users/oplike", callback, map);
    }

    //删除
    private void opDelete(String sid, final int position) {
        final TopicListBean.DataBean item = mData.get(position);
        // Uses the same signing order as oplike: fixed entries first, then sys_sign over the rest.
        // The request goes to api/users/opDelete.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);// 必有参数
        map.put("sid", sid);// 必有参数
        map.putAll(MyApp.getHashMap());//存入固定值的key
        String sys_sign = StringUtil.getSys_sign(map);//生成签名
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call arg0, IOException e) {
                // A network failure is logged and reported, and the item stays in the list.
                LogUtil.d("xie", e.getMessage());
                arg0.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                final JsonObject jsonObject1;
                LogUtil.d("删除话题str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    jsonObject1 = parse.getAsJsonObject();
                    parse = jsonObject1.get("code");
                    LogUtil.d("xie", "删除话题 code=" + parse.toString());
                    String code;
                    switch (code = parse.toString()) {
                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both 200 and 201 (already gone) drop the row locally. The
                                    // item is the one looked up when the request was sent, so a
                                    // shifted list does not make it point to a different item.
                                    mData.remove(item);
                                    // Passing the same list to setData only triggers
                                    // notifyDataSetChanged, so the removed row disappears.
                                    setData(mData);
                                    ToastUtil.show("删除成功");
                                }
                            });

                            break;
                        case "201":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mData.remove(item);
                                    setData(mData);
                                    ToastUtil.show("该话题不存在或已被删除");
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
                        // Any code other than 200, 201 and 4343 only shows a failure toast and
                        // keeps the item.
                        default:
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除失败");
                                }
                            });
                    }

                }
            }
        };
        PostUtil.onPost(mContext, "api/users/opDelete", callback, map);
    }
    static class ViewHolder {
        @BindView(R.id.quanquan_topic_head)
        RoundedImageView mQuanquanTopicHead;
        @BindView(R.id.quanquan_topic_name)
        TextView mQuanquanTopicName;
        @BindView(R.id.quanquan_topic_age)
        TextView mQuanquanTopicAge;
        @BindView(R.id.ll_quanquan_topic_age)
        LinearLayout mLlQuanquanTopicAge;
        @BindView(R.id.quanquan_topic_zhiye)
        TextView mQuanquanTopicZhiye;
        @BindView(R.id.quanquan_topic_school)
        TextView mQuanquanTopicSchool;
        @BindView(R.id.comment)
        TextView mComment;
        @BindView(R.id.topic_title)
        TextView mTopicTitle;
        @BindView(R.id.topic_context)
        TextView mTopicContext;
        @BindView(R.id.forward_title)
        TextView mForwardTitle;
        @BindView(R.id.forward_pic)
        RecyclerView mForwardPic;
        @BindView(R.id.forward)
        LinearLayout mForward;
        @BindView(R.id.quanquan_topic_pic)
        RecyclerView mQuanquanTopicPic;
        @BindView(R.id.quanquan_topic_time)
        TextView mQuanquanTopicTime;
        @BindView(R.id.quanquan_topic_delete)
        ImageView mQuanquanTopicDelete;
        @BindView(R.id.quanquan_topic_information)
        TextView mQuanquanTopicInformation;
        @BindView(R.id.quanquan_topic_like)
        TextView mQuanquanTopicLike;
        @BindView(R.id.topic2)
        AutoLinearLayout mTopic2;
        @BindView(R.id.vip_level)
        ImageView mVipLevel;
        @BindView(R.id.top)
        ImageView mTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Sizing runs once per inflated row, because the holder is built only when getView
            // inflates a new view. Recycled rows are not resized again.
            AutoUtils.autoSize(view);
        }

    }
}
