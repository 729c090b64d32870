/*
 * Loads the users who liked one post and shows them in a six-column grid with a count. onCreate
 * reads the post id, attaches the adapter and calls getAllLike, which builds a signed parameter
 * map and posts it. The response arrives on a background thread, so each view change is handed to
 * the UI thread. Code 200 fills the count and the adapter, and code 4343 opens the login-failure
 * dialog. Any other code, or a network failure, changes nothing on screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.AllLikeAdapter;
import com.fenrotix.shuliaotx.bean.AllLikeBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 点赞的人: everyone who liked a post ("sid"); the topic screen shows only the first few. A tap on
 * an avatar opens that user's home page (done by the adapter).
 */
public class AllLikeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.like_count)
    TextView mLikeCount;
    @BindView(R.id.all_like_list)
    RecyclerView mAllLikeList;

    private String mSid;
    private String timestamp;
    private AllLikeAdapter mAllLikeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_like);
        ButterKnife.bind(this);
        mSid = getIntent().getStringExtra("sid");
        mAllLikeAdapter = new AllLikeAdapter(this);
        // Six avatars per row.
        mAllLikeList.setLayoutManager(new GridLayoutManager(this, 6));
        mAllLikeList.setAdapter(mAllLikeAdapter);
        getAllLike();
    }

    /**
     * 获取点赞列表 (api/users/likeList, sid).
     */
    private void getAllLike() {
        // Each request gets a fresh millisecond timestamp as one of its signed parameters.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", mSid);
        // The shared parameters from MyApp are merged before signing. The map passed to
        // getSys_sign therefore already holds timestamp, sid and the shared entries.
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/likeList", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AllLikeActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so it is kept in str for both the code
                // check and the parsing.
                String str = response.body().string();
                LogUtil.d("点赞列表 str=" + str);
                call.cancel();
                // An empty body is ignored before JsonParser sees it.
                if ("".equals(str)) {
                    return;
                }
                // toString on a JsonElement returns its JSON text. A numeric code 200 gives "200",
                // but a string code would keep its quotes and match no case.
                String code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                switch (code) {
                    case "200":
                        try {
                            // Errors while parsing the bean are caught and only logged; the list
                            // stays as it was.
                            final AllLikeBean allLikeBean = new Gson().fromJson(str, AllLikeBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skipped if the activity is finishing or the server sent no
                                    // data.
                                    if (isFinishing() || allLikeBean.getData() == null) {
                                        return;
                                    }
                                    // The count is the number of entries received; 3 entries show
                                    // 3人赞过.
                                    mLikeCount.setText(allLikeBean.getData().size() + "人赞过");
                                    mAllLikeAdapter.setData(allLikeBean.getData());
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    // Code 4343 hands control to DialogUtil.loginFailure on the UI thread.
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(AllLikeActivity.this);
                            }
                        });
                        break;
                }
            }
        }, map);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
