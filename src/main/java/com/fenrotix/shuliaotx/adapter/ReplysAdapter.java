/*
 * Feeds a ListView-style list of comment rows, each showing the commenter, the comment, its like
 * count and up to two inline replies. setData swaps in the row list and triggers a redraw. getView
 * reuses a ViewHolder stored as the row's tag, fills it from the RepliesUserBean at that position
 * and attaches click listeners. The like listener calls oplike, which posts a signed request and,
 * on a 200 code, flips the row's like state and count in mData and repaints the clicked view on
 * the UI thread. The reply area's listener opens TopicAllReplysActivity for result with the post
 * ids and the whole row bean; mLzUid, mKind and mSid come from the constructor and are shared by
 * every row.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.ui.TopicAllReplysActivity;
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

public class ReplysAdapter extends BaseAdapter {
    private Activity mContext;
    private List<RepliesUserBean> mData;
    /**
     * Request code passed with startActivityForResult; the result comes back to mContext's
     * onActivityResult, not to this adapter.
     */
    private final int RePLYS_REQUEST = 3333;

    /**
     * mLzUid must be non-null, because getView calls equals on it for every row and reply to
     * decide the "(楼主)" suffix.
     */
    public ReplysAdapter(Activity mContext, String mSid, String mKind, String mLzUid) {
        this.mContext = mContext;
        this.mSid = mSid;
        this.mKind = mKind;
        this.mLzUid = mLzUid;
    }

    /**
     * Post id sent both to the like endpoint and to the all-replies screen.
     */
    private String mSid;
    /**
     * Compared against "3" in each name check; any other value also requires a non-empty uid
     * before the suffix is added.
     */
    private String mKind;
    private String mLzUid;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next notifyDataSetChanged.
     */
    public void setData(List<RepliesUserBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position until setData
        // supplies data.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads mData directly, so it needs setData to have run with a list covering position.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and binds a new row only when the list view offers no recycled one; otherwise
        // the holder stored as the tag is reused and the Butter Knife lookups are skipped.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //头像
        if (!TextUtils.isEmpty(mData.get(position).getAvatar()))
            Glide.with(mContext).load(mData.get(position).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mCommentHead);
        else
            Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mCommentHead);
        //头像点击
        viewHolder.mCommentHead.setOnClickListener(new View.OnClickListener() {
            // Listeners are replaced on every bind, so a recycled row always opens the user at the
            // position it currently shows.
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                IntoHomeUtil.getUserData(mContext, mData.get(position).getUid());
            }
        });
        viewHolder.mCommentName.getPaint().setFakeBoldText(true);

        //名字
        if (mLzUid.equals(mData.get(position).getNmuid()) && ("3".equals(mKind) ||  // 如果是话题
                (!"3".equals(mKind) && !"".equals(mData.get(position).getUid())))) { // 不是话题并且有user
            // The suffix is added when the commenter's nmuid equals mLzUid and either mKind is "3"
            // or uid is non-empty; for mKind "2", a matching nmuid with uid "" gives the plain
            // name. A null nick name shows as an empty string, without the suffix.
            viewHolder.mCommentName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() + "(楼主)" : "");
        } else {
            viewHolder.mCommentName.setText(mData.get(position).getNick_name() != null ? mData.get(position).getNick_name() : "");
        }
        //时间
        viewHolder.mCommentTime.setText(mData.get(position).getCtime());
        //专业
        viewHolder.mCommentZhiye.setText(mData.get(position).getDepartment());
        //学校
        viewHolder.mCommentSchool.setText(mData.get(position).getCollege());
        //点赞数
        viewHolder.mCommentLikeCount.setText(mData.get(position).getLikes());
        //内容
        viewHolder.mCommentContent.setText(mData.get(position).getComment());

        // 点赞未点赞
        if ("1".equals(mData.get(position).getLikeStatus())) { // 已点赞
            // img_on is a field shared with the like callback; it only holds the latest icon, and
            // each use reloads it first.
            img_on = mContext.getResources().getDrawable(R.drawable.icon_quanquan_zan_selected);
        } else {                                                 // 未点赞
            img_on = mContext.getResources().getDrawable(R.drawable.icon_quanquan_zan_normal);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's own minimum size first.
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        viewHolder.mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);
        // 是否有回复内容
        if (mData.get(position).getReplyData() == null || mData.get(position).getReplyData().size() == 0) {// 无
            // A row with no reply entries hides the whole reply block.
            viewHolder.mReply.setVisibility(View.GONE);
            viewHolder.mReply1.setVisibility(View.GONE);
            viewHolder.mReply2.setVisibility(View.GONE);
        } else {
            // 是否有第二条回复
            switch (mData.get(position).getHfnum()) {

                // hfnum, the total reply count as text, picks the layout: "1" shows only reply 1,
                // "2" shows both, and any other value shows both plus the see-all link. replyData
                // must hold at least as many entries as are shown, because index 1 is read without
                // a size check.
                case "1":
                    viewHolder.mRlSeeAllReplys.setVisibility(View.GONE);
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.mRlSeeAllReplys.setVisibility(View.GONE);
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.VISIBLE);

                    //2头像
                    if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar()))
                        Glide.with(mContext).load(mData.get(position).getReplyData().get(1).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    else
                        Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead2);

                    //2 回复名字
                    if (mLzUid.equals(mData.get(position).getReplyData().get(1).getNmuid()) && ("3".equals(mKind) ||  // 如果是话题
                            (!"3".equals(mKind) && !"".equals(mData.get(position).getReplyData().get(1).getUid())))) { // 不是话题并且有user
                        viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() + "(楼主)" : "");
                    } else {
                        viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                    }

                    //2 其他名字
                    if (mLzUid.equals(mData.get(position).getReplyData().get(1).getReply_nmuid()) && ("3".equals(mKind) ||  // 如果是话题
                            (!"3".equals(mKind) && !"".equals(mData.get(position).getReplyData().get(1).getReply_uid())))) { // 不是话题并且有user
                        viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() + "(楼主)" : "");
                    } else {
                        viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                    }

                    //2 时间
                    viewHolder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());

                    //2 回复内容
                    viewHolder.mReplyContent2.setText(mData.get(position).getReplyData().get(1).getComment());
                    break;
                default:
                    // For example, hfnum "5" shows the link text 查看全部5条回复 under the first two
                    // replies.
                    viewHolder.mRlSeeAllReplys.setVisibility(View.VISIBLE);
                    //txt 查看全部N条回复
                    viewHolder.mSeeAllReplys.setText("查看全部" + mData.get(position).getHfnum() + "条回复");
                    viewHolder.mReply.setVisibility(View.VISIBLE);
                    viewHolder.mReply1.setVisibility(View.VISIBLE);
                    viewHolder.mReply2.setVisibility(View.VISIBLE);

                    //2头像
                    if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(1).getAvatar()))
                        Glide.with(mContext).load(mData.get(position).getReplyData().get(1).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead2);
                    else
                        Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead2);


                    //2 回复名字
                    if (mLzUid.equals(mData.get(position).getReplyData().get(1).getNmuid()) && ("3".equals(mKind) ||  // 如果是话题
                            (!"3".equals(mKind) && !"".equals(mData.get(position).getReplyData().get(1).getUid())))) { // 不是话题并且有user
                        viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() + "(楼主)" : "");
                    } else {
                        viewHolder.mReplyName2.setText(mData.get(position).getReplyData().get(1).getNick_name() != null ? mData.get(position).getReplyData().get(1).getNick_name() : "");
                    }

                    //2 其他名字
                    if (mLzUid.equals(mData.get(position).getReplyData().get(1).getReply_uid())) {
                        // In this branch only reply_uid is compared with mLzUid, without the mKind
                        // and reply_nmuid checks used in case "2".
                        viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() + "(楼主)" : "");
                    } else {
                        viewHolder.mOtherName2.setText(mData.get(position).getReplyData().get(1).getReply_name() != null ? mData.get(position).getReplyData().get(1).getReply_name() : "");
                    }

                    //2 时间
                    viewHolder.mReplyTime2.setText(mData.get(position).getReplyData().get(1).getCtime());

                    //2 回复内容
                    viewHolder.mReplyContent2.setText(mData.get(position).getReplyData().get(1).getComment());
                    break;

            }
            //1头像
            if (!TextUtils.isEmpty(mData.get(position).getReplyData().get(0).getAvatar()))
                Glide.with(mContext).load(mData.get(position).getReplyData().get(0).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mReplyHead1);
            else
                Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mReplyHead1);


            //1 回复名字
            if (mLzUid.equals(mData.get(position).getReplyData().get(0).getNmuid()) && ("3".equals(mKind) ||  // 如果是话题
                    (!"3".equals(mKind) && !"".equals(mData.get(position).getReplyData().get(0).getUid())))) { // 不是话题并且有user
                // Reply 1 is filled after the switch for every non-empty case, so replyData needs
                // at least one entry. The reply name and the addressee name use the same suffix
                // rule as the comment name, applied to nmuid/uid and reply_nmuid/reply_uid
                // respectively.
                viewHolder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() + "(楼主)" : "");
            } else {
                viewHolder.mReplyName1.setText(mData.get(position).getReplyData().get(0).getNick_name() != null ? mData.get(position).getReplyData().get(0).getNick_name() : "");
            }

            //1 其他名字
            if (mLzUid.equals(mData.get(position).getReplyData().get(0).getReply_nmuid()) && ("3".equals(mKind) ||  // 如果是话题
                    (!"3".equals(mKind) && !"".equals(mData.get(position).getReplyData().get(0).getReply_uid())))) { // 不是话题并且有user
                viewHolder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() + "(楼主)" : "");
            } else {
                viewHolder.mOtherName1.setText(mData.get(position).getReplyData().get(0).getReply_name() != null ? mData.get(position).getReplyData().get(0).getReply_name() : "");
            }

            //1 时间
            viewHolder.mReplyTime1.setText(mData.get(position).getReplyData().get(0).getCtime());

            //1 回复内容
            viewHolder.mReplyContent1.setText(mData.get(position).getReplyData().get(0).getComment());

        }
        viewHolder.mCommentLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was last bound.
                LogUtil.d("rid=" + mData.get(position).getRid() + " uid=" + mData.get(position).getUid() + " msid=" + mSid);
                // The commenter's uid is sent as receive_uid.
                oplike(mData.get(position).getRid(), mData.get(position).getUid(), mSid, v, position);
            }
        });
        // The whole reply area opens the full reply thread.
        viewHolder.mRelpysWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看全部回复
                LogUtil.d("position=" + position);
                Intent it = new Intent(mContext, TopicAllReplysActivity.class);
                it.putExtra("uid", mLzUid);
                it.putExtra("sid", mSid);
                it.putExtra("kind", mKind);
                it.putExtra("rkind", mData.get(position).getRkind());
                it.putExtra("rid", mData.get(position).getRid());
                // The cast requires RepliesUserBean to be Serializable; the opened screen receives
                // a serialized copy, not this list's object.
                it.putExtra("reply", (Serializable) mData.get(position));
                mContext.startActivityForResult(it, RePLYS_REQUEST);
            }
        });
        return convertView;
    }

    /**
     * The request carries no desired state, and on success the local state is flipped from
     * whatever mData holds at that moment.
     */
    private void oplike(String rid, String receive_uid, final String sid, final View v, final int position) {
        // Milliseconds since the epoch, as text; it is stored in a field shared across calls but
        // only read here.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap();
        map.put("timestamp", timestamp);
        map.put("receive_uid", receive_uid);
        map.put("rid", rid);
        map.put("sid", sid);
        // Common parameters from MyApp are merged after this call's own keys, so an equal key from
        // MyApp would replace them.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every parameter except itself, so it must run after all
        // puts and before sys_sign is added.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network failure nothing on screen changes; the error is only logged and
                // reported through MobclickAgent.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body; an empty body skips parsing and leaves the row
                // unchanged.
                String str = response.body().string();
                LogUtil.d("点赞/取消点赞 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser p = new JsonParser();
                    // parse throws for text that is not a JSON object, and code.toString() below
                    // throws if the object has no code member.
                    JsonObject o = p.parse(str).getAsJsonObject();
                    JsonElement code = (o.get("code"));
                    LogUtil.d("xie", "点赞/取消点赞 code=" + code.toString());
                    // toString gives the JSON text of the element, so a numeric 200 matches "200"
                    // while a quoted "200" string would not.
                    switch (code.toString()) {
                        case "200":
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // v is the like-count TextView the click came from, so the
                                    // cast holds.
                                    TextView textView = (TextView) v;
                                    // Flips from the local state: status "1" with likes "5"
                                    // becomes "0" with "4", and status "0" with "5" becomes "1"
                                    // with "6". likes must parse as an int, or parseInt throws on
                                    // the UI thread.
                                    if ("1".equals(mData.get(position).getLikeStatus())) {
                                        mData.get(position).setLikeStatus("0");
                                        mData.get(position).setLikes((Integer.parseInt(mData.get(position).getLikes()) - 1) + "");
                                    } else {
                                        mData.get(position).setLikeStatus("1");
                                        mData.get(position).setLikes((Integer.parseInt(mData.get(position).getLikes()) + 1) + "");
                                    }
                                    textView.setText(mData.get(position).getLikes());
                                    Resources resources = mContext.getResources();

                                    // Reloads the icon for the new state, with the same bounds
                                    // step as in getView.
                                    img_on = resources.getDrawable("1".equals(mData.get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                    textView.setCompoundDrawables(null, null, img_on, null);
                                }
                            });
                            break;
                        // This code hands off to DialogUtil.loginFailure on the UI thread and
                        // leaves the row unchanged.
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

                                }
                            });
                            break;
                    }
                }
            }
        };
        // The request goes through PostUtil with this callback; the row changes only once the
        // callback sees code 200.
        PostUtil.onPost(mContext, "api/users/opReplyLike", callback, map);
    }

    /**
     * Holds one row's views. Its constructor lets Butter Knife fill every field from the row, so
     * the field names must match the binding class.
     */
    class ViewHolder {
        RoundedImageView mCommentHead;
        TextView mCommentName;
        TextView mCommentZhiye;
        TextView mCommentSchool;
        TextView mCommentTime;
        TextView mCommentLikeCount;
        TextView mCommentContent;
        RoundedImageView mReplyHead1;
        TextView mReplyName1;
        TextView mHuifu1;
        TextView mOtherName1;
        TextView mReplyTime1;
        TextView mReplyContent1;
        RelativeLayout mReply1;
        RoundedImageView mReplyHead2;
        TextView mReplyName2;
        TextView mHuifu2;
        TextView mOtherName2;
        TextView mReplyTime2;
        TextView mReplyContent2;
        RelativeLayout mReply2;
        TextView mSeeAllReplys;
        RelativeLayout mRlSeeAllReplys;
        LinearLayout mReply;
        RelativeLayout mRelpysWith;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private String timestamp;
    private Drawable img_on;
}
