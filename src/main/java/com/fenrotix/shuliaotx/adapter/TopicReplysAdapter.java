/*
 * Feeds a list with the comments on one topic, where each row shows the commenter, the like count
 * and up to two preview replies. A caller builds it with the hosting Activity, the topic sid and
 * kind, then calls setData and setUid, and both calls redraw the list. getView fills a row from
 * the RepliesUserBean at that position, reusing the ViewHolder tagged on a recycled row, and sets
 * the click listeners again each time so they capture the current position. Tapping the like count
 * posts a signed request and, on success, flips that bean's like state and updates the tapped view
 * on the UI thread. Tapping the reply area opens TopicAllReplysActivity for a result.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.TopicAllReplysActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TopicReplysAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference. oplike changes its beans in place, so the caller sees
     * the updated like counts. A null or empty list means a single placeholder row.
     */
    private List<RepliesUserBean> mData;
    private Activity mContext;
    /**
     * Scratch drawable for the like icon, reassigned in getView and in oplike; no code reads it
     * after the call that set it.
     */
    private Drawable img_on;
    /**
     * Time of the last like request in milliseconds since the epoch, as text; oplike sets it just
     * before building the params.
     */
    private String timestamp;
    /**
     * Compared with each bean's nmuid and reply_nmuid to decide the (楼主) mark. It starts as an
     * empty string, not null, because getView calls mUid.equals before setUid may have run.
     */
    private String mUid = "";
    private String mSid;
    /**
     * Topic kind. The value "3" changes which rkind values count as the topic owner in getView.
     */
    private String mKind;

    /**
     * Request code passed to startActivityForResult. The hosting Activity must check for 2222 in
     * its result handler to react to the reply screen.
     */
    private int RePLYS_REQUEST = 2222;

    /**
     * Takes an Activity rather than a plain Context because the adapter needs
     * startActivityForResult and runOnUiThread from it.
     */
    public TopicReplysAdapter(Activity context, String sid, String kind) {
        mContext = context;
        mSid = sid;
        mKind = kind;
    }

    /**
     * notifyDataSetChanged makes the visible rows run getView again, so the (楼主) marks follow the
     * new uid.
     */
    public void setUid(String uid) {
        mUid = uid;
        notifyDataSetChanged();
    }

    public void setData(List<RepliesUserBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when there is no data so that getView can show a blank placeholder. For
        // example, null or an empty list gives 1, and three beans give 3.
        return mData == null || mData.size() == 0 ? 1 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Two row shapes share recycling: the placeholder carries the String tag "empty" and real rows
     * carry a ViewHolder tag. Every visibility and text is set on each call, because a recycled
     * row keeps whatever the previous position showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (mData == null || mData.size() == 0) {
            // Inflated fresh on every call, so no holder is needed. Its tag lets the data branch
            // recognise this view when it later comes back as convertView.
            view = LayoutInflater.from(mContext).inflate(R.layout.listitem_empey_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.listitem_empty_tv);
            textView.setText(" ");
            view.setTag("empty");
        } else {
            // A placeholder's tag is a String, and casting it to ViewHolder would fail, so such a
            // view is replaced by a fresh inflate. Example: data arrives after the empty state,
            // the first convertView has the tag "empty", and a new item_topic_reply row is built.
            if (convertView == null || "empty".equals(convertView.getTag())) {
                view = View.inflate(mContext, R.layout.item_topic_reply, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Loads the avatar URL when present, else shows R.drawable.touxiang. A failed load
            // shows R.drawable.touxiang too.
            if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
                Glide.with(mContext)
                        .load(mData.get(position).getAvatar())
                        .error(R.drawable.touxiang)
                        .into(holder.mCommentHead);
            } else {
                Glide.with(mContext).load(R.drawable.touxiang).into(holder.mCommentHead);
            }

            // Maps the level string to a badge: "1", "2" and "3" each pick their own drawable, and
            // any other value or null hides it. The hide must happen here because a recycled row
            // may still show the previous row's badge.
            if (mData.get(position).getVip_level() != null) {
                switch (mData.get(position).getVip_level()) {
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

            // The listener is created again on every bind so that it captures this call's
            // position. It passes the commenter's uid to IntoHomeUtil.getUserData.
            holder.mCommentHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData == null) return;
                    IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
                }
            });

            //如果身份是楼主在用户名后显示楼主
            if (mUid.equals(mData.get(position).getNmuid())) {
                // Owner test: when mUid equals nmuid, a kind "3" topic accepts rkind "1" or "2",
                // and any other kind accepts "0" or "3". Example: mKind "5", rkind "3" and a uid
                // match give the name plus (楼主), while rkind "1" gives the plain name. A null nick
                // name shows as empty text in every branch.
                if ((("3".equals(mKind)) && ("1".equals(mData.get(position).getRkind()) || "2".equals(mData.get(position).getRkind()))) ||
                        (!("3".equals(mKind)) && ("0".equals(mData.get(position).getRkind()) || "3".equals(mData.get(position).getRkind())))) {
                    holder.mCommentName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() + "(楼主)" : "");
                } else {
                    holder.mCommentName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
                }
            } else {
                holder.mCommentName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
            }
            // Time, department and college are shown as stored, with null replaced by an empty
            // string so that a recycled row does not keep the old text.
            holder.mCommentTime.setText(mData.get(position).getCtime() != null ? mData.get(position).getCtime() : "");
            holder.mCommentZhiye.setText(mData.get(position).getDepartment() != null ? mData.get(position).getDepartment() : "");
            holder.mCommentSchool.setText(mData.get(position).getCollege() != null ? mData.get(position).getCollege() : "");

            // SpanStringUtils.getEmotionContent builds the displayed text from the raw comment and
            // also receives the target TextView; each reply body uses the same call.
            holder.mCommentContent.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mCommentContent, mData.get(position).getComment()));
            holder.mCommentLikeCount.setText(mData.get(position).getLikes()!=null?mData.get(position).getLikes():"");
            // The icon follows likeStatus: "1" picks the selected icon, and any other value,
            // including null, picks the normal one.
            img_on =  mContext.getResources().getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected
                        : R.drawable.icon_quanquan_zan_normal);
            // setCompoundDrawables draws the drawable within its bounds, so the bounds are first
            // set to its minimum size. Without them the icon would have zero size and not appear.
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
            holder.mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);

            // Reply previews appear only when replyData has entries, and hfnum, the total reply
            // count as text, picks the layout. "1" shows slot one, "2" shows both slots, and
            // anything else shows both slots plus the see-all link. Every value other than "1"
            // reads replyData.get(1), so the list must then hold at least two replies.
            if (mData.get(position).getReplyData() != null && mData.get(position).getReplyData().size() != 0) {
                switch (mData.get(position).getHfnum()) {
                    case "1":
                        holder.mRlSeeAllReplys.setVisibility(View.GONE);
                        holder.mReply.setVisibility(View.VISIBLE);
                        holder.mReply1.setVisibility(View.VISIBLE);
                        holder.mReply2.setVisibility(View.GONE);
                        break;
                    case "2":
                        holder.mRlSeeAllReplys.setVisibility(View.GONE);
                        holder.mReply.setVisibility(View.VISIBLE);
                        holder.mReply1.setVisibility(View.VISIBLE);
                        holder.mReply2.setVisibility(View.VISIBLE);
                        // Slot two loads its avatar the same way as the comment head: the URL with
                        // touxiang as the error image, or touxiang itself when the URL is empty.
                        if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar())) {
                            Glide.with(mContext)
                                    .load(mData.get(position).getReplyData().get(1).getAvatar())
                                    .error(R.drawable.touxiang)
                                    .into(holder.mReplyHead2);
                        } else {
                            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mReplyHead2);
                        }

                        // Applies the same owner test as the commenter's name, this time to the
                        // replier of slot two.
                        if (mUid.equals(mData.get(position).getReplyData().get(1).getNmuid())) {
                            if ((("3".equals(mKind)) && ("1".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                    "2".equals(mData.get(position).getReplyData().get(1).getRkind()))) ||
                                    (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                            "3".equals(mData.get(position).getReplyData().get(1).getRkind())))) {
                                holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() + "(楼主)" : "");
                            } else {
                                holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                            }
                        } else {
                            holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                        }
                        // The mark on the replied-to name uses a different rkind pair and compares
                        // reply_nmuid: kind "3" accepts "2" or "3", and other kinds accept "0" or
                        // "1". Example: with mKind "3" and rkind "2", both the replier and the
                        // target are marked when their uids match.
                        if (mUid.equals(mData.get(position).getReplyData().get(1).getReply_nmuid())) {
                            if ((("3".equals(mKind)) && ("2".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                    "3".equals(mData.get(position).getReplyData().get(1).getRkind()))) ||
                                    (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                            "1".equals(mData.get(position).getReplyData().get(1).getRkind())))) {
                                holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() + "(楼主)" : "");
                            } else {
                                holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                            }
                        } else {
                            holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                        }
                        // ctime is passed through unchanged, unlike the commenter's time; TextView
                        // shows a null value as empty text.
                        holder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());
                        holder.mReplyContent2.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mReplyContent2, mData.get(position).getReplyData().get(1).getComment()));

                        break;
                    default:
                        holder.mRlSeeAllReplys.setVisibility(View.VISIBLE);
                        // Example: hfnum "7" gives 查看全部7条回复, but the previews still show only the
                        // first two replies.
                        holder.mSeeAllReplys.setText("查看全部" + mData.get(position).getHfnum() + "条回复");
                        holder.mReply.setVisibility(View.VISIBLE);
                        holder.mReply1.setVisibility(View.VISIBLE);
                        holder.mReply2.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar())) {
                            Glide.with(mContext)
                                    .load(mData.get(position).getReplyData().get(1).getAvatar())
                                    .error(R.drawable.touxiang)
                                    .into(holder.mReplyHead2);
                        } else {
                            Glide.with(mContext).load(R.drawable.touxiang).into(holder.mReplyHead2);
                        }

                        // Repeats case "2" for slot two. Slot one is then filled by the shared
                        // code after the switch.
                        if (mUid.equals(mData.get(position).getReplyData().get(1).getNmuid())) {
                            if ((("3".equals(mKind)) && ("1".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                    "2".equals(mData.get(position).getReplyData().get(1).getRkind()))) ||
                                    (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                            "3".equals(mData.get(position).getReplyData().get(1).getRkind())))) {
                                holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() + "(楼主)" : "");
                            } else {
                                holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                            }
                        } else {
                            holder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                        }

                        if (mUid.equals(mData.get(position).getReplyData().get(1).getReply_nmuid())) {
                            if ((("3".equals(mKind)) && ("2".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                    "3".equals(mData.get(position).getReplyData().get(1).getRkind()))) ||
                                    (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(1).getRkind()) ||
                                            "1".equals(mData.get(position).getReplyData().get(1).getRkind())))) {
                                holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() + "(楼主)" : "");
                            } else {
                                holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                            }
                        } else {
                            holder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                        }


                        holder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());
                        holder.mReplyContent2.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mReplyContent2, mData.get(position).getReplyData().get(1).getComment()));
                        break;
                }
                // Slot one is filled after the switch because every case shows it.
                // replyData.get(0) exists because the list was checked to be non-empty above.
                if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(0).getAvatar())) {
                    Glide.with(mContext)
                            .load(mData.get(position).getReplyData().get(0).getAvatar())
                            .error(R.drawable.touxiang)
                            .into(holder.mReplyHead1);
                } else {
                    Glide.with(mContext).load(R.drawable.touxiang).into(holder.mReplyHead1);
                }

                if (mUid.equals(mData.get(position).getReplyData().get(0).getNmuid())) {
                    if ((("3".equals(mKind)) && ("1".equals(mData.get(position).getReplyData().get(0).getRkind()) ||
                            "2".equals(mData.get(position).getReplyData().get(0).getRkind()))) ||
                            (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(0).getRkind()) ||
                                    "3".equals(mData.get(position).getReplyData().get(0).getRkind())))) {
                        holder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() + "(楼主)" : "");
                    } else {
                        holder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() : "");
                    }
                } else {
                    holder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() : "");
                }

                // Uses the same reply_nmuid and rkind rule as slot two's replied-to name.
                if (mUid.equals(mData.get(position).getReplyData().get(0).getReply_nmuid())) {
                    if ((("3".equals(mKind)) && ("2".equals(mData.get(position).getReplyData().get(0).getRkind()) ||
                            "3".equals(mData.get(position).getReplyData().get(0).getRkind()))) ||
                            (!("3".equals(mKind)) && ("0".equals(mData.get(position).getReplyData().get(0).getRkind()) ||
                                    "1".equals(mData.get(position).getReplyData().get(0).getRkind())))) {
                        holder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() + "(楼主)" : "");
                    } else {
                        holder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() : "");
                    }
                } else {
                    holder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() : "");
                }


                holder.mReplyTime1.setText(mData.get(position).getReplyData().get(0).getCtime());

                holder.mReplyContent1.setText(mData.get(position).getReplyData().get(0).getComment());

                // The emotion-processed text replaces the plain comment set on the line above.
                holder.mReplyContent1.setText(SpanStringUtils.getEmotionContent(1, mContext, holder.mReplyContent1, mData.get(position).getReplyData().get(0).getComment()));
            } else {
                // With no replies, the container and both slots are hidden so that a recycled row
                // does not show another comment's previews.
                holder.mReply.setVisibility(View.GONE);
                holder.mReply1.setVisibility(View.GONE);
                holder.mReply2.setVisibility(View.GONE);
            }
            // Sends this row's rid and nmuid with the topic sid. The tapped view is passed along
            // so that a success can update it without redrawing the list.
            holder.mCommentLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oplike(mData.get(position).getRid(), mData.get(position).getNmuid(), mSid, v, position);
                }
            });

            // Opens the full reply list for this comment. The bean travels as a Serializable
            // extra, so the cast throws unless RepliesUserBean implements Serializable. The result
            // returns to mContext under RePLYS_REQUEST.
            holder.mRelpysWith.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("position=" + position);
                    Intent intent = new Intent(mContext, TopicAllReplysActivity.class);
                    intent.putExtra("uid", mUid);
                    intent.putExtra("sid", mSid);
                    intent.putExtra("kind", mKind);
                    intent.putExtra("rkind", mData.get(position).getRkind());
                    intent.putExtra("rid", mData.get(position).getRid());
                    intent.putExtra("reply", (Serializable) mData.get(position));
                    mContext.startActivityForResult(intent, RePLYS_REQUEST);

                }
            });

        }


        return view;
    }

    // 点赞
    private void oplike(String rid, String receive_uid, String sid, final View view, final int position) {
        // Sends one like toggle for a comment. OkHttp runs this callback on a background thread,
        // so every view change below is posted through runOnUiThread. A failure is only logged,
        // reported to MobclickAgent and the call cancelled, with no message to the user.
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text; an empty body ends the callback with no change to
                // the UI.
                String result = response.body().string();
                LogUtil.d("xie", result);
                call.cancel();

                if (!"".equals(result)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = (JsonObject) parser.parse(result);

                    // toString gives the element's JSON text, so these cases match a numeric code
                    // such as 200. A code sent as a quoted string prints with its quotes and falls
                    // to the default branch.
                    JsonElement allow = object.get("code");
                    LogUtil.d("关注 code="+allow.toString());
                    switch (allow.toString()){
                        case "200":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The request carries no target state, so success flips the
                                    // local one: status "1" becomes "0" with likes minus one, and
                                    // any other status becomes "1" with likes plus one. Example:
                                    // likes "5" with status "0" gives likes "6" and status "1",
                                    // and null likes counts as "0". The bean is read at position
                                    // when this runs, after the response has arrived.
                                    TextView textView = (TextView) view;
                                    if ("1".equals(mData.get(position).getLikeStatus())) {
                                        mData.get(position).setLikeStatus("0");
                                        mData.get(position).setLikes("" + (Integer.parseInt(mData.get(position).getLikes() != null ? mData.get(position).getLikes() : "0") - 1));
                                    } else {
                                        mData.get(position).setLikeStatus("1");
                                        mData.get(position).setLikes("" + (Integer.parseInt(mData.get(position).getLikes() != null ? mData.get(position).getLikes() : "0") + 1));
                                    }
                                    // Updates only the tapped TextView without
                                    // notifyDataSetChanged; the changed bean shows on the next
                                    // bind of that row.
                                    textView.setText(mData.get(position).getLikes());
                                    Resources resources = mContext.getResources();
                                    img_on =  resources.getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected
                                            : R.drawable.icon_quanquan_zan_normal);
                                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                    textView.setCompoundDrawables(null, null, img_on, null);
                                }
                            });
                            break;
                        // Code 4343 shows the login-failure dialog; any other code shows a toast.
                        case "4343":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mContext);
                                }
                            });
                            break;
                        default:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("关注失败");
                                }
                            });
                    }

                }
            }
        };

        // The params are the timestamp, receiver uid, sid and rid, followed by the entries from
        // MyApp.getHashMap.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("receive_uid", receive_uid);
        params.put("sid", sid);
        params.put("rid", rid); //帖子评论id
        params.putAll(MyApp.getHashMap());
        // The signature is computed over every param collected so far and then added last, so
        // sys_sign is not part of what it signs. A param added after this line would be left out
        // of the signature.
        String sign = StringUtil.getSys_sign(params);
        params.put("sys_sign", sign);

        // PostUtil.onPost sends the params to this path and hands the outcome to the callback
        // above.
        PostUtil.onPost(mContext, "api/users/opReplyLike", callback, params);
    }


    class ViewHolder {
        @BindView(R.id.comment_head)
        RoundedImageView mCommentHead;
        @BindView(R.id.comment_name)
        TextView mCommentName;
        @BindView(R.id.comment_zhiye)
        TextView mCommentZhiye;
        @BindView(R.id.comment_school)
        TextView mCommentSchool;
        @BindView(R.id.comment_time)
        TextView mCommentTime;
        @BindView(R.id.comment_like_count)
        TextView mCommentLikeCount;
        @BindView(R.id.comment_content)
        TextView mCommentContent;
        /**
         * Fields ending in 1 and 2 are the two preview reply slots. mReply is hidden together with
         * both slots when there are no replies, mRlSeeAllReplys holds the see-all text, and
         * mRelpysWith is the tap area that opens all replies.
         */
        @BindView(R.id.reply_head1)
        RoundedImageView mReplyHead1;
        @BindView(R.id.reply_name1)
        TextView mReplyName1;
        @BindView(R.id.huifu1)
        TextView mHuifu1;
        @BindView(R.id.other_name1)
        TextView mOtherName1;
        @BindView(R.id.reply_time1)
        TextView mReplyTime1;
        @BindView(R.id.reply_content1)
        TextView mReplyContent1;
        @BindView(R.id.reply1)
        RelativeLayout mReply1;
        @BindView(R.id.reply_head2)
        RoundedImageView mReplyHead2;
        @BindView(R.id.reply_name2)
        TextView mReplyName2;
        @BindView(R.id.huifu2)
        TextView mHuifu2;
        @BindView(R.id.other_name2)
        TextView mOtherName2;
        @BindView(R.id.reply_time2)
        TextView mReplyTime2;
        @BindView(R.id.reply_content2)
        TextView mReplyContent2;
        @BindView(R.id.reply2)
        RelativeLayout mReply2;
        @BindView(R.id.see_all_replys)
        TextView mSeeAllReplys;
        @BindView(R.id.rl_see_all_replys)
        RelativeLayout mRlSeeAllReplys;
        @BindView(R.id.reply)
        LinearLayout mReply;
        @BindView(R.id.relpys_with)
        RelativeLayout mRelpysWith;
        @BindView(R.id.vip_level) ImageView mVipLevel;   //vip等级

        ViewHolder(View view) {
            // The Unbinder returned here is not kept, so these fields keep their views for as long
            // as the holder lives.
            ButterKnife.bind(this, view);
        }
    }
}
