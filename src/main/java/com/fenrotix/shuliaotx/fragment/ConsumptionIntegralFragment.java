/*
 * Shows a scrolling list of score records of type "2", fetched page by page from
 * "api/users/iScore". onActivityCreated starts the first request on a new thread and sets a scroll
 * listener that asks for the next page when the list reaches its bottom. saveIntegral signs the
 * parameters, posts them and handles the reply on the callback thread. Each successful reply is
 * appended to mList and moves mMin_id to the last record's id. The list and total score are then
 * handed to the host IntegralActivity on the UI thread. The loading flag makes saveIntegral return
 * early while its last request has not answered.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.me.IntegralItemAdapter;
import com.fenrotix.shuliaotx.bean.Integral;
import com.fenrotix.shuliaotx.ui.IntegralActivity;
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

public class ConsumptionIntegralFragment extends Fragment {
	RecyclerView mListView;

	/**
	 * Total score from the latest successful reply; it is shown as "0" when the reply carries
	 * none.
	 */
	private String mTotal_score;

	/**
	 * Inflated once and reused, so a view re-created for the same fragment instance keeps this
	 * layout.
	 */
	private View mView;
	private Activity mActivity;
	private String timestamp;

	/**
	 * Id of the last record received; it is empty before the first reply and is sent as min_id on
	 * each scroll-triggered request.
	 */
	private String mMin_id = "";
	/**
	 * Set at the start of saveIntegral and cleared in onFailure, in onResponse and on destroy.
	 */
	private boolean loading = false;
	private IntegralItemAdapter mIntegralItemAdapter;

	/**
	 * Grows across pages and is the same list handed to the adapter, so it is cleared only before
	 * the first request.
	 */
	private List<Integral.DataBean.ListBean> mList = new ArrayList<>();

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		if (mView == null) {
			mView = View.inflate(getContext(), R.layout.fragment_integral_get, null);

		}
		// Binding runs on every call, including when mView is reused, so mListView is set each
		// time.
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onAttach(Activity mActivity) {
		super.onAttach(mActivity);
		this.mActivity = mActivity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first request starts off the UI thread. mList is cleared first so a re-created view
		// does not repeat old records, and both ids are empty for this first request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mList.clear();
				saveIntegral("", "", "2");
			}
		}).start();

		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
				LinearLayoutManager.VERTICAL, false);
		mListView.setLayoutManager(layoutManager);
		// The adapter is built with type 2, the same value passed as type in each request below.
		mIntegralItemAdapter = new IntegralItemAdapter(mActivity,2);
		mListView.setAdapter(mIntegralItemAdapter);
		mListView.setHasFixedSize(true);

		mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Every scroll event at the bottom calls saveIntegral; events that arrive while a
				// request runs return early on the loading flag.
				if (isSlideToBottom(recyclerView)) {
					saveIntegral("", mMin_id, "2");
				}

			}
		});
	}

	/**
	 * 判断是否滑动到了底部
	 */
	protected boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		// Extent plus offset reaching the range means the end is visible; e.g. extent 800, offset
		// 1200, range 2000 gives 2000 >= 2000, so true. A list shorter than the screen has offset
		// 0 and extent equal to range, so it also counts as at the bottom.
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
				>= recyclerView.computeVerticalScrollRange()) {

			return true;
		}
		return false;
	}

	private void saveIntegral(String max, String min, String type) {
		if (loading) return;
		loading = true;
		// Milliseconds since the epoch, sent as a string.
		timestamp = "" + new Date().getTime();
		final HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("timestamp", timestamp);
		hashMap.put("max_id", max);
		hashMap.put("min_id", min);
		hashMap.put("type", type);
		// MyApp's shared entries are added after the request fields, so any key they share
		// replaces the value set above.
		hashMap.putAll(MyApp.getHashMap());
		// The signature is computed over every entry already in the map and added last; an entry
		// put after this line would not be covered by it.
		hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
		Callback callback = new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.d("xie", e.getMessage());
				call.cancel();
				MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
				loading = false;
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String str = response.body().string();
				LogUtil.d("xie", "消费 str" + str);
				call.cancel();
				// Cleared before parsing, so a later scroll can request again even if parsing
				// below throws.
				loading = false;
				if ("".equals(str)) return;
				JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
				JsonElement o = asJsonObject.get("code");
				LogUtil.d("xie", "消费 code=" + o.toString());

				// toString gives the JSON text of the code, so a numeric 200 matches "200", while
				// a string "200" keeps its quotes and reaches default.
				switch (o.toString()) {
					case "200":
						try {
							Integral integral = new Gson().fromJson(str, Integral.class);
							mTotal_score = integral.getData().getTotal_score();

							mList.addAll(integral.getData().getList());

							// Throws when the page list is empty; the catch below logs it and the
							// UI is not updated for that reply.
							String id = mList.get(mList.size() - 1).getId();
							mMin_id = id;

							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((IntegralActivity) mActivity).setData(mTotal_score != null ? mTotal_score : "0");
									mIntegralItemAdapter.setList(mList);
								}
							});

						} catch (Exception e) {
							LogUtil.d("数据异常" + e.toString());
						}

						break;
					// Server code asking the user to log in again; the dialog is shown on the UI
					// thread.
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

							}
						});
						break;
				}

			}
		};

		//执行post操作
		PostUtil.onPost(mActivity, "api/users/iScore", callback, hashMap);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loading = false;
	}
}
