/*
 * Lists the people returned by "api/activity/follows" for one activity id, ten per page, with
 * pull-to-refresh and load-more on scroll. lazyLoad reads the id from the host FellowShipActivity
 * and asks for page 1 on a new thread. initView wires the adapter, a scroll listener that asks for
 * the next page and a refresh listener that goes back to page 1. getParticipates posts a signed
 * request, then on the UI thread replaces mData for page 1 or appends to it. It then notifies the
 * adapter and hides the dialog and refresh spinner. The loading flag makes a second call return
 * early while a request is open.
 */
package com.fenrotix.shuliaotx.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.LazyLoadFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ParticipantAdapter;
import com.fenrotix.shuliaotx.bean.ParticipantBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FollowFragment extends LazyLoadFragment {
	RecyclerView mParticipantList;
	MySwipeRefreshLayout mActivityMain;

	/**
	 * Page size, sent as a string with each request.
	 */
	private String count = "10";
	/**
	 * Page last requested: 1 on first load and on refresh, raised by one for each scroll-triggered
	 * request.
	 */
	private int page = 1;
	/**
	 * Activity id from the host, read in lazyLoad and reused by the scroll and refresh requests.
	 */
	private String mAid;
	private boolean loading = false;
	/**
	 * Holds the parsed page between the callback thread and the UI runnable that copies it into
	 * mData.
	 */
	private List<ParticipantBean.DataBean> mDataBeen;
	private ParticipantAdapter mParticipantAdapter;
	/**
	 * The adapter is given this same list in initView, so changes here show after
	 * notifyDataSetChanged.
	 */
	private List<ParticipantBean.DataBean> mData = new ArrayList<>();

	//获取参与者
	private void getParticipates(String aid, String count, final int page) {
		// page is final, so the UI runnable sees the page this request was made for even if the
		// field has since moved on.
		if (loading) return;
		loading = true;
		timestamp = "" + new Date().getTime();
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("timestamp", timestamp);
		hashMap.put("aid", aid);
		hashMap.put("count", count);
		hashMap.put("page", page + "");
		// MyApp's shared entries go in after the request fields and before the signature, which is
		// computed over the whole map and added last.
		hashMap.putAll(MyApp.getHashMap());
		hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

		Callback callback = new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.d("xie", e.getMessage());
				call.cancel();
				// Cleared on failure so a later scroll or refresh can try again; the dialog and
				// spinner are also taken down on the UI thread.
				loading = false;
				MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mSpotsDialog.dismiss();
						mActivityMain.setRefreshing(false);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String str = response.body().string();
				LogUtil.d("获取关注者信息 str" + str);
				call.cancel();
				// Cleared as soon as the body is read, before parsing.
				loading = false;
				if ("".equals(str)) return;
				JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
				JsonElement o = asJsonObject.get("code");
				LogUtil.d("xie", "获取关注者信息 code=" + o.toString());
				// Matches the JSON text of code, so a quoted string code would not equal "200".
				switch (o.toString()) {
					case "200":
						ParticipantBean participantBean = new Gson().fromJson(str, ParticipantBean.class);
						mDataBeen = participantBean.getData();

						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A first load or refresh (page 1) empties the list first, so it
								// shows only the new page; later pages are appended.
								if (page == 1) {
									mData.clear();
								}
								mData.addAll(mDataBeen);
								mParticipantAdapter.notifyDataSetChanged();
								mSpotsDialog.dismiss();
								mActivityMain.setRefreshing(false);

							}
						});
						break;
					// Server code asking the user to log in again.
					case "4343":
						/*请重新登陆*/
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
								mSpotsDialog.dismiss();
								mActivityMain.setRefreshing(false);
							}
						});
						break;
				}
			}
		};
		//执行post操作
		PostUtil.onPost(mActivity, "api/activity/follows", callback, hashMap);
	}

	@Override
	protected void initView() {
		//创建并设置Adapter
		mParticipantAdapter = new ParticipantAdapter(getActivity());
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
				LinearLayoutManager.VERTICAL, false);
		mParticipantList.setLayoutManager(layoutManager);
		mParticipantList.setAdapter(mParticipantAdapter);
		// Passes mData itself, which the reply handler later fills.
		mParticipantAdapter.setData(mData);
		mParticipantList.setHasFixedSize(true);

		mParticipantList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if (isSlideToBottom(recyclerView) && !loading) {
					// page goes up only when no request is running, so a scroll made while busy
					// does not skip a page number.
					page++;
					getParticipates(mAid, count, page);
				}

			}
		});
		mActivityMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh starts again from the first page; the reply clears the old rows before
				// adding the new ones.
				page = 1;
				getParticipates(mAid, count, page);
			}
		});
	}

	@Override
	protected int setContentView() {
		// Layout id returned to the base class for this fragment.
		return R.layout.fragment_participant;
	}

	/**
	 * 判断是否滑动到了底部
	 */
	protected boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		// Bottom test: extent plus offset at least the range; e.g. extent 600, offset 400, range
		// 1000 gives 1000 >= 1000, so true.
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
				>= recyclerView.computeVerticalScrollRange()) {

			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loading = false;
	}

	@Override
	protected void lazyLoad() {
		// Casts the host, so this fragment must be shown inside FellowShipActivity.
		mAid = ((FellowShipActivity) getActivity()).getAid();
		new Thread(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getParticipates(mAid, count, page);
			}
		}).start();
	}
}
