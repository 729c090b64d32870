/*
 * Lists items from the "api/users/iActivityList" endpoint in a pull-to-refresh list: pulling down
 * reloads, and pulling up loads the next page. getMyAction builds a signed request. On a "200"
 * reply it parses the page, then on the UI thread clears mData for "down" or keeps it for "up",
 * appends the page, moves the mMin_id cursor and ends the pull animation. Tapping an item opens
 * FellowShipActivity with that item's aid.
 */
package com.fenrotix.shuliaotx.fragment.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyActionAdapter;
import com.fenrotix.shuliaotx.bean.MyActionBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyActionFragment extends Fragment {


    @BindView(R.id.interaction_list)
    PullToRefreshListView mInteractionList;
    /**
     * Inflated once and reused when the view is recreated. onDestroyView detaches it so it can be
     * returned again.
     */
    private View mView;
    /**
     * Stored in onAttach. It serves as the context for the adapter, the requests and intents, and
     * the UI-thread posts.
     */
    private Activity mActivity;
    private String count = "10";
    /**
     * Cursor for pull-up: the id of the last item in mData. It is empty when that id is null or
     * nothing has loaded yet.
     */
    private String mMin_id = "";
    private String refresh = "down";
    private List<MyActionBean.DataBean> mData = new ArrayList<>();
    private List<MyActionBean.DataBean> mDataBeen;
    private MyActionAdapter mMyActionAdapter;
    private String timestamp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_action, null);
        }
        // Binding runs on every call, even when the cached view is returned.
        ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyActionAdapter = new MyActionAdapter(mActivity);
        mInteractionList.setAdapter(mMyActionAdapter);
        // mData is handed over once. Later replies edit this same field and then call
        // notifyDataSetChanged.
        mMyActionAdapter.setData(mData);
        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // A pull-down sends empty cursors, and its reply clears mData.
                getMyAction(count, "", "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // A pull-up sends the last item's id as min_id, and its reply is appended to
                // mData.
                getMyAction(count, "", mMin_id, refresh);
            }
        });
        // Starts the first load from a new thread, so the list begins filling without any pull
        // gesture.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyAction(count, "", "", refresh);
            }
        }).start();
        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores taps before data arrives. The row id l, cast to int, is used as the
                // index into mData to pick the aid for the "aid" extra.
                if (mData != null && mData.size() != 0) {
                    Intent intent = new Intent(mActivity, FellowShipActivity.class);
                    intent.putExtra("aid", mData.get((int) l).getAid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * @param mCount 每页的条数
     */
    private void getMyAction(String mCount, String mMax_id, String minId, final String refresh) {
        // The timestamp joins the parameters before signing, so sys_sign covers it.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("count", mCount);
        hashMap.put("max_id", mMax_id);
        hashMap.put("min_id", minId);
        // Signed last, so the signature covers every parameter put above.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the pull animation ends, and mData is left unchanged.
                        mInteractionList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                call.cancel();
                LogUtil.d("xie", "我的活动=" + string);
                if (!"".equals(string)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(string).getAsJsonObject();
                    JsonElement jsonElement = jsonObject.get("code");
                    LogUtil.d("xie", "我的活动 code=" + jsonElement.toString());
                    // Compares the code element's JSON text, so only an unquoted 200 or 4343
                    // matches a case.
                    switch (jsonElement.toString()) {
                        case "200":
                            // There is no try here, so a body that does not fit MyActionBean
                            // throws out of onResponse.
                            Gson gson = new Gson();
                            MyActionBean myActionBean = gson.fromJson(string, MyActionBean.class);
                            mDataBeen = myActionBean.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // "down" empties mData before appending and "up" keeps it. For
                                    // example, 10 items plus a 10-item page gives 20 on "up" and
                                    // 10 on "down".
                                    switch (refresh) {
                                        case "up":

                                            break;
                                        case "down":
                                            mData.clear();
                                            break;
                                        default:
                                            break;
                                    }
                                    if (mDataBeen != null) mData.addAll(mDataBeen);
                                    if (!mData.isEmpty()) {
                                        // A null id on the last item sets the cursor to an empty
                                        // string instead of null.
                                        mMin_id = mData.get(mData.size() - 1).getId() != null ? mData.get(mData.size() - 1).getId() : "";
                                    }
                                    mInteractionList.onRefreshComplete();
                                    mMyActionAdapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        // Code 4343 shows DialogUtil.loginFailure and does not call
                        // onRefreshComplete.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mInteractionList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/iActivityList", callback, hashMap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached view from its old parent so onCreateView can return it again. Android
        // rejects adding a child that already has a parent.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
