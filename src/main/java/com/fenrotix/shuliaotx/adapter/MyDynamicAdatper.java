/*
 * Shows a user's own posts as a sectioned list: each entry of mData is a section whose header
 * shows its time and whose rows are that section's posts. setData replaces the list and refreshes,
 * and getItemView builds or recycles a row, fills it from the post and attaches click handlers
 * that read the same mData by section and position. Tapping like calls oplike, and tapping delete
 * asks for confirmation before opDelete runs. Both send a signed request and, on the response,
 * change mData or show a dialog on the UI thread. A like updates the tapped view in place, while a
 * delete removes the row and calls setData again.
 */
package com.fenrotix.shuliaotx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenrotix.shuliaotx.bean.MyStatusesBean;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.TimeUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyStaggeredGridLayoutManager;
import com.fenrotix.shuliaotx.view.SectionedBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyDynamicAdatper extends SectionedBaseAdapter{

    /**
     * Used for inflating, loading images, starting activities and showing dialogs; the casts in
     * the click and response handlers require it to be an Activity.
     */
    private Context mContext;
    private String mUid;
    /**
     * One element per section, and each element's getList holds that section's posts. The like and
     * delete responses change this list in place, so it is the same list object that was passed to
     * setData.
     */
    private List<MyStatusesBean.DataBean> mData;


    public MyDynamicAdatper(Context context) {
        mContext = context;
    }

    /**
     * Stores the reference without copying and asks the list to redraw; opDelete calls it again
     * with the same list after removing a row.
     */
    public void setData(List<MyStatusesBean.DataBean> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // A null list counts as zero sections.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Unlike getSectionCount this has no null guard, so it needs setData to have stored a list
        // and each section's getList to be non-null.
        return mData.get(section).getList().size();
    }
    @Override
    public Object getItem(int section, int position) {
        // Rows are not looked up through this or getItemId; getItemView reads each post straight
        // from mData.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag. A recycled row reuses the holder
        // from its tag, so every view below must be set again or it keeps the previous post's
        // content.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_quanquan_topic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so the section and position captured here refer
        // to the post now shown in this row.
        viewHolder.mTopic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                // The kind decides which post opens: kinds 1 and 2 open this post, kind 3 opens
                // the reposted post when a repost id and its content are set, and kind 4 opens the reposted post
                // only when its content is present. Any other kind, or a null kind, does nothing
                // here, except that a null kind makes the switch throw.
                String kind = mData.get(section).getList().get(position).getKind(); //1图片,2普通话题，3纯文字转发话题，4评论类型的转发
                switch (kind) {
                    case "1":
                        intent.putExtra("sid", mData.get(section).getList().get(position).getSid());
                        intent.putExtra("kind", mData.get(section).getList().get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "2":
                        intent.putExtra("sid", mData.get(section).getList().get(position).getSid());
                        intent.putExtra("kind", mData.get(section).getList().get(position).getKind());
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        // A null or "0" repost id, or missing repost content, means there is
                        // nothing reposted to open, so the post itself opens.
                        if(mData.get(section).getList().get(position).getRepost_id() == null||"0".equals(mData.get(section).getList().get(position).getRepost_id())||mData.get(section).getList().get(position).getRepost_content() == null){
                            intent.putExtra("sid", mData.get(section).getList().get(position).getSid());
                            intent.putExtra("kind", mData.get(section).getList().get(position).getKind());
                        }else{
                            intent.putExtra("sid", mData.get(section).getList().get(position).getRepost_id());
                            intent.putExtra("kind", mData.get(section).getList().get(position).getRepost_content().getKind());
                        }
                        mContext.startActivity(intent);
                        break;
                    case "4":
                        if(mData.get(section).getList().get(position).getRepost_content() != null){
                            intent.putExtra("sid", mData.get(section).getList().get(position).getRepost_id());
                            intent.putExtra("kind", mData.get(section).getList().get(position).getRepost_content().getKind());
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        });
        // Name, avatar, gender, age, department, college, time, likes and replies all come
        // straight from the post at this section and position.
        viewHolder.mQuanquanTopicName.setText(mData.get(section).getList().get(position).getNick_name());
        // An empty avatar shows the default image, so a recycled row never keeps the previous
        // user's avatar.
        if(!TextUtils.isEmpty(mData.get(section).getList().get(position).getAvatar())){
            Glide.with(mContext).load(mData.get(section).getList().get(position).getAvatar()).error(R.drawable.touxiang).into(viewHolder.mQuanquanTopicHead);
        }else{
            Glide.with(mContext).load(R.drawable.touxiang).into(viewHolder.mQuanquanTopicHead);
        }
        Resources resources = mContext.getResources();
        // The gender icon sits to the left of the age text. Gender "1" picks the boy icon and
        // selects the container, and any other non-null value picks the girl icon and deselects
        // it. setBounds uses the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already set.
        if(mData.get(section).getList().get(position).getGender() != null){
            img_off = resources.getDrawable(mData.get(section).getList().get(position).getGender().equals("1") ? R.drawable.boy : R.drawable.girl);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            viewHolder.mQuanquanTopicAge.setCompoundDrawables(img_off, null, null, null);
            viewHolder.mLlQuanquanTopicAge.setSelected(mData.get(section).getList().get(position).getGender().equals("1"));
        }

        // Appending an empty string turns the age into text before setText.
        viewHolder.mQuanquanTopicAge.setText(mData.get(section).getList().get(position).getAge()+"");

        viewHolder.mQuanquanTopicZhiye.setText(mData.get(section).getList().get(position).getDepartment());
        viewHolder.mQuanquanTopicSchool.setText(mData.get(section).getList().get(position).getCollege());

        viewHolder.mQuanquanTopicTime.setText(TimeUtil.getStmpDate(mData.get(section).getList().get(position).getStamp()));

        viewHolder.mQuanquanTopicLike.setText(mData.get(section).getList().get(position).getLikes());
        // The like icon is drawn to the right of the count. likeStatus "1" shows the selected
        // icon, and anything else, null included, shows the normal one.
        img_on = mContext.getResources().getDrawable("1".equals(mData.get(section).getList().get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        viewHolder.mQuanquanTopicLike.setCompoundDrawables(null, null, img_on, null);
        // oplike receives the tapped view so a successful response can update this text and icon
        // directly.
        viewHolder.mQuanquanTopicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oplike(mData.get(section).getList().get(position).getSid(), mData.get(section).getList().get(position).getUid(), mData.get(section).getList().get(position).getKind(), v, section, position);
            }
        });

        viewHolder.mQuanquanTopicDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request lives in the Runnable from getRunnable, which is handed to
                // the dialog, so it is sent only when the dialog runs that Runnable.
                DialogUtil.showDialog((Activity) mContext, "取消", "确定", "确定删除吗?", getRunnable(section, position));
            }
        });

        viewHolder.mQuanquanTopicInformation.setText(mData.get(section).getList().get(position).getReplies());

        // One picture gets a one-column grid and more than one a three-column grid; for example,
        // two pictures still use three columns. A new layout manager and adapter are set on every
        // bind because the recycled grid may still hold another post's pictures.
        if(mData.get(section).getList().get(position).getPic() != null && mData.get(section).getList().get(position).getPic().size() > 0){
            viewHolder.mQuanquanTopicPic.setVisibility(View.VISIBLE);
            if(mData.get(section).getList().get(position).getPic().size() == 1){
                layoutManager3 = new MyStaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
            }else{
                layoutManager3 = new MyStaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
            }
            viewHolder.mQuanquanTopicPic.setLayoutManager(layoutManager3);
            viewHolder.mQuanquanTopicPic.setAdapter(new TopicPicAdapter(mContext, mData.get(section).getList().get(position).getPic()));
        }else{
            viewHolder.mQuanquanTopicPic.setVisibility(View.GONE);
        }

        // This switch chooses which text views show. Kind 1 shows only the comment text, and kind
        // 2 shows title and content. Kind 3 shows the title, and the content only when it is
        // non-empty. Kind 4 shows the comment plus the forward block. Kinds 1 to 3 hide the
        // forward block, so a recycled row does not keep it.
        String kind = mData.get(section).getList().get(position).getKind();//1图片,2普通话题，3纯文字转发话题，4评论类型的转发
        switch (kind) {
            case "1":
                viewHolder.mComment.setVisibility(View.VISIBLE);
                viewHolder.mForward.setVisibility(View.GONE);
                viewHolder.mTopicTitle.setVisibility(View.GONE);
                viewHolder.mTopicContext.setVisibility(View.GONE);
                viewHolder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mComment, mData.get(section).getList().get(position).getContent()));
                break;
            case "2":
                viewHolder.mComment.setVisibility(View.GONE);
                viewHolder.mForward.setVisibility(View.GONE);
                viewHolder.mTopicTitle.setVisibility(View.VISIBLE);
                viewHolder.mTopicContext.setVisibility(View.VISIBLE);
                viewHolder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mTopicTitle, mData.get(section).getList().get(position).getTitle()));
                viewHolder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mTopicContext, mData.get(section).getList().get(position).getContent()));
                break;
            case "3":
                viewHolder.mComment.setVisibility(View.GONE);
                viewHolder.mForward.setVisibility(View.GONE);
                viewHolder.mTopicTitle.setVisibility(View.VISIBLE);
                viewHolder.mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mTopicTitle, mData.get(section).getList().get(position).getTitle()));
                if(mData.get(section).getList().get(position).getContent() == null || "".equals(mData.get(section).getList().get(position).getContent())){
                    viewHolder.mTopicContext.setVisibility(View.GONE);
                }else{
                    viewHolder.mTopicContext.setVisibility(View.VISIBLE);
                    viewHolder.mTopicContext.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mTopicContext, mData.get(section).getList().get(position).getContent()));
                }
                break;
            case "4":
                viewHolder.mComment.setVisibility(View.VISIBLE);
                viewHolder.mForward.setVisibility(View.VISIBLE);
                viewHolder.mTopicTitle.setVisibility(View.GONE);
                viewHolder.mTopicContext.setVisibility(View.GONE);
                // Kind 4 hides the post's own picture grid even if the block above just showed it,
                // so only the reposted post's pictures appear.
                viewHolder.mQuanquanTopicPic.setVisibility(View.GONE);
                viewHolder.mComment.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mComment, mData.get(section).getList().get(position).getContent()));
                if(mData.get(section).getList().get(position).getRepost_content() != null){
                    String kind1 = mData.get(section).getList().get(position).getRepost_content().getKind();
                    // The reposted post's kind picks its preview. Kind 1 shows its pictures in a
                    // three-column grid, or hides the grid when there are none.
                    switch (kind1) {
                        case "1":
                            viewHolder.mForwardTitle.setVisibility(View.GONE);
                            viewHolder.mForwardPic.setVisibility(View.VISIBLE);
                            if (mData.get(section).getList().get(position).getRepost_content().getPic()!=null&&mData.get(section).getList().get(position).getRepost_content().getPic().size()>0){
                                viewHolder.mForwardPic.setVisibility(View.VISIBLE);

                                List<String> data = mData.get(section).getList().get(position).getRepost_content().getPic();
                                layoutManager3 = new MyStaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
                                viewHolder.mForwardPic.setLayoutManager(layoutManager3);
                                viewHolder.mForwardPic.setAdapter(new ForwardTopicPicAdapter(mContext, data));
                            }else{
                                viewHolder.mForwardPic.setVisibility(View.GONE);
                            }
                            break;
                        // Kinds 2 to 4 show only the reposted title. Any other reposted kind
                        // leaves the forward views unchanged.
                        case "2":
                        case "3":
                        case "4":

                            viewHolder.mForwardTitle.setVisibility(View.VISIBLE);
                            viewHolder.mForwardPic.setVisibility(View.GONE);
                            viewHolder.mForwardTitle.setText(SpanStringUtils.getEmotionContent(1, mContext, viewHolder.mForwardTitle, mData.get(section).getList().get(position).getRepost_content().getTitle()));
                            break;
                    }
                }
                break;
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(final int section, View convertView,ViewGroup parent) {
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent with attachToRoot false gives the header the parent's
            // layout parameters without adding it to the parent. The cast needs header_item's root
            // to be a LinearLayout.
            convertView = (LinearLayout) inflater.inflate(R.layout.header_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textItem);
        // The header shows the section's time; a recycled header only has its text replaced.
        textView.setText(mData.get(section).getTime());
        return convertView;
    }
    /**
     * Wraps the delete so the dialog can run it later. The sid is read when the Runnable runs, not
     * when the dialog opens.
     */
    private Runnable getRunnable(final int section, final int position){
        return new Runnable() {
            @Override
            public void run() {
                opDelete(mData.get(section).getList().get(position).getSid(), section, position);
            }
        };
    }
    /**
     * Shared by oplike and opDelete; each call overwrites it with the current time in milliseconds
     * before building its parameters.
     */
    private String timestamp;

    /**
     * Sends one like-toggle request for post sid, owned by receive_uid. The server's answer
     * decides the outcome: only code 200 changes local state, by flipping likeStatus and moving
     * the count by one. The other listed codes open dialogs, and unknown codes change nothing.
     */
    private void oplike(String sid, String receive_uid, final String kind, final View view, final int section, final int position){
        //点赞
        timestamp = new Date().getTime()+"";

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("timestamp", timestamp);
        parmas.put("sid", sid);
        parmas.put("receive_uid", receive_uid);
        parmas.put("kind", kind);
        // The app's common parameters are merged after the request fields, so a key present in
        // both takes the common value.
        parmas.putAll(MyApp.getHashMap());
        // The signature is computed from the map as it stands at this point, so it must be added
        // last to cover every other entry.
        parmas.put("sys_sign", StringUtil.getSys_sign(parmas));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs, cancels the call and reports the message to
                // analytics; the view keeps its old count and icon.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("点赞/取消点赞str " + str);
                call.cancel();
                // An empty body is ignored. Any other body must parse as a JSON object that has a
                // code field.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "点赞/取消点赞 code=" + code.toString());
                    // code.toString() prints the JSON element, so a numeric code 200 matches
                    // "200", while a string code would print with quotes and fall to default.
                    switch (code.toString()) {
                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView tv = (TextView) view;
                                    // The toggle works from the current local state: with
                                    // likeStatus "1" and likes "5" the result is "0" and "4",
                                    // otherwise "1" and "6". likes must hold a decimal integer,
                                    // because Integer.parseInt throws on anything else.
                                    String likeStatus = mData.get(section).getList().get(position).getLikeStatus();
                                    if ("1".equals(likeStatus)) {
                                        mData.get(section).getList().get(position).setLikeStatus("0");
                                        mData.get(section).getList().get(position).setLikes(Integer.parseInt(mData.get(section).getList().get(position).getLikes()) - 1 + "");
                                    } else {
                                        mData.get(section).getList().get(position).setLikeStatus("1");
                                        mData.get(section).getList().get(position).setLikes(Integer.parseInt(mData.get(section).getList().get(position).getLikes()) + 1 + "");
                                    }
                                    // Only the tapped view is updated, with no full refresh. mData
                                    // was changed as well, so the next bind of this row shows the
                                    // same values.
                                    tv.setText(mData.get(section).getList().get(position).getLikes());
                                    Resources resources = mContext.getResources();
                                    img_on = resources.getDrawable("1".equals(mData.get(section).getList().get(position).getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                    tv.setCompoundDrawables(null, null, img_on, null);
                                }
                            });
                            break;
                        case "4343":
                            //没登录过，返回登录界面
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure((Activity) mContext);
                                }
                            });

                            break;
                        //禁言
                        case "8001":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1((Activity) mContext, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        //诚信度太低
                        case "8004":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog((Activity) mContext, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent((Activity) mContext, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            ((Activity) mContext).startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        // Unknown codes post an empty task, so nothing visible happens.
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
        // Hands the signed parameters and the callback to PostUtil for the api/users/oplike
        // endpoint.
        PostUtil.onPost(mContext, "api/users/oplike", callback, parmas);
    }
    /**
     * Reused across rows; every bind that uses it assigns a new instance first, so it carries
     * nothing from one row to the next.
     */
    private MyStaggeredGridLayoutManager layoutManager3;
    /**
     * Holds the last gender icon loaded; it is written and read within one bind.
     */
    private Drawable img_off;
    /**
     * Holds the last like icon loaded; it is written both by getItemView and by the like response.
     */
    private Drawable img_on;

    /**
     * Searches the sections in order and removes the first list entry equal to item. If that
     * empties the section, the section is removed too. Nothing changes when item is not found, for
     * example after an earlier response already removed it.
     */
    private void removeItem(Object item) {
        for (int i = 0; i < mData.size(); i++) {
            List<?> list = mData.get(i).getList();
            int index = list.indexOf(item);
            if (index >= 0) {
                list.remove(index);
                if (list.size() == 0) {
                    mData.remove(i);
                }
                return;
            }
        }
    }

    private void opDelete(String sid, final int section, final int position) {
        // Captured before the request, so the response handler works with the post object itself
        // rather than with a section and position.
        final Object item = mData.get(section).getList().get(position);
        timestamp = new Date().getTime()+"";

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("timestamp", timestamp);
        parmas.put("sid", sid);
        // Same order as oplike: the common parameters are merged after sid, and the signature is
        // computed last over the whole map.
        parmas.putAll(MyApp.getHashMap());
        parmas.put("sys_sign", StringUtil.getSys_sign(parmas));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs, cancels and reports to analytics; the row stays in
                // the list.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mContext, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("删除话题str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "删除话题 code=" + code.toString());
                    // Both 200 and 201 remove the row locally. A 201 answer means the post is
                    // already gone on the server, so the list is brought in line with the server
                    // either way. Any other code except 4343 only shows a failure toast.
                    switch (code.toString()) {
                        case "200":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    // Removing the last row of a section also removes the section,
                                    // so no header is left without rows. The row is found again by
                                    // identity, so an earlier removal does not shift it.
                                    removeItem(item);
                                    setData(mData);
                                }
                            });
                            break;
                        case "201":
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该话题不存在或已被删除");
                                    removeItem(item);
                                    setData(mData);
                                }
                            });
                            break;
                        case "4343":
                            //没登录过，返回登录界面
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
                                    ToastUtil.show("删除失败");
                                }
                            });
                            break;
                    }
                }
            }
        };
        // Hands the signed parameters and the callback to PostUtil for the api/users/opDelete
        // endpoint.
        PostUtil.onPost(mContext, "api/users/opDelete", callback, parmas);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills its fields through the
     * MyDynamicAdatper$ViewHolder_ViewBinding class, which throws if item_quanquan_topic lacks any
     * of these ids.
     */
    static class ViewHolder {
        //头部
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
        LinearLayout mTopic2;


        /**
         * Binding happens in the constructor, so every field is set once the holder exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
