/*
 * Lets the user write and publish a topic with a title, body text, an optional set of pictures, a
 * category and an anonymous flag. Clicks go through onClick, which validates the form and then
 * either publishes at once or first compresses the chosen pictures on a background thread. Those
 * pictures are uploaded by sendPics, and the server's image paths are folded into a JSON array
 * string that sendTopic sends. The send flag, the progress dialog and the fields mTitle, mContent,
 * mTopic_type, kind and pics are shared between the UI thread and the OkHttp callbacks. Emoji
 * events from the emotion fragment arrive over EventBus and go into whichever text field last
 * gained focus.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.SendTopicPicRecyAdapter;
import com.fenrotix.shuliaotx.bean.SendPicsBean;
import com.fenrotix.shuliaotx.bean.SendTopicBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.receiver.SendExpressionEvent;
import com.fenrotix.shuliaotx.receiver.TopicListEvent;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyDialog;
import com.fenrotix.shuliaotx.view.RecycleViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发表话题
 */

public class SendTopicActivity extends BaseActivity {
	@BindView(R.id.topic_title)
	EditText mTopicTitle;
	@BindView(R.id.topic_context)
	EditText mTopicContext;
	@BindView(R.id.pic)
	ImageView mPic;
	@BindView(R.id.anonymous)
	ImageView mAnonymous;
	@BindView(R.id.send)
	TextView mSend;
	@BindView(R.id.cancel)
	TextView mCancel;
	@BindView(R.id.show_pics)
	RecycleViewForScrollView mShowPics;
	@BindView(R.id.topic_type)
	RelativeLayout mTopicType;
	@BindView(R.id.type)
	TextView mType;
	@BindView(R.id.scrollview)
	ScrollView mScrollview;
	@BindView(R.id.face)
	ImageView mFace;
	/**
	 * Shows the chosen pictures. It is refreshed with the picker's result in onActivityResult.
	 */
	private SendTopicPicRecyAdapter mSendTopicPicRecyAdapter;
	/**
	 * Request and result codes for SelectTypeActivity. Both must match in onActivityResult before
	 * the selected type is read.
	 */
	private final int TOPIC_TYPE_REQUEST = 111;
	private final int TOPIC_TYPE_RESULT = 222;
	/**
	 * GetPicActivity must finish with this result code for its "pic" list to be accepted.
	 */
	private int GETPIC_RESULT = 100;//获取图片的回调
	private int GETPIC_REQUEST = 200;//获取图片的请求
	/**
	 * Holds 1..8 once a category is chosen and -1 until then. Sending is refused while it is -1.
	 */
	private int type = -1;//类型
	/**
	 * Display names, indexed by type - 1. For example, type 3 shows "情感天空".
	 */
	private String[] types = new String[]{"活动感受", "活动总结", "情感天空", "缘来如此", "五花八门", "分享幸福", "站务管理", "站务公告"};
	public ArrayList<String> mPics = new ArrayList<>();//从相册返回的图片地址集合
	private MyDialog mMyDialog;
	private EmotionMainFragment emotionMainFragment;
	/**
	 * Server-side image paths from the last successful upload, with the IMG_URL prefix stripped
	 * and duplicates dropped.
	 */
	private List<String> mList = new ArrayList<>();
	/**
	 * Set when a send starts. It is cleared on validation failure, on upload failure or a non-200
	 * upload code, and whenever sendTopic gets a response or fails.
	 */
	private boolean send = false;//防止多次点击
	private boolean IsAnonymous = false;//是否匿名
	/**
	 * true means the content field had focus last, so onMoonEvent writes emoji there; false means
	 * the title.
	 */
	private boolean keyboard = false;//标题还是内容的焦点


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendtopic);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		// Created once here. The click handler shows it only on the picture path; the network
		// callbacks dismiss it.
		mMyDialog = MyDialog.showDialog(this, "发送中，请稍后...");
		// Device identifiers and the saved PHPSESSID cookie, read once and used as form fields and
		// header in sendPics.
		mac = MyApp.getMac();
		device_id = MyApp.getDevice_id1();
		imei = MyApp.getmImei();
		mPHPSESSID = PreferencesUtils.getString(this, "PHPSESSID");
		// Three vertical columns for the picture thumbnails.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		mShowPics.setLayoutManager(staggeredGridLayoutManager);    //设置布局样式
		mSendTopicPicRecyAdapter = new SendTopicPicRecyAdapter(SendTopicActivity.this);
		mShowPics.setAdapter(mSendTopicPicRecyAdapter);
		mAnonymous.setSelected(false);
		// Default kind is "2", ordinary. It is recomputed from the anonymous flags right before
		// each send.
		kind = "2";
		initEmotionMainFragment(); //初始化表情控件


		// Focusing the title hides the emotion panel and its button and forces the soft keyboard
		// open, so emoji input is offered only for the body.
		mTopicTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				LogUtil.d("标题  hasFocus=" + hasFocus);
				if (hasFocus) {
					keyboard = false;

					if (emotionMainFragment != null && emotionMainFragment.mEmotionKeyboard!=null){
						emotionMainFragment.mEmotionKeyboard.showEmotionLayout(false);
						/*隐藏emotion*/
						emotionMainFragment.emotion_button.setVisibility(View.GONE);
					}
					InputMethodManager imm = (InputMethodManager) SendTopicActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(mTopicTitle,InputMethodManager.SHOW_FORCED);
				}
			}
		});

		// Focusing the body sets keyboard to true and shows the emotion panel and its button, if
		// the fragment's keyboard has been created.
		mTopicContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				/*打开emotion*/
				LogUtil.d("内容  hasFocus=" + hasFocus);
				if (hasFocus) {
					keyboard = true;
				}
				if (hasFocus && emotionMainFragment != null&& emotionMainFragment.mEmotionKeyboard!=null) {
					emotionMainFragment.mEmotionKeyboard.showEmotionLayout(true);
					/*显示emotion*/
					emotionMainFragment.emotion_button.setVisibility(View.VISIBLE);
				}
			}
		});
	}


	/**
	 * 删除已上传图片列表中对应位置的图片
	 *
	 * @param p 图片位置
	 */
	public void deletePic(int p) {
		// The index must lie within mList. An empty or null list is left unchanged.
		if (mList != null && mList.size() > 0) {
			mList.remove(p);
		}
	}


	/**
	 * 初始化表情控件
	 */
	public void initEmotionMainFragment() {
		//构建传递参数
		Bundle bundle = new Bundle();
		//不绑定主内容编辑框
		bundle.putBoolean("bind_to_edittext", false);
		//隐藏控件
		bundle.putBoolean("hide bar's editText and btn", true);
		// Identifies this screen to the fragment. The fragment is bound to the content field but
		// not as its main edit box, and its own bar input is hidden.
		bundle.putString("RELY_ON_ACTIVITY", "SendTopic");
		//替换fragment
		//创建修改实例
		emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
		emotionMainFragment.bindToContentView(mTopicContext);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fl_emotionview_main,
				emotionMainFragment);
		// The transaction goes on the back stack. onBackPressed below finishes the activity
		// directly instead of popping that entry first.
		transaction.addToBackStack(null);
		//提交修改
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@OnClick({R.id.face, R.id.pic, R.id.anonymous, R.id.send, R.id.cancel, R.id.topic_type})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.face:
				// The face button only shows a toast; emoji input comes from the fragment.
				ToastUtil.show("敬请期待");
				break;
			case R.id.pic://加入图片
				Intent intent = new Intent(this, GetPicActivity.class);
				// The current selection is passed under "pic" with a count of 9. The picker's
				// returned list replaces mPics in onActivityResult.
				intent.putStringArrayListExtra("pic", mPics);
				intent.putExtra("count", 9);
				startActivityForResult(intent, GETPIC_REQUEST);
				break;
			case R.id.anonymous://是否匿名
				// Turning anonymous on while the "NIMINGTOPIC" preference is still true (its
				// default) opens the points notice instead. Both buttons of that dialog switch the
				// flag on. Turning it off never asks.
				if (!IsAnonymous) {
					if (PreferencesUtils.getBoolean(SendTopicActivity.this, "NIMINGTOPIC", true)) {
						nmWindon();
						return;
					}
					IsAnonymous = !IsAnonymous;
					mAnonymous.setSelected(IsAnonymous);
				} else {
					IsAnonymous = !IsAnonymous;
					mAnonymous.setSelected(IsAnonymous);
				}
				break;
			case R.id.send://发布
				// Only one submission runs at a time. Every exit path below that ends the attempt
				// must set send back to false.
				if (send) {//防止重复点击，多次提交
					return;
				} else {
					send = true;
				}
				// type + "" is a placeholder that the switch overwrites for every valid type 1..8.
				// For example, type 4 ("缘来如此") becomes topic_type "35".
				if (type != -1) {
					mTopic_type = type + "";
				} else {
					mTopic_type = "1";
				}
				switch (type) {
					case 1://活动感受
						mTopic_type = "42";
						break;
					case 2://活动总结
						mTopic_type = "43";
						break;
					case 3://情感天空
						mTopic_type = "24";
						break;
					case 4://缘来如此
						mTopic_type = "35";
						break;
					case 5://五花八门
						mTopic_type = "41";
						break;
					case 6://分享幸福
						mTopic_type = "44";
						break;
					case 7://站务管理
						mTopic_type = "26";
						break;
					case 8://站务公告
						mTopic_type = "34";
						break;
					default:
						break;
				}
				mTitle = mTopicTitle.getText().toString().trim(); //标题
				mContent = mTopicContext.getText().toString().trim();//内容


				if (mContent == null)
					mContent = "";


				// The type check comes after the mapping but before any network call, and it
				// releases the send lock so the user can retry.
				if (type == -1) {
					ToastUtil.show("请选择话题类型");
					send = false;
					return;
				}
				// The trimmed title needs at least 5 characters. The body may be empty.
				if (mTitle != null && mTitle.length() >= 5) {//发布话题
					if (mPics == null || mPics.size() == 0) {//没图
						pics = "";
						// kind comes from this screen's IsAnonymous flag or the emotion fragment's:
						// "3" means anonymous, "2" means ordinary.
						kind = IsAnonymous || emotionMainFragment.IsAnonymous ? "3" : "2";
						sendTopic(kind, mTopic_type, mTitle, mContent, pics);
					} else {//有图
						mMyDialog.show();
						// Decoding, compressing and writing each image blocks, so it runs off the
						// UI thread. sendPics is then called from this thread and enqueues the
						// upload asynchronously.
						new Thread(new Runnable() {
							@Override
							public void run() {
								mGetPath = null;
								mGetPath = new String[mPics.size()];
								for (int i = 0; i < mPics.size(); i++) {
									// The result is null when saving fails. sendPics skips null
									// entries and builds a File from each other path.
									mGetPath[i] = Compressedpicture(mPics.get(i), 80);
								}
								sendPics(mGetPath);
							}
						}).start();
					}
				} else {
					ToastUtil.show("话题标题至少5个字");
					send = false;
					return;
				}
				break;
			case R.id.cancel:
				finish();
				break;
			case R.id.topic_type://选择话题类型
				Intent intent2 = new Intent(this, SelectTypeActivity.class);
				intent2.putExtra("type", type);
				startActivityForResult(intent2, TOPIC_TYPE_REQUEST);
				break;
		}
	}

	//接受表情添加
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(SendExpressionEvent msg) {
		LogUtil.d("到这");
		// Chooses the target field from the last focus change; the converted text from
		// SpanStringUtils is set on that field.
		if (keyboard) {
			mTopicContext.setText(SpanStringUtils.getEmotionContent(1, SendTopicActivity.this, mTopicContext, "" + msg.getMessage()));
		} else {
			mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, SendTopicActivity.this, mTopicTitle, "" + msg.getMessage()));
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == GETPIC_REQUEST && resultCode == GETPIC_RESULT) { //获取照片的回调
			// The intent is read only when the result code matches GETPIC_RESULT. A returned list
			// replaces mPics entirely.
			mPics = intent.getStringArrayListExtra("pic");
			mSendTopicPicRecyAdapter.setPics(mPics);

		} else if (requestCode == TOPIC_TYPE_REQUEST && resultCode == TOPIC_TYPE_RESULT) {//选择话题类型的回调
			// A missing extra yields -1, which leaves the label unchanged. Values 1..8 index types
			// at type - 1.
			type = intent.getIntExtra("select_type", -1);
			Log.d("xie", "type=" + type);
			if (type != -1) {
				mType.setText(types[type - 1]);
			}
		} else {
			Log.e("xie", "ActivityResult resultCode error");
		}
	}


	/**
	 * 压缩后保存到缓存目录并返回保存的路径
	 *
	 * @param pic     原图路径
	 * @param quality 压缩质量
	 * @return 保存的路径，失败时为null
	 */
	private String Compressedpicture(String pic, int quality) {
		// The bitmap is loaded through BitmapUtil and then JPEG-encoded at the given quality (80
		// from the caller).
		Bitmap bitmap = BitmapUtil.getSmallBitmap(pic);
		BitmapUtil.compressForScaleFromBitmap(bitmap);
		String path = getApplicationContext().getCacheDir()
				.getPath();
		// A random non-negative int names the file, so repeated compressions of the same picture
		// produce separate files.
		String str = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
		try {
			File file = new File(path + str + ".jpg");
			// 保存图片
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
			Uri uri = Uri.fromFile(file);
			// Asks the media scanner to index the new file.
			this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			// 返回路径
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Content type declared for each uploaded image part.
	 */
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
	private String device_id;
	private String imei;
	private String mac;
	private String timestamp;
	private String mPHPSESSID;
	private OkHttpClient mClient;
	private String[] mPath;
	private String mTopic_type;
	private String mTitle;
	private String mContent;
	private String mGetPath[];
	private String pics;
	/**
	 * kind is set to "3" when either this screen's IsAnonymous or the fragment's IsAnonymous is
	 * true.
	 */
	private String kind;//类型   2普通  3匿名


	/**
	 * 上传图片
	 */
	private void sendPics(String[] path) {
		Date now = new Date();
		// Milliseconds since the epoch as a decimal string. The same value is signed and sent as a
		// form field.
		timestamp = now.getTime() + "";
		HashMap<String, String> map1 = new HashMap<>();
		map1.put("timestamp", timestamp);
		map1.putAll(MyApp.getHashMap());
		// The signature covers only the timestamp and the shared map from MyApp. The image parts
		// are not part of it.
		String sys_sign = StringUtil.getSys_sign(map1);
		MultipartBody.Builder mbody = new MultipartBody.Builder();
		mbody.setType(MultipartBody.FORM);
		mbody.addFormDataPart("device_id", device_id)
				.addFormDataPart("imei", imei)
				.addFormDataPart("mac", mac)
				.addFormDataPart("sys_sign", sys_sign)
				.addFormDataPart("timestamp", timestamp + "");
		// Paths that failed to save (null) are skipped. Each other path becomes one "img[]" part
		// named after its file.
		for (String aPath : path) {
			if (aPath == null) {
				continue;
			}
			File file = new File(aPath);
			mbody.addFormDataPart("img[]", file.getName(),
					RequestBody.create(MEDIA_TYPE_PNG, file));
		}
		RequestBody requestBody = mbody.build();
		Request.Builder builder = new Request.Builder();
		builder.url(PostUtil.BASE_URL + "api/users/opUploads");
		builder.addHeader("Cookie", "PHPSESSID=" + mPHPSESSID);
		builder.post(requestBody);
		Request request = builder.build();
		// A fresh client is built for each upload, and the response is handled on OkHttp's
		// callback thread.
		mClient = new OkHttpClient();
		mClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.d("xie", e.toString());
				call.cancel();
				send = false;
				SendTopicActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mMyDialog.dismiss();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				final String str = response.body().string();
				LogUtil.d("xie", "str=" + str);
				call.cancel();
				if ("".equals(str)) {
					return;
				}
				JsonParser jsonParser = new JsonParser();
				JsonObject jsonObject = jsonParser.parse(str)
						.getAsJsonObject();
				JsonElement jsonElement = jsonObject.get("code");
				LogUtil.d("xie", "code=" + jsonElement.toString());
				// toString on a Gson element gives its JSON text, so only a numeric code 200
				// matches "200". A quoted "200" would fall to default.
				String code = jsonElement.toString();
				switch (code) {
					case "200"://上传成功
						try {
							Gson gson = new Gson();
							SendPicsBean sendPicsBean = gson.fromJson(str, SendPicsBean.class);
							List<String> data = sendPicsBean.getData();
							// Server URLs have PostUtil.IMG_URL removed before the duplicate
							// check. A URL that differs only by that prefix therefore counts as
							// the same picture.
							mList = new ArrayList<>();
							for (int i = 0; i < data.size(); i++) {
								if (!mList.contains(data.get(i).replace(PostUtil.IMG_URL, ""))) {
									mList.add(data.get(i).replace(PostUtil.IMG_URL, ""));
								}
							}
							// Builds a JSON array by hand. No paths give "", one path a.jpg gives
							// ["a.jpg"], and a.jpg, b.jpg, c.jpg give ["a.jpg","b.jpg","c.jpg"].
							if (mList == null || mList.size() == 0) {
								pics = "";
							} else if (mList.size() == 1) {
								pics = "[\"" + mList.get(0) + "\"]";
							} else {
								for (int i = 0; i < mList.size(); i++) {
									if (i == 0) {
										pics = "[\"" + mList.get(i) + "\",";
									} else if (i == mList.size() - 1) {
										pics = pics + "\"" + mList.get(i) + "\"]";
									} else {
										pics = pics + "\"" + mList.get(i) + "\",";
									}
								}
							}

							// Every space is removed from the array string, including any inside
							// the paths themselves.
							pics = pics.replaceAll(" ", "");
							kind = IsAnonymous || emotionMainFragment.IsAnonymous ? "3" : "2";

							// Publishing starts from the upload callback thread, with the fields
							// captured when the user pressed send.
							sendTopic(kind, mTopic_type, mTitle, mContent, pics);
						} catch (Exception e) {
							LogUtil.d("数据异常");
							// This runs on the network thread; send is reset so the button works again.
							send = false;
							mMyDialog.dismiss();
						}
						break;
					default:
						SendTopicActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show("失败");
								send = false;
								mMyDialog.dismiss();
							}
						});
						break;
				}
			}
		});
	}

	/*
	 * 发送话题
	 */
	private void sendTopic(String kind, String topic_type, String mTitle, String mContent, String path) {
		// Content is run through StringUtil.getEmoji before signing, so the signature and the
		// posted value match.
		mContent = StringUtil.getEmoji(mContent);
		Date now = new Date();
		timestamp = now.getTime() + "";
		HashMap<String, String> map1 = new HashMap<>();
		map1.put("timestamp", timestamp);
		map1.put("content", mContent);
		map1.put("kind", kind);
		map1.put("repost_id", "");
		map1.put("pic", path);
		map1.put("title", mTitle);
		map1.put("topic_type", topic_type);
		map1.putAll(MyApp.getHashMap());
		// Here the signature is computed over every form field and then added to the same map that
		// PostUtil.onPost sends.
		String sys_sign = StringUtil.getSys_sign(map1);
		map1.put("sys_sign", sys_sign);
		PostUtil.onPost(SendTopicActivity.this, "api/users/opPublish", new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.d("xie", e.getMessage());
				call.cancel();
				send = false;
				MobclickAgent.reportError(SendTopicActivity.this, "onFailure" + e.getMessage());
				SendTopicActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mMyDialog.dismiss();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String str = response.body().string();
				LogUtil.d("xie", "发送话题 str=" + str);
				call.cancel();
				// The lock is released for any response, before the code is checked, so the user
				// can resend after any server answer.
				send = false;
				JsonParser jsonParser = new JsonParser();
				if (!"".equals(str)) {
					JsonObject asJsonObject = jsonParser.parse(str)
							.getAsJsonObject();
					JsonElement jsonElement = asJsonObject.get("code");
					LogUtil.d("xie", "发送话题 code=" + jsonElement.toString());
					switch (jsonElement.toString()) {
						case "200"://成功
							try {
								Gson gson = new Gson();
								SendTopicBean sendTopicBean = gson.fromJson(str,
										SendTopicBean.class);
								mDataBean = sendTopicBean.getData();
								SendTopicActivity.this.runOnUiThread(new Runnable() {//回调更新UI
									@Override
									public void run() {
										mMyDialog.dismiss();
										EventBus.getDefault().post(new TopicListEvent(""));
										// A generalnotify of "1" shows the quota notice first;
										// "发送成功" and finish run only after the user acknowledges
										// it. TopicListEvent is posted before either branch.
										if (mDataBean.getGeneralnotify() != null && "1".equals(mDataBean.getGeneralnotify())) {
											DialogUtil.showPopupWindon1(SendTopicActivity.this, "知道了", "您今天发布话题数已用完，如果继续使用，每发布一个话题将扣除100积分！", new Runnable() {
												@Override
												public void run() {
													ToastUtil.show("发送成功");
													finish();
												}
											});
										} else {
											ToastUtil.show("发送成功");
											finish();
										}
									}
								});
							} catch (Exception e) {
								LogUtil.d("数据异常" + e.toString());
							}
							break;
						case "8001"://禁言用户
							SendTopicActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mMyDialog.dismiss();
									DialogUtil.showPopupWindon1(SendTopicActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", new Runnable() {
										@Override
										public void run() {
											finish();
										}
									});
								}
							});
							break;
						case "203"://积分不足
							SendTopicActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mMyDialog.dismiss();
									jfWindon();
								}
							});
							break;
						// Code 4300 means both content and pictures were empty, so the form stays
						// open for editing.
						case "4300"://内容和图片不能同时为空
							SendTopicActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mMyDialog.dismiss();
									ToastUtil.show("内容和图片不能同时为空");
								}
							});
							break;
						// An expired login hands off to DialogUtil.loginFailure.
						case "4343"://用户登录过期，重新登录
							SendTopicActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtil.loginFailure(SendTopicActivity.this);
								}
							});
							break;
						default:
							SendTopicActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mMyDialog.dismiss();
									ToastUtil.show("发送失败");
								}
							});
							break;
					}
				}

			}
		}, map1);

	}

	private SendTopicBean.DataBean mDataBean;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the uploaded paths and unregisters from EventBus, pairing the register call in
		// onCreate.
		if (mList != null) {
			mList.clear();
		}
		send = false;
		EventBus.getDefault().unregister(this);
	}

	//积分不足提示弹框
	private void jfWindon() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.chat, null);
		final TextView sure = (TextView) inflate.findViewById(R.id.sure);
		final TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		final TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
		sure.setText("如何获取积分");
		cancel.setText("取消");
		sure.setTextColor(Color.parseColor("#44b1f6"));
		cancel.setTextColor(Color.parseColor("#aaaaaa"));
		prompt.setText("您的积分已不足");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		final AlertDialog show = builder.show();
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "如何获取积分" opens IntroduceActivity with index "3" and closes the dialog.
				Intent intent = new Intent(SendTopicActivity.this, IntroduceActivity.class);
				intent.putExtra("index", "3");
				startActivity(intent);
				show.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show.dismiss();
			}
		});
	}

	//	匿名选择弹框
	private void nmWindon() {
		View inflate = LayoutInflater.from(this).inflate(R.layout.chat, null);
		final TextView sure = (TextView) inflate.findViewById(R.id.sure);
		final TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		final TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
		sure.setText("不再提醒");
		cancel.setText("继续提醒");
		sure.setTextColor(Color.parseColor("#44b1f6"));
		cancel.setTextColor(Color.parseColor("#aaaaaa"));
		prompt.setText("发表一条匿名话题需要扣除200积分,系统自动扣除!");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		final AlertDialog show = builder.show();
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "不再提醒" stores false under "NIMINGTOPIC", so later taps in onClick toggle
				// anonymity without this dialog.
				PreferencesUtils.putBoolean(SendTopicActivity.this, "NIMINGTOPIC", false);
				IsAnonymous = !IsAnonymous;
				mAnonymous.setSelected(IsAnonymous);
				show.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "继续提醒" also turns anonymity on but leaves the preference true, so the next
				// attempt to turn it on asks again.
				IsAnonymous = !IsAnonymous;
				mAnonymous.setSelected(IsAnonymous);
				show.dismiss();
			}
		});
	}


}
