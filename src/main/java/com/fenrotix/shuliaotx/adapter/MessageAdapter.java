/*
 * Fills a list of comments, each showing up to two replies, from a list of RepliesUserBean, and
 * lets the user like or unlike a comment. setData swaps in the list and refreshes. getView
 * recycles one row layout through a ViewHolder, loads avatars with Glide, renders text through
 * SpanStringUtils, and attaches click handlers that capture the row position. Tapping the like
 * count runs oplike, which signs a request, posts it through PostUtil and, on code 200, flips the
 * bean's like state and count on the UI thread. mData is shared by getView and those callbacks, so
 * the bean list is both the display source and where like changes are stored.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.AllMessageActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount treats null as empty, so the list shows no rows.
     */
    private List<RepliesUserBean> mData;
    /**
     * Request code for the AllMessageActivity launch, so the hosting Activity can tell that result
     * apart in onActivityResult.
     */
    private final int RePLYS_REQUEST = 3333;
    /**
     * An Activity rather than a plain Context, because rows start activities for a result and the
     * network callback posts UI work with runOnUiThread.
     */
    private Activity mContext;
    /**
     * Reused by getView and the like callback; each use fetches a fresh drawable before touching
     * it, so no state carries over between rows.
     */
    private Drawable img_on;
    /**
     * Set on each like request to the current time in milliseconds as text, e.g. 12345 ms becomes
     * "12345".
     */
    private String timestamp;
    /**
     * Sent as aid with every like request and passed to AllMessageActivity; it is fixed for the
     * adapter's life.
     */
    private String mAid;

    public MessageAdapter(Activity context, String aid) {
        this.mContext = context;
        mAid = aid;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list appear on the next
     * redraw; notifyDataSetChanged makes the list view rebuild its visible rows.
     */
    public void setData(List<RepliesUserBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

   // 表明有几项
    @Override
    public int getCount() {
        // Null and empty both give zero rows; any other size is the row count.
        if (mData == null) {
            return 0;
        } else if (mData.size() == 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Positions come from the list view and are expected to lie in 0..size-1.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return i;
    }

    /**
     * Binds one comment row. Every part the row can show is set again on each call, because a
     * recycled convertView still carries the previous row's texts, images and listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; the holder is kept in the view's tag so a
        // recycled row skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty avatar shows the touxiang drawable; a failed load falls back to it too.
        if (!TextUtils.isEmpty(mData.get(position).getAvatar())) {
            //加载评论者头像
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mCommentHead);
        } else {
            // Loading the placeholder through Glide instead of setting it directly replaces any
            // pending request on a recycled image view, so an older avatar cannot land in this
            // row.
            Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mCommentHead);
        }
        // The listener is replaced on every bind, so the captured position is always the row
        // currently shown in this view.
        viewHolder.mCommentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData == null) {
                    return;
                }
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());

            }
        });
        // Fake bold makes the paint draw the name thicker without needing a bold typeface.
        viewHolder.mCommentName.getPaint().setFakeBoldText(true);
        viewHolder.mCommentName.setText(mData.get(position).getNick_name());
        viewHolder.mCommentTime.setText(mData.get(position).getCtime());
        viewHolder.mCommentZhiye.setText(mData.get(position).getDepartment());
        viewHolder.mCommentSchool.setText(mData.get(position).getCollege());
        // Likes is a string holding a number; the like callback later parses it with
        // Integer.parseInt.
        viewHolder.mCommentLikeCount.setText(mData.get(position).getLikes());
        viewHolder.mCommentContent.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mCommentContent, mData.get(position).getComment()));
        // A like status of exactly "1" shows the selected icon; any other value, including null,
        // shows the normal one.
        img_on = mContext.getResources().getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
        // 这一步必须要做,否则不会显示.
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        //画图设置(left, top, right, bottom),不想要删掉
        viewHolder.mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);
        // With no replies, the reply container and both reply rows are hidden.
        if (mData.get(position).getReplyData() == null || mData.get(position).getReplyData().size() == 0) {
            viewHolder.mReply.setVisibility(View.GONE);
            viewHolder.mReply1.setVisibility(View.GONE);
            viewHolder.mReply2.setVisibility(View.GONE);
        } else {
            //查看全部回复
            int size = mData.get(position).getReplyData().size();
            // Branches on the reply count: 1 shows only the first reply row, 2 shows both, and 3
            // or more also shows the see-all row. The first reply is filled after the switch in
            // every case.
            switch (size) {
//                只有一条回复
                case 1:
                    // The second reply row is hidden here, so leftover contents from a recycled
                    // row stay out of sight and need no reset.
                    viewHolder.mRlSeeAllReplys.setVisibility(View.GONE);
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.GONE);
                    break;
//                只有两条回复
                case 2:
                    viewHolder.mRlSeeAllReplys.setVisibility(View.GONE);
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.VISIBLE);
                    // The second reply, at index 1, gets the same avatar fallback as the comment.
                    if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar())) {
                        Glide.with(mContext).load(mData.get(position).getReplyData().get(1).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    } else {
                        Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    }
                    // Null nick and target names are shown as empty strings.
                    viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                    viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                    viewHolder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());
                    String s = mData.get(position).getReplyData().get(1).getComment();
                    viewHolder.mReplyContent2.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mReplyContent2, s));
                    break;
                // With three or more replies only the first two are drawn here; the rest are
                // reached through the see-all row.
                default:
                    viewHolder.mRlSeeAllReplys.setVisibility(View.VISIBLE);
                    // The label shows the full count, e.g. 5 replies gives 查看全部5条回复.
                    viewHolder.mSeeAllReplys.setText("查看全部" + mData.get(position).getReplyData().size() + "条回复");
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar())) {
                        Glide.with(mContext).load(mData.get(position).getReplyData().get(1).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    } else {
                        Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    }
                    viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                    viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                    viewHolder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());
                    String s1 = mData.get(position).getReplyData().get(1).getComment();
                    viewHolder.mReplyContent2.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mReplyContent2,s1));
                    break;
            }
            //第一条回复
            if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(0).getAvatar())) {
                // Index 0 exists on every path that reaches here, since the else branch is only
                // taken when the size is at least 1.
                Glide.with(mContext).load(mData.get(position).getReplyData().get(0).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead1);
            } else {
                Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead1);
            }

            viewHolder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() : "");
            viewHolder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() : "");
            viewHolder.mReplyTime1.setText(mData.get(position).getReplyData().get(0).getCtime());
            String s = mData.get(position).getReplyData().get(0).getComment();
            viewHolder.mReplyContent1.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mReplyContent1,s));
        }
        //回复
        viewHolder.mRelpysWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AllMessageActivity for the tapped comment, whatever its reply count.
                Intent intent = new Intent(mContext, AllMessageActivity.class);
                intent.putExtra("aid", mAid);
                // The whole bean travels as a Serializable extra, so RepliesUserBean must
                // implement Serializable or this cast throws.
                intent.putExtra("reply", (Serializable) mData.get(position));
                // Started for a result so the hosting Activity receives the outcome under
                // RePLYS_REQUEST.
                mContext.startActivityForResult(intent, RePLYS_REQUEST);
            }
        });
        //点赞/取消点赞
        viewHolder.mCommentLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("xie", "rid=" + mData.get(position).getRid() + " uid=" + mData.get(position).getUid() + " msid=" + mAid);
                // The tapped view itself is passed on so the response handler can update that
                // TextView's count and icon directly.
                oplike(mData.get(position).getRid(), mAid, v,position);
            }
        });
        return convertView;
    }

    /**
     * 点赞和取消点赞
     */
    private void oplike(String rid, String aid, final View view,final int position) {
        // Builds the parameters, signs them and posts them. The row changes only after the server
        // answers 200, so a failed or refused request leaves the shown like state as it was.
        Date d = new Date();
        timestamp = d.getTime() + "";
        //准备好参数:键值对
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("rid", rid);
        hashMap.put("aid", aid);
        // Shared parameters from MyApp are merged after this request's own keys, so a shared key
        // with the same name would overwrite timestamp, rid or aid.
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        // The signature is computed over every entry added so far and is added last. It is
        // therefore not part of its own input, and any parameter put in after this line would not
        // be covered by it.
        hashMap.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported through MobclickAgent; the row is
                // left untouched.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the whole text is kept in str for
                // logging and parsing.
                String str = response.body().string();
                LogUtil.d("点赞/取消点赞 str=" + str);
                call.cancel();
                // An empty body is ignored; anything else is expected to be a JSON object with a
                // code field.
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement element = jsonParser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "点赞/取消点赞 code=" + element.toString());
                    // toString keeps the JSON text form, so a numeric code 200 becomes "200" and
                    // matches the first case.
                    String code = element.toString();
                    switch (code) {
                        case "200":
                            // Views may only be changed on the main thread, so each branch posts
                            // its work with runOnUiThread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView textView = (TextView) view;
                                    // Toggles on the stored status: "1" becomes "0" with one like
                                    // removed; anything else becomes "1" with one added, e.g.
                                    // likes "5" turns into "6". Likes must hold decimal integer
                                    // text for parseInt.
                                    if ("1".equals(mData.get(position).getLikeStatus())) {
                                        mData.get(position).setLikeStatus("0");

                                        mData.get(position).setLikes((Integer.parseInt(mData.get(position).getLikes()) - 1) + "");
                                    } else {
                                        mData.get(position).setLikeStatus("1");

                                        mData.get(position).setLikes((Integer.parseInt(mData.get(position).getLikes()) + 1) + "");
                                    }
                                    // The bean was updated first, so a later getView redraw of
                                    // this row shows the same count and icon.
                                    textView.setText(mData.get(position).getLikes());
                                    Resources resources = mContext.getResources();
                                    img_on = resources.getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                    // 这一步必须要做,否则不会显示.
                                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                    //画图设置(left, top, right, bottom),不想要删掉
                                    textView.setCompoundDrawables(null, null, img_on, null);
                                }
                            });

                            break;
                        // Code 4343 hands off to DialogUtil.loginFailure; nothing in the row
                        // changes.
                        case "4343":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mContext);
                                }
                            });
                            break;
                        // Code 8001 shows a one-button notice and leaves the like state unchanged.
                        case "8001":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(mContext, "知道了",
                                            "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });

                            break;
                        // Code 8004 shows a two-button dialog whose second button opens
                        // IntroduceActivity with the id extra set below.
                        case "8004":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog(mContext, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            });

                            break;
                        // Any other code leaves the row unchanged.
                        default:
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            break;
                    }
                }

            }
        };
        //执行请求,真正执行请求的代码都封装在PostUtil中,传入url、回调对象callback和参数
        PostUtil.onPost(mContext, "api/activity/replyLike", callback, hashMap);
    }
    /**
     * Holds one row's widgets; the BindView ids must exist in item_topic_reply, since binding
     * throws on a missing id.
     */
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

        ViewHolder(View view) {
            // Fills every annotated field from the given row view when the holder is created.
            ButterKnife.bind(this, view);
        }

    }
}
