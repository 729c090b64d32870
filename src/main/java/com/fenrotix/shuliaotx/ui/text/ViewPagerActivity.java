/*
 * Full-screen pager for viewing a list of image URLs passed in through the Intent; the "type"
 * extra decides which controls appear. Each page first shows a query-stripped copy of the image
 * and swaps in the full image once it loads. In "action" mode the bottom bar toggles a like
 * through a signed POST and opens comments. In "album" mode a popup offers delete for the viewer's
 * own photos or report for anyone else's. Deleted positions are collected in delPic and posted on
 * EventBus by onfinish, which every tap-to-close and the back key go through.
 */
package com.fenrotix.shuliaotx.ui.text;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.receiver.PicEvent;
import com.fenrotix.shuliaotx.ui.MessageActivity;
import com.fenrotix.shuliaotx.ui.ReportActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:大图
 */
public class ViewPagerActivity extends AppCompatActivity {
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.message_count)
    ImageView mMessageCount;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.like_count)
    ImageView mLikeCount;
    @BindView(R.id.like)
    TextView mLike;
    @BindView(R.id.bottom)
    RelativeLayout mBottom;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Page shown first, from the "index" extra (0 if absent); it is used both for setCurrentItem
     * and for the initial "n/total" title.
     */
    private int mIndex;
    private String mType;
    /**
     * Used only in "action" mode: activity id, reply count text, and like state where "1" means
     * liked; mLikestate is flipped locally after each successful like request.
     */
    private String mAid, mReplies, mLikestate;
    @BindView(R.id.pinglun)
    LinearLayout mPinglun;
    @BindView(R.id.dianzan)
    LinearLayout mDianzan;
    private String timestamp;
    /**
     * Like count shown next to the heart; kept in step with mLikestate by the success branch of
     * oplike.
     */
    private int mLikes = 0;

    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * mUid is the photo owner, read from preferences and replaced by the "uid" extra in album
     * mode; mMyUid is the viewer's own id, with "" as default. Equal values mean the viewer owns
     * the photos, which selects delete over report in onMore.
     */
    private String mUid, mMyUid;
    /**
     * Photo ids parallel to mPics by index, so removals in opDelete must hit both lists at the
     * same position to keep them aligned.
     */
    private ArrayList<String> mPicsId;
    private int mCurrentItem;
    private PagerAdapter pagerAdapter;
    private ArrayList<String> mPics;
    /**
     * Positions of deleted photos, looked up in mAllPicsId; handed to PicEvent when the screen
     * closes, and only if at least one delete succeeded.
     */
    private ArrayList<Integer> delPic = new ArrayList<>();
    /**
     * Assigned the same list object as mPicsId in onCreate, not a copy, so it also shrinks when
     * opDelete removes from mPicsId.
     */
    private ArrayList<String> mAllPicsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_view_pager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        // Set here as a default owner; only album mode overwrites it with the "uid" extra.
        mUid = PreferencesUtils.getString(this, "MYUID");
        mMyUid = PreferencesUtils.getString(this, "MYUID", "");
        mPics = getIntent().getStringArrayListExtra("pic");
        mIndex = getIntent().getIntExtra("index", 0);
        mType = getIntent().getStringExtra("type");
        if ("home".equals(mType)) {//首页
            mBottom.setVisibility(View.GONE);
            mRlMore.setVisibility(View.GONE);
        } else if ("action".equals(mType)) {//活动
            mBottom.setVisibility(View.VISIBLE);
            mRlMore.setVisibility(View.GONE);
            mAid = getIntent().getStringExtra("id");
            mReplies = getIntent().getStringExtra("replies");
            // An empty "likes" extra is treated as "0" before parsing, e.g. "" gives 0 and "12"
            // gives 12.
            mLikes = Integer.parseInt("".equals(getIntent().getStringExtra("likes")) ? "0" : getIntent().getStringExtra("likes"));
            mLikestate = getIntent().getStringExtra("likestate");
            // Selected state of the heart icon mirrors the like state, so "1" shows it as liked.
            mLikeCount.setSelected("1".equals(mLikestate));
            mMessage.setText("".equals(mReplies) ? "0" : mReplies);
            mLike.setText(mLikes + "");
        } else if ("album".equals(mType)) {//相册
            mBottom.setVisibility(View.GONE);
            mRlMore.setVisibility(View.VISIBLE);
            mUid = getIntent().getStringExtra("uid");
            mPicsId = getIntent().getStringArrayListExtra("pic_id");
            // Same list reference as mPicsId, not a copy.
            mAllPicsId = mPicsId;
        } else {
            mBottom.setVisibility(View.GONE);
            mRlMore.setVisibility(View.GONE);
        }
        // Title is 1-based: index 0 of 5 pictures shows "1/5".
        mTvTitle.setText((mIndex + 1) + "/" + mPics.size());
        float density = getResources().getDisplayMetrics().density;
        // Gap between pages scales with screen density, e.g. density 2.0 gives 30 px.
        mPager.setPageMargin((int) (density * 15));
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPics.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged in opDelete destroy and
                // recreate every page, so pages after a removed one show their new images instead
                // of stale views.
                if (mPics.size() > 0) {
                    return POSITION_NONE;
                } else {
                    return super.getItemPosition(object);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View inflate = LayoutInflater.from(ViewPagerActivity.this).inflate(R.layout.item_big_photo, null);
                final ImageView smailPhoto = (ImageView) inflate.findViewById(R.id.smail_photo);
                final PhotoView bigPhoto = (PhotoView) inflate.findViewById(R.id.big_photo);
                final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
                // 启用图片缩放功能
                bigPhoto.enable();
                progressBar.startAnimation(AnimationUtils.loadAnimation(ViewPagerActivity.this, R.anim.dialog_progress_anim));
                progressBar.setVisibility(View.VISIBLE);
                // Query string is cut off (text before the first "?") to load a preview into the
                // small view while the full URL loads below; both requests are capped at 480x800.
                Glide.with(ViewPagerActivity.this).load(mPics.get(position).split("\\?")[0]).override(480, 800).into(smailPhoto);
                Glide.with(ViewPagerActivity.this).load(mPics.get(position)).override(480, 800).into(new GlideDrawableImageViewTarget(bigPhoto) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                        LogUtil.d("加载完成");
                        smailPhoto.setVisibility(View.GONE);
                        bigPhoto.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });

                // Tapping either the photo or the page background closes the viewer through
                // onfinish, so deletions are still reported.
                bigPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onfinish();
                    }
                });
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onfinish();
                    }
                });
                container.addView(inflate);
                return inflate;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        mPager.setAdapter(pagerAdapter);
        // Page is chosen after the adapter is set, because setCurrentItem needs an adapter with
        // enough items.
        mPager.setCurrentItem(mIndex);
        //增加viewpager监听事件
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the 1-based "n/total" title in sync on swipe; mPics.size() is read live,
                // so it reflects deletions.
                mTvTitle.setText((position + 1) + "/" + mPics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {//当前滑动状态
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.pinglun, R.id.dianzan, R.id.rl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pinglun:
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("aid", mAid);
                startActivity(intent);
                break;
            case R.id.dianzan:
                // The like request is started on a new thread; its callback marshals every UI
                // change back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        oplike(mAid);
                    }
                }).start();
                break;
            case R.id.rl_more:
                onMore();
                break;

        }
    }

    /**
     * 点赞
     */
    private void oplike(String aid) {
        // Builds the signed form: timestamp and aid plus the shared entries from
        // MyApp.getHashMap(). sys_sign is computed over that map before it is added, so it does
        // not cover itself.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/activity/opfollow", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ViewPagerActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body ends handling with no UI change.
                String str = response.body().string();
                LogUtil.d("点赞/取消点赞" + str);
                call.cancel();
                if ("".equals(str)) {
                    return;
                }
                JsonElement je = new JsonParser().parse(str);
                JsonElement code = je.getAsJsonObject().get("code");
                LogUtil.d("xie", "点赞/取消点赞" + " code=" + code.toString());
                // Gson's toString on a JSON number gives its digits, e.g. 200 gives "200"; a JSON
                // string "200" would give "\"200\"" and fall to the default toast.
                switch (code.toString()) {
                    case "200"://成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server result only confirms success; the new state is
                                // derived locally. For example, liked with 5 becomes "0" with 4,
                                // and unliked with 5 becomes "1" with 6.
                                if ("1".equals(mLikestate)) {
                                    mLikestate = "0";
                                    mLikes--;
                                } else {
                                    mLikestate = "1";
                                    mLikes++;
                                }
                                mLikeCount.setSelected("1".equals(mLikestate));
                                mLike.setText(mLikes + "");
                            }
                        });
                        break;
                    // This code opens the login-failure dialog instead of a toast.
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(ViewPagerActivity.this);
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("失败");
                            }
                        });
                        break;
                }

            }
        }, map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onfinish so deletion events are still posted; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new popup on each call, anchored to the bottom of the root layout; it is focusable
     * and dismisses on outside touch.
     */
    private void onMore() {
        //  加载popupWindow的布局文件
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_reply_more, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes, in any way, undoing the 0.6
                // dim applied below.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_view_pager),
                Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //当弹出Popupwindow时，背景变半透明
        params.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        // other与cancel事件
        LinearLayout otherLayout = (LinearLayout) mContentView.findViewById(R.id.other);
        LinearLayout cancelLayout = (LinearLayout) mContentView.findViewById(R.id.cancel);
        TextView tv_other = (TextView) mContentView.findViewById(R.id.tv_other);
        // The viewer owns the photo, so the action is delete behind a confirmation dialog, and a
        // cancel row is shown; otherwise it is report, with the cancel row hidden.
        if (mMyUid.equals(mUid)) {//自己的照片
            tv_other.setText("删除");
            cancelLayout.setVisibility(View.VISIBLE);
            otherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDialog(ViewPagerActivity.this, "取消", "确定", "确定删除吗?", getRunnable());
                    mPopupWindow.dismiss();
                }
            });
        } else {
            tv_other.setText("举报");
            cancelLayout.setVisibility(View.GONE);
            otherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the page at tap time, so the report targets the photo currently shown,
                    // sent as type "1" with its id and the owner uid.
                    mCurrentItem = mPager.getCurrentItem();//获取当前图片位置
                    Intent intent = new Intent(ViewPagerActivity.this, ReportActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("cid", "" + mPicsId.get(mCurrentItem));
                    intent.putExtra("uid", mUid + "");
                    startActivity(intent);
                    mPopupWindow.dismiss();
                }
            });
        }
        //取消按钮
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Called when the delete dialog is confirmed; it reads the current page at that moment and
     * passes both the photo id and its position to opDelete.
     */
    private Runnable getRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                mCurrentItem = mPager.getCurrentItem();//获取当前图片位置
                LogUtil.d("mCurrentItem=" + mCurrentItem);
                opDelete(mPicsId.get(mCurrentItem), mCurrentItem);
            }
        };
    }

    /**
     * 删除照片
     */
    private void opDelete(final String photo_id, final int mCurrentItem) {
        // Signed the same way as oplike, with photo_id in place of aid.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("photo_id", photo_id);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/deletePhoto", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ViewPagerActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("删除照片 str=" + str);
                call.cancel();
                if ("".equals(str)) {
                    return;
                }
                JsonElement je = new JsonParser().parse(str);
                JsonElement code = je.getAsJsonObject().get("code");
                LogUtil.d("删除照片 code=" + code.toString());
                switch (code.toString()) {
                    case "200"://成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //添加删除的图片位置
                                delPic.add(mAllPicsId.indexOf(photo_id));
                                // Deleting the last remaining photo closes the viewer instead of
                                // leaving an empty pager; onfinish then posts delPic.
                                if (mPics.size() == 1) {
                                    onfinish();
                                } else {
                                    // Removes the same index from the id list and the URL list to
                                    // keep them parallel, then refreshes the pages.
                                    mPicsId.remove(mCurrentItem);
                                    mPics.remove(mCurrentItem);
                                    pagerAdapter.notifyDataSetChanged();
                                    // Title after removal: with 3 photos and the last one (index
                                    // 2) deleted, size becomes 2 and 2 == size, so "2/2"; deleting
                                    // index 0 gives "1/2".
                                    if (mCurrentItem == mPics.size()) {
                                        mTvTitle.setText(mCurrentItem + "/" + mPics.size());
                                    } else {
                                        mTvTitle.setText((mCurrentItem + 1) + "/" + mPics.size());
                                    }
                                }
                            }
                        });
                        break;
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(ViewPagerActivity.this);
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("删除失败");
                            }
                        });
                        break;
                }
            }
        }, map);
    }

    /**
     * Single exit path: it posts deleted positions, if any, for other screens, then finishes with
     * a fade-out and no enter animation.
     */
    private void onfinish() {
        if (delPic != null && delPic.size() > 0) {
            EventBus.getDefault().post(new PicEvent(delPic));
        }
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

}
