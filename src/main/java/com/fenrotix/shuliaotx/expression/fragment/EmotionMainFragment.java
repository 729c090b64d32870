/*
 * Builds a bottom input bar with an emoji panel and sends the typed text to the hosting screen.
 * onCreateView reads the arguments, finds and shows or hides the bar widgets in initView, and
 * wires an EmotionKeyboard to either the bar's EditText or an externally bound content view. It
 * then runs initListener and initDatas. The send button posts the trimmed text as a different
 * EventBus event depending on relyOnActivity; for "Dialogue" it first looks up a points rule and
 * may show a cost dialog. The selected emoji tab is kept both in CurrentPosition and in shared
 * preferences under CURRENT_POSITION_FLAG.
 */
package com.fenrotix.shuliaotx.expression.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.expression.adapter.HorizontalRecyclerviewAdapter;
import com.fenrotix.shuliaotx.expression.adapter.NoHorizontalScrollerVPAdapter;
import com.fenrotix.shuliaotx.expression.emotionkeyboardview.EmotionKeyboard;
import com.fenrotix.shuliaotx.expression.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.fenrotix.shuliaotx.expression.model.ImageModel;
import com.fenrotix.shuliaotx.expression.utils.GlobalOnItemClickManagerUtils;
import com.fenrotix.shuliaotx.expression.utils.SharedPreferencedUtils;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.receiver.AllMessageExpressionEvent;
import com.fenrotix.shuliaotx.receiver.ExpressionEvent;
import com.fenrotix.shuliaotx.receiver.MessageExpressionEvent;
import com.fenrotix.shuliaotx.receiver.SendExpressionEvent;
import com.fenrotix.shuliaotx.receiver.TopicAllReplysExpressionEvent;
import com.fenrotix.shuliaotx.receiver.TopicExpressionEvent;
import com.fenrotix.shuliaotx.ui.SendTopicActivity;
import com.fenrotix.shuliaotx.utils.IntegralRuleUtils;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmotionMainFragment extends BaseFragment {
    /**
     * 绑定的EditText预留
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * Argument key; when true, initView shows the emotion and image buttons and hides the bar's
     * text field, its background and the send button.
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * Preference key holding the selected tab index; the tab click handler reads the previous
     * index from here rather than from the field.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    /**
     * 调用时所在的activity用于区分数据传给对应的Activity
     */
    public static final String RELY_ON_ACTIVITY = "RELY_ON_ACTIVITY";
    /**
     * 绑定的内容布局
     */
    private View contentView;
    /**
     * Assigned in onCreateView, so isInterceptBackPress must not be called before the view has
     * been created.
     */
    public EmotionKeyboard mEmotionKeyboard;
    /**
     * 表情选择按钮
     */
    public ImageView emotion_button;
    /**
     * 1、底部bar的内容编辑框
     */
    public EditText bar_edit_text;
    /**
     * Remaining-characters counter, shown only once the bar text exceeds 240 characters.
     */
    private TextView mCount;
    //隐藏或显示表情选择按钮
    private ImageView bar_emotion_btn;
    //隐藏或显示图片选择按钮
    private ImageView bar_image_add_btn;
    //隐藏或显示bar上发送按钮
    private Button bar_btn_send;
    //隐藏或显示editText的背景
    private LinearLayout rl_editbar_bg;
    //viewpager
    private NoHorizontalScrollerViewPager viewPager;
    //recyclerview
    private RecyclerView recyclerview_horizontal;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Anonymity toggle for the "SendTopic" case, flipped by the image-add button or by the dialog
     * from nmWindon and mirrored in that button's selected state.
     */
    public boolean IsAnonymous = false;
    /**
     * Request code for the picture picker; the picker is started through the activity, so the
     * activity receives the result.
     */
    private int GETPIC_REQUEST = 200;
    /**
     * Copy of the "CHAT" preference, read again on each private-message send.
     */
    private boolean mChat;

    //fragment
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Chooses the behaviour of initListener and the send button; the matched values are
     * "SendTopic", "Dialogue", "Topic", "AllMessage", "TopicAllReplys" and "Message", and with any
     * other value the send handler posts nothing.
     */
    public String relyOnActivity = "";
    /**
     * Index of the selected tab in the horizontal strip, also saved under CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;
    /**
     * 是否绑定到底部bar，默认绑定
     */
    private boolean isBindToBarEditText = true;
    private boolean isHidenBarEditTextAndBtn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        // The arguments must be read before initView, which picks widget visibility from
        // isHidenBarEditTextAndBtn.
        isHidenBarEditTextAndBtn = args.getBoolean(EmotionMainFragment.HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(EmotionMainFragment.BIND_TO_EDITTEXT);
        relyOnActivity = args.getString(EmotionMainFragment.RELY_ON_ACTIVITY);
        // initView must run before the keyboard setup, initListener and initDatas, which all use
        // the views it finds.
        initView(view);
        //绑定editText
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) view.findViewById(R.id.bar_edit_text))//判断绑定那种EditView
                .bindToEmotionButton(view.findViewById(R.id.emotion_button))//绑定表情按钮
                .build();
        // initListener depends on relyOnActivity, read above.
        initListener();
        initDatas();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        // The emoji click manager is attached to the same EditText the keyboard targets; in the
        // external case the keyboard is bound to that EditText a second time after build.
        if (isBindToBarEditText) {
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            EditText editText = (EditText) contentView;
            globalOnItemClickManager.attachToEditText(editText);
            mEmotionKeyboard.bindToEditText(editText);
        }
        return view;
    }

    /**
     * 设置绑定的布局
     *
     * @param contentView
     */
    public void bindToContentView(View contentView) {
        // When BIND_TO_EDITTEXT is false this view is cast to EditText and receives the input, so
        // it must be an EditText and must be set before onCreateView runs.
        this.contentView = contentView;
    }

    /**
     * Finds the bar widgets and applies one of two layouts: in hidden mode the emotion and image
     * buttons show; otherwise the text field and send button show.
     */
    protected void initView(View view) {
        this.viewPager = (NoHorizontalScrollerViewPager) view.findViewById(R.id.vp_emotionview_layout);
        this.recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        this.bar_edit_text = (EditText) view.findViewById(R.id.bar_edit_text);
        mCount = (TextView) view.findViewById(R.id.count);
        this.bar_image_add_btn = (ImageView) view.findViewById(R.id.bar_image_add_btn);
        this.bar_btn_send = (Button) view.findViewById(R.id.bar_btn_send);
        this.rl_editbar_bg = (LinearLayout) view.findViewById(R.id.rl_editbar_bg);
        this.bar_emotion_btn = (ImageView) view.findViewById(R.id.bar_emotion_btn);
        this.emotion_button = (ImageView) view.findViewById(R.id.emotion_button);
        if (isHidenBarEditTextAndBtn) {
            bar_emotion_btn.setVisibility(View.VISIBLE);
            bar_edit_text.setVisibility(View.GONE);
            rl_editbar_bg.setVisibility(View.GONE);
            bar_image_add_btn.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.bg_edit_text_color);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_emotion_btn.setVisibility(View.GONE);
            bar_image_add_btn.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.VISIBLE);
            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }
    }

    /**
     * Only "SendTopic" gets the picture and anonymity handlers; every other value gets the
     * character-count watcher. The send handler is attached in every case.
     */
    protected void initListener() {
        switch (relyOnActivity) {
            case "SendTopic": //发帖页面，设置图片选择和匿名按钮的点击事件
                // The host must be a SendTopicActivity for this cast; its current picture list and
                // a limit of 9 are passed to the picker.
                bar_emotion_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), GetPicActivity.class);
                        intent.putStringArrayListExtra("pic", ((SendTopicActivity) getActivity()).mPics);
                        intent.putExtra("count", 9);
                        getActivity().startActivityForResult(intent, GETPIC_REQUEST);
                    }
                });
                bar_image_add_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turning anonymity on may first show a cost dialog, while turning it off
                        // always just flips the flag.
                        if (!IsAnonymous) {
                            boolean b = PreferencesUtils.getBoolean(getActivity(), "NIMINGTOPIC", true);
                            // "NIMINGTOPIC" stays true until the user presses the dialog's first
                            // button, so the rule lookup and the dialog repeat on each toggle
                            // until then.
                            if (b) { //第一次打开是true
                                IntegralRuleUtils.queryIntegralRule(getActivity(), new IntegralRuleUtils.OnUiThreadListener() {
                                    @Override
                                    public boolean runOnUiThread(final IntegralRuleUtils.IntegralRuleBean rule, boolean isSuccess) {
                                        // The dialog's action name and score come from rule "24"
                                        // of the fetched rules.
                                        final IntegralRuleUtils.IntegralRuleBean.DataBean dataBean = rule.getById("24");
                                        // On success nmWindon is called directly; otherwise it is
                                        // posted through the activity's runOnUiThread and skipped
                                        // if the fragment has no activity. The dialog, not this
                                        // handler, flips the flag.
                                        if (isSuccess) {
                                            nmWindon(dataBean.getAction_name(), dataBean.getScore());
                                        } else {
                                            FragmentActivity activity = getActivity();
                                            if (activity != null) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        nmWindon(dataBean.getAction_name(), dataBean.getScore());
                                                    }
                                                });
                                            }
                                        }
                                        return true;
                                    }
                                });
                            } else { //不再提醒后直接切换
                                IsAnonymous = !IsAnonymous;
                                bar_image_add_btn.setSelected(IsAnonymous);
                            }
                        } else {
                            IsAnonymous = !IsAnonymous;
                            bar_image_add_btn.setSelected(IsAnonymous);
                        }
                    }
                });
                break;
            default:
                bar_edit_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Counter against a 255 limit: over 255 shows a negative remainder in red,
                        // e.g. 260 characters shows -5; from 241 to 255 shows the remainder in a
                        // dark colour, e.g. 250 shows 5; 240 or fewer hides it.
                        if (s != null) {
                            if (s.length() > 255) {
                                mCount.setVisibility(View.VISIBLE);
                                mCount.setTextColor(Color.parseColor("#ff0000"));
                                mCount.setText("" + (255 - s.length()));
                            } else if (s.length() > 240) {
                                mCount.setVisibility(View.VISIBLE);
                                mCount.setTextColor(Color.parseColor("#434343"));
                                mCount.setText("" + (255 - s.length()));
                            } else {
                                mCount.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        }
        /**
         * 发送按钮
         */
        bar_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, whitespace-only input counts as empty and falls to the
                // "请输入内容" toast.
                final String content = bar_edit_text.getText().toString().trim(); //过滤空白字符
                if (content != null && !"".equals(content)) {
                    // Each host gets its own event type. All cases except "SendTopic" reject more
                    // than 255 characters with a toast and keep the text; "SendTopic" neither
                    // checks the length nor clears the field.
                    switch (relyOnActivity) {
                        case "Dialogue":
                            if (content.length() > 255) {
                                ToastUtil.show("私信内容不得多于255字");
                                return;
                            }
                            // The Dialogue send waits for the rule lookup, but the field is
                            // cleared right after this call because content is already captured in
                            // a final local.
                            IntegralRuleUtils.queryIntegralRule(getActivity(), new IntegralRuleUtils.OnUiThreadListener() {
                                @Override
                                public boolean runOnUiThread(IntegralRuleUtils.IntegralRuleBean rule, boolean isSuccess) {
                                    //获取到提示规则后发私信
                                    final IntegralRuleUtils.IntegralRuleBean.DataBean dataBean = rule.getById("26");// 26 发送私信规则
                                    if (isSuccess) {
                                        send(dataBean);
                                    } else {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    send(dataBean);
                                                }
                                            });
                                        }
                                    }
                                    return true;
                                }

                                // If "CHAT" is true the message is posted at once; otherwise
                                // outActionWindon shows the cost dialog, whose two buttons both
                                // post the message.
                                private void send(IntegralRuleUtils.IntegralRuleBean.DataBean dataBean) {
                                    mChat = PreferencesUtils.getBoolean(getActivity(), "CHAT", false);
                                    if (mChat) {
                                        EventBus.getDefault().post(new ExpressionEvent(content));
                                    } else {
                                        outActionWindon(content, dataBean.getScore());
                                    }
                                }
                            });
                            // Unlike the other cases, Dialogue clears the field but leaves the
                            // emoji panel and soft input as they are.
                            bar_edit_text.setText("");
                            break;
                        case "Topic":
                            if (content.length() > 255) {
                                ToastUtil.show("评论内容不得多于255字");
                                return;
                            }
                            EventBus.getDefault().post(new TopicExpressionEvent(content));
                            bar_edit_text.setText("");
                            mEmotionKeyboard.hideEmotionLayoutAndSoftInput();
                            break;
                        case "SendTopic":
                            // The text is posted but left in the field.
                            EventBus.getDefault().post(new SendExpressionEvent(content));
                            mEmotionKeyboard.hideEmotionLayoutAndSoftInput();
                            break;
                        case "AllMessage":
                            if (content.length() > 255) {
                                ToastUtil.show("留言内容不得多于255字");
                                return;
                            }
                            EventBus.getDefault().post(new AllMessageExpressionEvent(content));
                            bar_edit_text.setText("");
                            mEmotionKeyboard.hideEmotionLayoutAndSoftInput();
                            break;
                        case "TopicAllReplys":
                            if (content.length() > 255) {
                                ToastUtil.show("评论内容不得多于255字");
                                return;
                            }
                            EventBus.getDefault().post(new TopicAllReplysExpressionEvent(content));
                            bar_edit_text.setText("");
                            mEmotionKeyboard.hideEmotionLayoutAndSoftInput();
                            break;
                        case "Message":
                            if (content.length() > 255) {
                                ToastUtil.show("留言内容不得多于255字");
                                return;
                            }
                            EventBus.getDefault().post(new MessageExpressionEvent(content));
                            bar_edit_text.setText("");
                            mEmotionKeyboard.hideEmotionLayoutAndSoftInput();
                            break;
                    }
                } else {
                    ToastUtil.show("请输入内容");
                }
            }
        });
    }

    /**
     * Shows the private-message cost dialog. A score containing "-" loses its first character,
     * e.g. "-5" becomes "5". Both buttons post the ExpressionEvent; only the first also stores
     * "CHAT" as true so that later sends skip the dialog.
     */
    private void outActionWindon(final String content, String score) {
        if (score.contains("-")) {
            score = score.substring(1);
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.chat, null);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
        sure.setText("不再提醒");
        cancel.setText("继续提醒");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#44b1f6"));
        prompt.setText("发送一条私信需要扣除" + score + "积分,系统自动扣除!");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);
        // builder.show() creates and displays the dialog; the handle is final so the button
        // handlers can dismiss it.
        final AlertDialog show = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExpressionEvent(content));
                PreferencesUtils.putBoolean(getActivity(), "CHAT", true); //不再提醒
                show.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExpressionEvent(content));
                show.dismiss();
            }
        });

    }

    /**
     * Anonymity cost dialog using the same layout; a leading "-" is stripped from the score, e.g.
     * "-10" becomes "10". Either button flips IsAnonymous and the button's selected state, and
     * only the first also stores "NIMINGTOPIC" as false so that later toggles skip the lookup and
     * the dialog.
     */
    private void nmWindon(final String actionName, String score) {
        if (score.startsWith("-")) {
            score = score.substring(1);
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.chat, null);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
        sure.setText("不再提醒");
        cancel.setText("继续提醒");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText(actionName + "需要扣除" + score + "积分,系统自动扣除!");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);
        final AlertDialog show = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesUtils.putBoolean(getActivity(), "NIMINGTOPIC", false); //不再提醒
                IsAnonymous = !IsAnonymous;
                bar_image_add_btn.setSelected(IsAnonymous);
                show.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsAnonymous = !IsAnonymous;
                bar_image_add_btn.setSelected(IsAnonymous);
                show.dismiss();
            }
        });
    }


    /**
     * replaceFragment fills fragments first, and one tab model is built per fragment. The first
     * tab gets the emotion icon and starts selected; later ones get the plus icon and the label
     * "其他笑脸" plus their index. With the one fragment replaceFragment adds, a fresh fragment has a
     * single tab.
     */
    protected void initDatas() {
        replaceFragment();
        List<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                list.add(imageModel);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_plus);
                imageModel.flag = "其他笑脸" + (i);
                imageModel.isSelected = false;
                list.add(imageModel);
            }
        }
        // Reset and save position 0 so the previous index the click handler reads matches the tab
        // marked selected.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, this.CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), list);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A one-row horizontal grid lays the tabs out as a single horizontal strip.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> list) {
                // The previous index comes from preferences, and this local shadows the field.
                // Example: moving from tab 0 to 2 clears list[0], selects list[2], saves 2,
                // refreshes rows 0 and 2, then switches the pager without animation.
                int CurrentPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                list.get(CurrentPosition).isSelected = false;
                EmotionMainFragment.this.CurrentPosition = position;
                list.get(EmotionMainFragment.this.CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, EmotionMainFragment.this.CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(EmotionMainFragment.this.CurrentPosition);

                viewPager.setCurrentItem(position, false); //直接跳转到该页面
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> list) {

            }
        });
    }

    /**
     * Appends fragment 1 from the FragmentFactory singleton to fragments and gives the pager an
     * adapter built on the activity's fragment manager; the cast requires getFragment(1) to return
     * an EmotiomComplateFragment.
     */
    private void replaceFragment() {
        EmotiomComplateFragment fragment;
        fragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        fragments.add(fragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * 是否拦截返回操作，如果有Emotion显示就拦截返回操作并显示隐藏Emotion
     */
    public boolean isInterceptBackPress() {
        // The keyboard decides whether the back press is consumed; mEmotionKeyboard is only set
        // once onCreateView has run.
        return mEmotionKeyboard.interceptBackPress();
    }
}
