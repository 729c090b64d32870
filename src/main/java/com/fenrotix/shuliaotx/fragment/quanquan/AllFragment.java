/*
 * Shows a pull-to-refresh list of topics loaded from the "api/users/statuses" endpoint with type
 * "3", 20 items per page. Every load goes through getTopicList, which signs the parameters, posts
 * them and, on a "200" reply, merges the page into mData on the UI thread by mode: "new" replaces,
 * "down" prepends newer topics, "up" appends older ones. Each merge updates mTopNum, the count of
 * pinned topics at the head, and the sid cursors that the next pull-down or pull-up sends. The
 * isLoading flag drops calls made while a request is in flight. Event-bus events and returns to
 * visibility trigger reloads.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.QuanQuanTopicAdapter;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.receiver.PicListEvent;
import com.fenrotix.shuliaotx.receiver.Time3Event;
import com.fenrotix.shuliaotx.receiver.TopicListEvent;
import com.fenrotix.shuliaotx.utils.CommonUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Function：全站的话题列表
 */
public class AllFragment extends BaseFragment {


	/**
	 * Filled by AllFragment_ViewBinding from R.id.topic_list, so it must be bound before initView
	 * runs.
	 */
	public PullToRefreshListView mPullToRefreshListView;
	private QuanQuanTopicAdapter mQuanQuanTopicAdapter;
	/**
	 * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
	 * called, never reassigned.
	 */
	private List<TopicListBean.DataBean> mData = new ArrayList<>();

	private String type = "3";
	private String count = "20";

	private long mTime;

	/**
	 * mMaxSid is the sid of the first non-pinned row, sent as max_id on pull-down. mMinSid is the
	 * sid of the last row, sent as min_id on pull-up. Empty means no cursor.
	 */
	private String mMaxSid = "";
	private String mMinSid = "";

	private String refresh = "up";
	/**
	 * Set when a request starts and cleared on every reply path, so scroll, pull and event
	 * triggers cannot overlap.
	 */
	private boolean isLoading = false;

	private List<TopicListBean.DataBean> topicListBeanData;

	/**
	 * Pinned rows come first in a page, so they must be stripped before newer pages are prepended.
	 */
	private int mTopNum = 0;

	protected void initView() {
		// Paired with unregister in onDestroy.
		EventBus.getDefault().register(this);

		mQuanQuanTopicAdapter = new QuanQuanTopicAdapter(mActivity);
		mPullToRefreshListView.setAdapter(mQuanQuanTopicAdapter);
		mQuanQuanTopicAdapter.setData(mData);

		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh = "down";
				getTopicList(mMaxSid, "", refresh);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh = "up";
				getTopicList("", mMinSid, refresh);
			}
		});

		mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mData != null && mData.size() > 0) {
					// With 30 rows loaded, lastItemID is 20, so the next older page is requested
					// when row 20 becomes the first visible row.
					int lastItemID = mData.size() - 10;
					if (firstVisibleItem == lastItemID) {
						refresh = "up";
						getTopicList("", mMinSid, refresh);
					}
				}
			}
		});
	}

	protected int setContentView() {
		return R.layout.fragment_quanquan_topic;
	}

	protected void lazyLoad() {
		// The request itself is asynchronous, and its results are applied through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				refresh = "new";
				getTopicList("", "", refresh);
			}
		}).start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(TopicListEvent event) {
		// The handler already runs on the main thread, so this only queues the reload behind the
		// current message.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh = "new";
				getTopicList("", "", refresh);
			}
		});
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(PicListEvent event) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresh = "new";
				getTopicList("", "", refresh);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(Time3Event event) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Puts the list into its refreshing state, as a manual pull-down would.
				mPullToRefreshListView.setRefreshing();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isLoading = false;
		EventBus.getDefault().unregister(this);

	}


	/**
	 * @param max_id 获取id较大的话题
	 * @param min_id 获取id较小的话题
	 */
	private void getTopicList(final String max_id, final String min_id, final String refresh) {
		// A call made while a request is pending is dropped, not queued.
		if (isLoading)
			return;
		isLoading = true;
		timestamp = new Date().getTime() + "";
		HashMap<String, String> params = new HashMap<>();
		params.put("timestamp", timestamp);
		params.put("count", count);
		params.put("type", type);
		params.put("max_id", max_id);
		params.put("min_id", min_id);

		// The app-wide parameters are added before sys_sign is computed, so the signature covers
		// them too.
		params.putAll(MyApp.getHashMap());
		params.put("sys_sign", StringUtil.getSys_sign(params));

		Callback callback = new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.d("获取全站话题列表" + e.getMessage());
				call.cancel();
				MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						isLoading = false;
						mPullToRefreshListView.onRefreshComplete();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body can be read only once, so it is kept in str for both parsing passes.
				String str = response.body().string();

				call.cancel();
				LogUtil.d("获取全站话题列表 str=" + str);

				// An empty body only clears isLoading. The list and its refresh indicator are left
				// as they are.
				if (!"".equals(str)) {
					JsonParser parser = new JsonParser();
					JsonObject json = parser.parse(str).getAsJsonObject();
					JsonElement code = json.get("code");
					LogUtil.d("code=" + code.toString());
					// toString gives the JSON text, so a numeric code 200 matches "200". A quoted
					// code would include the quotes and fall to default.
					switch (code.toString()) {
						case "200":
							try {
								Gson gson = new Gson();
								TopicListBean mTopicListBean = gson.fromJson(str, TopicListBean.class);
								topicListBeanData = mTopicListBean.getData();
								// The parsed page is stored in a field so that the UI runnable can
								// read it.
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										switch (refresh) {
											case "up":
												mData.addAll(topicListBeanData);
												break;
											case "down":
												if (mTopNum > 0) {
													// drop the previously pinned topics at the head of the list
													for (int i = 0; i < mTopNum; i++) {
														mData.remove(0);
													}
												}
												mTopNum = 0;
												// Counts leading pinned rows. For is_top values
												// "1","1","0","1" this gives 2, because the loop
												// stops at the first non-pinned row.
												for (int i = 0; i < topicListBeanData.size(); i++) {
													if ("1".equals(topicListBeanData.get(i).getIs_top())) {
														mTopNum++;
													} else {
														break;
													}
												}
												// The new page, including its own pinned rows, goes
												// ahead of the older rows.
												mData.addAll(0, topicListBeanData);
												break;
											case "new":
												mTopNum = 0;
												for (int i = 0; i < topicListBeanData.size(); i++) {
													LogUtil.d("标题=" + topicListBeanData.get(i).getTitle());
													if ("1".equals(topicListBeanData.get(i).getIs_top())) {
														mTopNum++;
													} else {
														break;
													}
												}
												mData.clear();
												mData.addAll(topicListBeanData);
												break;
										}

										// With mTopNum 2 and 5 rows, the row at index 2 supplies
										// mMaxSid, which skips the pinned rows.
										if (mData.size() > mTopNum) {
											mMaxSid = mData.get(mTopNum).getSid();
										} else {
											mMaxSid = "";
										}
										// An empty list after the merge leaves mMinSid empty.
										if (mData.size() > 0) {
											mMinSid = mData.get(mData.size() - 1).getSid();
										} else {
											mMinSid = "";
										}
										mQuanQuanTopicAdapter.notifyDataSetChanged();
										mPullToRefreshListView.onRefreshComplete();
									}
								});
							} catch (Exception e) {
								LogUtil.d("数据异常" + e.toString());
							}
							// This runs on the network thread, right after the merge has been
							// posted to the UI thread.
							isLoading = false;
							break;
						// Ends the refresh and, if pinned rows are still at the head, removes them
						// so that mTopNum matches the list again.
						case "201":
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									isLoading = false;
									mPullToRefreshListView.onRefreshComplete();
									// Equivalent to size >= mTopNum. It strips pinned rows,
									// resets mTopNum and notifies the adapter.
									if (mTopNum > 0 && (mData.size() == mTopNum||mData.size() > mTopNum)) {
										for (int i = 0; i < mTopNum; i++) {
											mData.remove(0);
										}
										mTopNum = 0;
										mQuanQuanTopicAdapter.notifyDataSetChanged();
									}
								}
							});
							break;
						case "4343":
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									isLoading = false;
									mPullToRefreshListView.onRefreshComplete();
									// Code "4343" opens the login-failure dialog after ending the
									// refresh.
									DialogUtil.loginFailure(mActivity);
								}
							});
							break;
						default:
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									isLoading = false;
									mPullToRefreshListView.onRefreshComplete();
								}
							});
							break;
					}
				} else {
					isLoading = false;
				}
			}
		};

		// The callback runs on a background thread, which is why every list and view change in it
		// is posted to the UI thread.
		PostUtil.onPost(mActivity, "api/users/statuses", callback, params);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Stores "3" under "SHOW" while this tab is visible.
			PreferencesUtils.putString(CommonUtil.getContext(), "SHOW", "3");
			mTime = new Date().getTime();
			long s = PreferencesUtils.getLong(CommonUtil.getContext(), "TIME3", mTime);
			// 15 * 60 * 1000 = 900000 ms. If the tab was hidden over 15 minutes ago, it refreshes.
			// When no TIME3 is stored, the default is mTime, so the difference is 0 and no refresh
			// happens.
			if ((mTime - s) > (15 * 60 * 1000)) {
				mPullToRefreshListView.setRefreshing();
			}
			LogUtil.d("AllFragment-----" + isVisibleToUser);
		} else {
			// Records when the tab was hidden, for the 15-minute check.
			PreferencesUtils.putLong(CommonUtil.getContext(), "TIME3", new Date().getTime());
			LogUtil.d("AllFragment-----" + isVisibleToUser);
		}
	}

}
