/*
 * Shows the user's collected items in a pull-to-refresh list, loaded page by page from the
 * "api/users/iCollectedList" endpoint. onActivityCreated gives the adapter the shared mData list,
 * installs pull-down and pull-up listeners, starts a first load on a new thread, and opens
 * TopicActivity when a row is tapped. Every load goes through getMyCollection, which builds a
 * signed parameter map and posts it. The response arrives off the UI thread, so each change to
 * mData or to the list view is posted back with runOnUiThread. A pull-down replaces mData, a
 * pull-up appends to it, and mMin_id keeps the last item's id as the cursor for the next pull-up.
 */
package com.fenrotix.shuliaotx.fragment.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyTopicAdapter;
import com.fenrotix.shuliaotx.bean.MyCollectionBean;
import com.fenrotix.shuliaotx.ui.TopicActivity;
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

/**
 * 我的收藏
 */

public class MyCollectionFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView; onActivityCreated and the network callbacks depend
     * on it being set.
     */
    @BindView(R.id.interaction_list)
    PullToRefreshListView mInteractionList;
    /**
     * Inflated once and reused whenever the fragment's view is recreated; onDestroyView detaches
     * it so it can be returned again.
     */
    private View mView;
    private Activity mActivity;
    /**
     * The page parsed inside the network callback, later read by the UI runnable that merges it
     * into mData.
     */
    private List<MyCollectionBean.DataBean> mDataBeen;
    private String timestamp ;
    private String count = "10";
    /**
     * Paging cursor sent as min_id on pull-up: the id of the last item in mData, or "" when mData
     * is empty or that id is null.
     */
    private String mMin_id = "";
    /**
     * Either "down" or "up"; the callback uses its own final parameter copy, not this field.
     */
    private String refresh = "down";
    /**
     * The same list instance the adapter receives through setData, so in-place changes followed by
     * notifyDataSetChanged show up in the list.
     */
    private List<MyCollectionBean.DataBean> mData = new ArrayList();
    private MyTopicAdapter mMyTopicAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A second onCreateView call returns the earlier view with its rows instead of inflating
        // an empty one.
        if (mView==null) {
            mView = inflater.inflate(R.layout.fragment_my_action, null);
        }

        // Runs on every call, so mInteractionList is set again even when the view is reused.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the network callback, which needs it for runOnUiThread, error reporting and the
        // login dialog.
        this.mActivity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMyTopicAdapter = new MyTopicAdapter( mActivity);

        mInteractionList.setAdapter(mMyTopicAdapter);

        mMyTopicAdapter.setData(mData);

        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                   // Empty max_id and min_id request the first page; the callback clears mData
                   // before adding the result.
                   refresh = "down";
                getMyCollection(count,"","",refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passing mMin_id asks for the items after the last one loaded; the callback
                // appends the result without clearing.
                refresh= "up";
                getMyCollection(count,"",mMin_id,refresh);
            }
        });

        // The first load is a pull-down; the request itself runs on a background thread, but all
        // UI work is still posted back from the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyCollection(count,"","",refresh);
            }
        }).start();

        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mData!=null && mData.size()!=0){
                    Intent intent = new Intent(mActivity, TopicActivity.class);
                    // The adapter's row id, not the position, is used as the index into mData.
                    intent.putExtra("sid",mData.get((int) id).getSid());
                    intent.putExtra("kind",mData.get((int)id).getKind());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Builds the request: shared values from MyApp.getHashMap, then timestamp in milliseconds,
     * count, max_id and min_id. sys_sign is computed last, over every entry already in the map, so
     * any parameter put in after it is not covered by the signature.
     */
    private void getMyCollection(String count,String max_id,String min_id,final String refresh) {
        timestamp =  new Date().getTime()+"";
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("count", count);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                 MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
                // Ends the refresh animation on the UI thread so the list does not stay in its
                // loading state after a network error.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                     mInteractionList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once, so it is kept as a string; an empty body skips
                // every branch below.
                String result = response.body().string();
                LogUtil.d("xie","我的收藏="+result);
                call.cancel();
                if (!"".equals(result)){
                    JsonParser parser = new JsonParser();
                    JsonElement code =  parser.parse(result).getAsJsonObject().get("code");
                    LogUtil.d("xie","我的收藏 code="+code.toString());
                    // The code is matched by its JSON text: a number 200 gives "200", while a
                    // string "200" gives a quoted text and goes to default.
                    switch (code.toString()){
                        case "200":
                            try {
                                Gson mGson = new Gson();
                                // Parse errors anywhere in this block are caught below and only
                                // logged.
                                MyCollectionBean myCollectionBean = mGson.fromJson(result, MyCollectionBean.class);
                                mDataBeen = myCollectionBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: a pull-down returning 10 items leaves mData at
                                        // 10; a following pull-up returning 10 more gives 20, and
                                        // mMin_id becomes the 20th item's id.
                                        switch (refresh){
                                            case "up":
                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                        }
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        mMin_id = !mData.isEmpty() && mData.get(mData.size()-1).getId()!=null?mData.get(mData.size()-1).getId():"";
                                        mInteractionList.onRefreshComplete();
                                        mMyTopicAdapter.notifyDataSetChanged();
                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        // 4343 shows the login failure dialog and leaves the refresh state as it
                        // is.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only ends the refresh animation; mData is left unchanged.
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

        // okhttp calls back on its own thread, never on the UI thread.
        PostUtil.onPost(mActivity, "api/users/iCollectedList",callback, map);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mView!=null){
            // Removing the cached view from its old container lets the next onCreateView return
            // it; adding a view that still has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            parent.removeView(mView);
        }
    }

}
