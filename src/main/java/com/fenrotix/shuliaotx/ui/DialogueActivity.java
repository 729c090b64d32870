/*
 * Shows a one-to-one private message conversation with the user whose uid arrives in the intent.
 * History is loaded in pages from "api/message/letters" and new messages are sent through
 * "api/message/opSentLetter". Both requests build a parameter map with a timestamp, merge the
 * app-wide map from MyApp and add a sys_sign before posting. Responses are dispatched on the JSON
 * "code", and all UI work is moved to the main thread. The list mData is the one store the adapter
 * shows: history pages are prepended or appended, sent messages are appended after a 200 reply,
 * and pushed messages arrive over EventBus. The cursors mMax_id and mMin_id hold the letter ids of
 * the last and first loaded items and feed the pull-up and pull-down requests.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.DialogueAdapter;
import com.fenrotix.shuliaotx.bean.DialogueBean;
import com.fenrotix.shuliaotx.bean.GreetBean;
import com.fenrotix.shuliaotx.bean.PushBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.receiver.ExpressionEvent;
import com.fenrotix.shuliaotx.receiver.MessageEvent;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogueActivity extends BaseActivity {
    /**
     * Result code handed to setResult when the back button in the title bar is tapped; the
     * hardware back key finishes without it.
     */
    private int DIALOGHE_RESULT = 2;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.content)
    PullToRefreshListView mContent;
    @BindView(R.id.personal)
    RelativeLayout mPersonal;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.anonymity)
    TextView mAnonymity;

    private EmotionMainFragment emotionMainFragment;
    private String mUid = "";
    private String mName;
    private String mIs_read;
    private String mAvatar;
    /**
     * Sent as the "type" parameter of every message from this screen; both the send button and
     * emoji events pass this same value.
     */
    private String type = "0";
    /**
     * Latest page parsed from a history response, kept so the UI runnable can merge it and
     * position the list by its size.
     */
    private List<DialogueBean.DataBean> mDataBeen;
    /**
     * Shared by both request builders and overwritten on each call, so it always holds the
     * timestamp of the most recent request.
     */
    private String timestamp;

    private DialogueAdapter mDialogueAdapter;
    /**
     * The paging mode of the last request started; the response handler reads its own final
     * parameter of the same name, not this field.
     */
    private String refresh = "up";
    /**
     * The conversation shown by the adapter, oldest first. It is handed to the adapter once in
     * onCreate, and every change below is followed by notifyDataSetChanged.
     */
    private List<DialogueBean.DataBean> mData = new ArrayList<>();
    /**
     * Letter id of the last loaded item, passed as max_id on pull-up; empty until the first page
     * arrives.
     */
    private String mMax_id = "";
    /**
     * Letter id of the first loaded item, passed as min_id on pull-down.
     */
    private String mMin_id = "";
    /**
     * Data of the most recent send response, read on the UI thread to decide whether the
     * paid-message notice is shown first.
     */
    private GreetBean.DataBean greetBeanData;
    private boolean mChat;
    /**
     * The inner ListView of the pull-to-refresh wrapper, used to scroll to a given position with
     * setSelection.
     */
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialohue);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, otherwise the bus keeps delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        mContent.setFocusable(true);

        mUid = getIntent().getStringExtra("uid");
        mName = getIntent().getStringExtra("name");
        mIs_read = getIntent().getStringExtra("is_read");
        mAvatar = PreferencesUtils.getString(this, "AVATAR");

        mTvTitle.setText(mName);

        mDialogueAdapter = new DialogueAdapter(this);
        mContent.setAdapter(mDialogueAdapter);
        mDialogueAdapter.setData(mData);
        mListView = mContent.getRefreshableView();

        // Initial load: both cursors are empty and refresh is "up", so the response clears mData
        // and fills it with up to 10 items, using the is_read value from the intent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "up";
                getDialogueList(mUid, "", "", mIs_read, "10",refresh);
            }
        }).start();

        // Pull-down asks for 10 items with min_id set to the first loaded letter id and prepends
        // them. Pull-up asks for 5 with max_id set to the last one and appends them.
        mContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                getDialogueList(mUid, "", mMin_id, "1", "10",refresh);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                getDialogueList(mUid, mMax_id, "", "0", "5",refresh);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter against the 255 character limit. At length 250 it shows 5 in grey, at
                // 260 it shows -5 in red, and at 240 or less it is hidden.
                if (editable != null) {
                    if (editable.length() > 255) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#ff0000"));
                        mCount.setText((255 - editable.length()) + "");
                    } else if (editable.length() > 240) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#434343"));
                        mCount.setText((255 - editable.length()) + "");
                    } else {
                        mCount.setVisibility(View.GONE);
                    }
                }
            }
        });

        initEmotionMainFragment();
    }

    /**
     * 初始化表情面板内容
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        // Tells the emoji fragment which screen hosts it. The ExpressionEvent handler below sends
        // the text that the panel posts.
        bundle.putString("RELY_ON_ACTIVITY", "Dialogue");
        //替换fragment
        //创建修改实例
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // The fragment is given the message list as its content view before it is attached.
        emotionMainFragment.bindToContentView(mContent);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fmt = fm.beginTransaction();

        // The fragment goes into the emoji container and onto the back stack; since onBackPressed
        // finishes the activity, the back key never pops it.
        fmt.replace(R.id.fl_emotionview_main, emotionMainFragment);
        fmt.addToBackStack(null);
        fmt.commit();
    }


    /**
     * 点击返回键直接关闭页面
     */

    public void onBackPressed() {
        // Closes the screen without popping the emoji fragment and without setting
        // DIALOGHE_RESULT, unlike the title bar back button.
        finish();
    }


    /**
     * 处理点击事件
     *
     * @param view
     */
    public void onClick(View view) {
        // Dispatches on the id of the tapped view: open the peer's profile, leave with a result
        // code, or send the typed text.
        switch (view.getId()) {
            case R.id.personal:
                IntoHomeUtil.getUserData(DialogueActivity.this, mUid);
                break;
            case R.id.rl_back:
                setResult(DIALOGHE_RESULT);
                finish();
                break;
            case R.id.anonymity:
                String content = mEditText.getText().toString().trim();
                // Trimmed text must be non-empty and at most 255 characters; the same limit drives
                // the counter in afterTextChanged.
                if (content == null || "".equals(content)) {
                    ToastUtil.show("请输入内容");
                } else if (content.length() > 255) {
                    ToastUtil.show("私信内容不得多于255字");
                } else {
                    // The input is cleared before the request is made, so a failed send does not
                    // restore the text.
                    mEditText.setText("");
                    //发送私信
                    sendDialogue(mUid, content, type);

                    mChat = PreferencesUtils.getBoolean(this, "CHAT", false);
                }
                break;
        }
    }


    /**
     * 判断是否隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN goes through the normal activity dispatch. Other actions go to the
        // window first and fall back to onTouchEvent when it does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. For an EditText at left 0, top 1500, 1080 wide and 120 high, a touch at y 800 gives
     * true; at y 1550 inside the width it gives false. A null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Fills leftTop with the view's position in its window. Edges are exclusive, so a
            // touch exactly on a border counts as outside.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for a new peer, so the new intent replaces the old one before the
        // extras are read again.
        setIntent(intent);

        mUid = getIntent().getStringExtra("uid");
        mName = getIntent().getStringExtra("name");
        mIs_read = getIntent().getStringExtra("is_read");
        mTvTitle.setText(mName);

        LogUtil.d("mName=" + mName);

        // Reloads the new peer's conversation with empty cursors. Refresh "up" with an empty
        // max_id clears the previous peer's messages, and up to 5 items are requested here, not
        // 10.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh = "up";
                getDialogueList(mUid, "", "", mIs_read, "5",refresh);
            }
        });
    }

    /**
     * 接收推送消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        LogUtil.d("到这");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any parse failure is caught below and only logged, so a malformed push
                    // leaves the list unchanged.
                    PushBean pushBean = new Gson().fromJson(event.getMessage(), PushBean.class);

                    // Only type "1" pushes from the peer currently open are shown; messages from
                    // other users are ignored here.
                    if (pushBean != null && "1".equals(pushBean.getType())) {
                        if (mUid.equals(pushBean.getFrom_uid())) {
                            DialogueBean.DataBean dataBean = new DialogueBean.DataBean();
                            dataBean.setUid(pushBean.getFrom_uid());
                            dataBean.setAvatar(pushBean.getAvatar());
                            dataBean.setContent(pushBean.getContent());
                            dataBean.setCtime(pushBean.getSend_time());
                            dataBean.setLetter_id(pushBean.getLetter_id());
                            dataBean.setNick_name(pushBean.getNick_name());
                            //setType  1接收 0 发送
                            dataBean.setType(1);
                            mData.add(dataBean);
                            // Selection is set to the new last index before the adapter is
                            // notified of the added item.
                            mListView.setSelection(mData.size() - 1);
                            mDialogueAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d("数据异常:" + e.toString());
                }
            }
        });

    }

    /**
     * 接受发送的私信
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final ExpressionEvent event) {
        LogUtil.d("到这");
        // Emoji panel output goes straight to sendDialogue, without the empty and 255-length
        // checks the send button applies.
        sendDialogue(mUid, event.getMessage(), type);
    }

    /**
     * 积分不足提醒窗口
     */
    private void jfWindon(){
        // Builds the insufficient points dialog from a custom layout and keeps the shown dialog so
        // both buttons can dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);

        sure.setText("如何获取积分");
        cancel.setText("取消");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText("您的积分已不足");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog show = builder.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DialogueActivity.this, IntroduceActivity.class);
                // Opens the introduction screen with index "3", the page the "how to get points"
                // button leads to.
                intent.putExtra("index", "3");
                startActivity(intent);

                show.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });
    }


    /**
     * 获取私信详情列表
     *
     * @param uid
     * @param max_id
     * @param min_id
     * @param is_read
     */
    private void getDialogueList(String uid, final String max_id, String min_id, String is_read,String count, final String refresh) {
        // The map receives the request fields and the MyApp entries before sys_sign is computed
        // over it, so anything added after that line would not be covered by the signature.
        timestamp = "" + new Date().getTime();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("from_uid", uid);
        hashMap.put("max_id", max_id);
        hashMap.put("min_id", min_id);
        hashMap.put("is_read", is_read);
        hashMap.put("count", count);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/message/letters", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported, and the pull-to-refresh indicator
                // is not completed here.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(DialogueActivity.this, "onFailure" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept and reused for both the
                // code check and the Gson parse.
                String string = response.body().string();
                LogUtil.d("私信详情 str" + string);
                call.cancel();
                if (!"".equals(string)) {
                    JsonParser parser = new JsonParser();
                    JsonElement code = parser.parse(string).getAsJsonObject().get("code");
                    LogUtil.d("xie", "私信详情 code=" + code.toString());

                    // Compares the JSON text of the "code" member, so a numeric 200 matches "200"
                    // but a quoted "200" would fall to the default branch.
                    switch (code.toString()) {
                        case "200":
                            //更新数据
                            try {
                                // Parsing runs on the OkHttp callback thread; only the list
                                // changes are posted to the UI thread.
                                DialogueBean dialogueBean = new Gson().fromJson(string, DialogueBean.class);
                                mDataBeen = dialogueBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the final refresh parameter captured for this
                                        // request, so overlapping requests each keep their own
                                        // mode.
                                        switch (refresh){
                                            case "down":
                                                //下拉刷新
                                                mData.addAll(0, mDataBeen);

                                                mMin_id = mData.get(0).getLetter_id();
                                                break;
                                            case "up":
                                                //上拉刷新
                                                if ("".equals(max_id)) {
                                                    mData.clear();
                                                }
                                                mData.addAll(mDataBeen);

                                                // After appending, both cursors are taken from the
                                                // ends of the whole list. For items with letter ids
                                                // 11..20, max becomes 20 and min 11.
                                                mMax_id = mData.get(mData.size() - 1).getLetter_id();
                                                mMin_id = mData.get(0).getLetter_id();
                                                break;
                                        }

                                        mDialogueAdapter.notifyDataSetChanged();
                                        mContent.onRefreshComplete();
                                        // Positions at the last item of the fetched page. After a
                                        // pull-down that page sits at the front, so this is the
                                        // newest of the newly loaded items.
                                        mListView.setSelection(mDataBeen.size() - 1);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;

                        // An expired login hands control to the shared login failure dialog.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //登录失效
                                    DialogUtil.loginFailure(DialogueActivity.this);

                                }
                            });
                            break;
                        default:
                            // Any other code ends the refresh animation and shows a "no
                            // conversation" toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("没有对话");
                                    mContent.onRefreshComplete();
                                }
                            });
                            break;
                    }

                }
            }
        }, hashMap);
    }


    /**
     * 发送私信
     *
     * @param uid
     */
    private void sendDialogue(String uid, String content, String type) {
        //插入表情
        final String emojiContent = StringUtil.getEmoji(content);

        // Same map-and-sign sequence as the history request, with the emoji-converted content as
        // the message body.
        timestamp = "" + new Date().getTime();
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("receive_uid", uid);
        hashMap.put("content", emojiContent);
        hashMap.put("type", type);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/message/opSentLetter", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(DialogueActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtil.d("发送聊天信息 str=" + string);
                call.cancel();
                if (!"".equals(string)) {
                    JsonParser parser = new JsonParser();
                    JsonElement code = parser.parse(string).getAsJsonObject().get("code");
                    LogUtil.d("发送聊天信息 code=" + code.toString());

                    switch (code.toString()) {
                        case "200":
                            //发送成功
                            try {
                                GreetBean greetBean = new Gson().fromJson(string, GreetBean.class);
                                greetBeanData = greetBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A dzhfee of "1" means free messages are used up. The
                                        // notice shows the points cost per message, and the local
                                        // item is appended only in the runnable handed to that
                                        // popup.
                                        if (greetBeanData != null && greetBeanData.getDzhfee() != null && "1".equals(greetBeanData.getDzhfee())) {
                                            DialogUtil.showPopupWindon1(DialogueActivity.this, "知道了",
                                                    "您今天的免费私信数已用完，如果继续使用，每条私信将扣除" + greetBeanData.getScore() + "积分！", new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //更新数据
                                                            DialogueBean.DataBean dataBean = new DialogueBean.DataBean();
                                                            // Only type, content and the user's own avatar are
                                                            // set locally; no letter id is stored, so the list
                                                            // cursors are not moved by sends.
                                                            dataBean.setType(0);
                                                            dataBean.setContent(emojiContent);
                                                            dataBean.setAvatar(mAvatar);
                                                            mData.add(dataBean);
                                                            mDialogueAdapter.notifyDataSetChanged();
                                                            mListView.setSelection(mData.size() - 1);
                                                        }
                                                    });
                                        } else {
                                            //更新数据
                                            DialogueBean.DataBean dataBean = new DialogueBean.DataBean();
                                            dataBean.setType(0);
                                            dataBean.setContent(emojiContent);
                                            dataBean.setAvatar(mAvatar);

                                            mData.add(dataBean);
                                            mDialogueAdapter.notifyDataSetChanged();
                                            mListView.setSelection(mData.size() - 1);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;

                        // Code 203 (insufficient points) opens jfWindon; the message is not added
                        // to the list.
                        case "203":
                            //积分不足
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jfWindon();
                                }
                            });

                            break;

                        case "8004":
                            //诚信度过低
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Low trust score dialog; its action opens the introduction
                                    // screen with id "27".
                                    DialogUtil.showDialog(DialogueActivity.this, "取消", "查看如何提升诚信度",
                                            "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(DialogueActivity.this, IntroduceActivity.class);
                                                    intent.putExtra("id", "27");
                                                    startActivity(intent);
                                                }
                                            });
                                }
                            });

                            break;

                        case "8001":
                            //被禁言账号
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Muted account: only a notice is shown, with no follow-up
                                    // action.
                                    DialogUtil.showPopupWindon1(DialogueActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！",null);
                                }
                            });
                            break;

                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //登录失效
                                    DialogUtil.loginFailure(DialogueActivity.this);

                                }
                            });
                            break;
                        // Any other code posts an empty runnable, so nothing visible happens and
                        // the message is not added.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }

                }
            }
        }, hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no more push or emoji events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
