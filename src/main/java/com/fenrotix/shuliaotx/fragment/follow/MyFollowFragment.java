/*
 * Shows the list of users the current user follows, loaded page by page from the server into a
 * pull-to-refresh list. The view is inflated once and reused, and ButterKnife binding fills the
 * list field before onActivityCreated wires up the adapter, refresh listeners and row clicks. Each
 * load goes through getMyFollow, which signs the parameters and posts them. The response callback
 * parses the JSON and hands the rows to the UI thread, where mData, the paging cursor mMin_id and
 * the adapter are updated together. Pulling down replaces the rows, and pulling up appends rows
 * after the cursor.
 */
package com.fenrotix.shuliaotx.fragment.follow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyFollowAdapter;
import com.fenrotix.shuliaotx.bean.MyFensBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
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

public class MyFollowFragment extends Fragment {

    /**
     * Kept across view recreation so the layout is inflated only once; onDestroyView detaches it
     * from its old parent.
     */
    private View mView;
    PullToRefreshListView mInteractionList;
    private MyFollowAdapter mMyFollowAdapter;
    private Activity mActivity;
    /**
     * All rows shown so far: replaced on pull-down, appended on pull-up, and indexed by row
     * clicks.
     */
    private List<MyFensBean.DataBean> mData = new ArrayList<>();
    /**
     * Paging cursor holding the p_id of the last loaded row, sent as min_id on pull-up; empty
     * means start from the newest page.
     */
    private String mMin_id = "";
    private String timestamp;
    private List<MyFensBean.DataBean> mDataBeen;
    private String refresh = "down";
    /**
     * Page size sent with every request, kept as a string because the parameters travel as a
     * string map.
     */
    private String count = "10";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_my_action, null);
        }
        // Binding assigns mInteractionList, which onActivityCreated relies on, so it has to happen
        // here before that callback.
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
       // Held for the adapter, error reporting, and posting work back with runOnUiThread from the
       // network callbacks.
       mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyFollowAdapter = new MyFollowAdapter(mActivity);
        mInteractionList.setAdapter(mMyFollowAdapter);
        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Empty max_id and min_id ask for the first page again.
                getMyFollow(count,"","",refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Continues after the last loaded row: if that row's p_id is 57, min_id "57" is
                // sent and the returned rows are appended.
                getMyFollow(count,"",mMin_id,refresh);
            }
        });
        // The first page is requested once, as a pull-down, when the activity is created, so the
        // list starts empty and fills.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyFollow(count,"","",refresh);
            }
        }).start();

        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mData == null || mData.size() == 0){
                    return;
                }
                // The row id, cast to int, is used as the index into mData.
                IntoHomeUtil.getUserData(mActivity,mData.get((int) id).getUid());
            }
        });
    }


    private void getMyFollow(String count, String max_id, String min_id, String operate){
        // Milliseconds since the epoch, as a decimal string.
        timestamp = new Date().getTime() + "";
        HashMap<String ,String> map = new HashMap<>();
        // Starts from the app-wide parameters so they are covered by the signature too.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("count",count);
        map.put("max_id",max_id);
        map.put("min_id",min_id);
        // The signature is computed over every entry already in the map, so it must be added last;
        // any entry put after this line would not be covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        // Callback methods run off the UI thread, so every view or list change below is posted
        // with runOnUiThread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
               MobclickAgent.reportError(mActivity, "onFailure"+e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the spinner even though nothing was loaded, so the user can pull
                        // again.
                        mInteractionList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtil.d("xie", "我关注的="+s);
                call.cancel();
                // An empty body skips all handling.
                if (!"".equals(s)){
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject;
                    try {
                        // Malformed JSON, or a top level that is not an object, throws here and
                        // ends handling with only a log line.
                        jsonObject = parser.parse(s).getAsJsonObject();
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常");
                        return;
                    }
                    JsonElement code = jsonObject.get("code");
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("xie", "我关注的 code="+code.toString());
                    // JsonElement.toString gives the raw JSON text, so a numeric code 200 matches
                    // "200", while a string "200" would keep its quotes and fall to default.
                    switch (code.toString()){
                        case "200":
                            //请求成功
                            try {
                                Gson gson = new Gson();
                                MyFensBean myFensBean = gson.fromJson(s, MyFensBean.class);
                                // Stored in a field so the UI-thread runnable below can read it.
                                mDataBeen = myFensBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A pull-up keeps the current rows; a pull-down drops them
                                        // before the new page is added.
                                        switch (operate){
                                            case "up":
                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                        }
                                        mData.addAll(mDataBeen);
                                       // An empty combined list leaves the cursor empty. Because
                                       // this runs later on the UI thread, the surrounding catch
                                       // does not see errors here.
                                       mMin_id = mData.isEmpty() ? "" : (mData.get(mData.size()-1).getP_id() != null ? mData.get(mData.size()-1).getP_id() : "");
                                        // The adapter gets the same list object, then the spinner
                                        // stops and the list redraws.
                                        mMyFollowAdapter.setData(mData);
                                        mInteractionList.onRefreshComplete();
                                        mMyFollowAdapter.notifyDataSetChanged();
                                    }
                                });
                            }catch (Exception e){
                                LogUtil.d("数据异常");
                            }

                            break;
                        case "4343":
                            //登录失败
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A login failure shows a dialog instead of updating the list.
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            //请求失败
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
        // Sends the signed parameters to the follow-list endpoint; results arrive through the
        // callback above.
        PostUtil.onPost(mActivity, "api/users/iFollows", callback, map);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view still has its old parent; removing it lets the next onCreateView return
        // it without the already-has-a-parent error.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
