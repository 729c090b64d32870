/*
 * Fetches the points-rule list from the server and keeps it in a static field that every caller
 * shares. queryIntegralRule first offers any cached rules to the listener. If nothing is cached,
 * or the listener returns false, it builds a signed request on a new thread and posts it through
 * PostUtil. The response callback parses the JSON and stores the result in the cache on code 200.
 * It then delivers the result on the activity's UI thread, or directly on the callback thread when
 * the activity is gone. Failures surface only as toasts, and the activity is held weakly.
 */
package com.fenrotix.shuliaotx.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IntegralRuleUtils {

    /**
     * The boolean return is read only when cached rules are offered before a request; the value
     * returned on the network path is ignored.
     */
    public interface OnUiThreadListener {

        /**
         * 处理积分规则
         *
         * @param isUiThread 为false时表示Activity已不存在，回调不在UI线程
         * @return 对已缓存的规则返回true时不再重新请求
         */
        boolean runOnUiThread(IntegralRuleBean bean, boolean isUiThread);
    }

    //积分规则
    private static IntegralRuleBean mIntegralRuleBean;

    //积分规则
    public static void queryIntegralRule(final Activity activity, final OnUiThreadListener listener) {
        // With a cache present, the listener runs on the caller's thread and is passed true
        // whatever thread that is. Returning false starts a fetch anyway, so the listener can be
        // called a second time.
        if(mIntegralRuleBean != null){
            if(listener.runOnUiThread(mIntegralRuleBean, true)) return;
        }

        // Held weakly so that a pending request does not keep the activity alive. The callbacks
        // read it again and check for null before touching the UI.
        final WeakReference<Activity> activityRef=new WeakReference<>(activity);
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                mHashMap.putAll(MyApp.getHashMap());
                // The signature is computed only after the timestamp and the app-wide parameters
                // are in the map it receives, so any parameter added after this line would not be
                // part of it.
                mHashMap.put("sys_sign", StringUtil.getSys_sign(mHashMap));
                Callback mCallback = new Callback() {

                    @Override
                    public void onFailure(Call mCall, IOException mIOException) {
                        LogUtil.d("xie", mIOException.getMessage());
                        mCall.cancel();
                        // The toast is shown only if the activity still exists, and it is posted
                        // to the activity's UI thread because this callback does not run there.
                        final Activity act=activityRef.get();
                        if(act != null){
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("网络错误：integralRule");
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call mCall, Response mResponse) throws IOException {
                        // Reads the whole response body into one string before any parsing.
                        String str = mResponse.body().string();
                        LogUtil.d("xie", "发送话题 str=" + str);
                        mCall.cancel();
                        int ret_flag;
                        // An empty body skips parsing and yields -3.
                        if (!"".equals(str)) {
                            try {
                            JsonParser mJsonParser = new JsonParser();
                            JsonObject mJsonObject = mJsonParser.parse(str).getAsJsonObject();
                            // A missing "code" key leaves this null, so the following toString
                            // throws NullPointerException, which the outer catch turns into -2.
                            JsonElement mJsonElement = mJsonObject.get("code");
                            LogUtil.d("xie", "发送话题 code=" + mJsonElement.toString());
                            // The code is compared by its JSON text. A numeric 200 prints as 200
                            // and matches, but a string "200" prints with quotes, goes to the else
                            // branch, and parseInt throws, which ends at -2.
                            if ("200".equals(mJsonElement.toString())) {
                                //数据
                                try {
                                    Gson mGson = new Gson();
                                    // Only a successful parse replaces the cache; any other result
                                    // leaves the previously cached rules in place.
                                    mIntegralRuleBean = mGson.fromJson(str, IntegralRuleBean.class);
                                    ret_flag = 200;
                                } catch (Exception e) {
                                    LogUtil.d("数据异常" + e.toString());
                                    ret_flag = -2;
                                }
                            }else{
                                // A non-200 code is passed through as the result and is shown
                                // only as a toast.
                                ret_flag = Integer.parseInt(mJsonElement.toString());
                            }
                            } catch (RuntimeException e) {
                                LogUtil.d("数据异常" + e.toString());
                                ret_flag = -2;
                            }
                        } else {
                            // A value of -3 means an empty body and -2 means the body could not be
                            // parsed. Any result other than 200 is shown only as a toast.
                            ret_flag = -3;
                        }

                        final Activity act=activityRef.get();
                        // Without an activity, only a 200 result reaches the listener, on this
                        // callback thread with false. Every other result is dropped without a
                        // toast.
                        if(act == null){
                            /***如果Activity不存在, 直接在当前线程回调 */
                            if(ret_flag == 200){
                                listener.runOnUiThread(mIntegralRuleBean,false);
                            }
                            return;
                        }

                        // Final copies for the Runnable. ret snapshots the cache now, so if a
                        // later request replaces the static field before the Runnable runs, this
                        // call still delivers its own result.
                        final int _ret_flag=ret_flag;
                        final IntegralRuleBean ret=mIntegralRuleBean;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, a server code of 401 shows
                                // "数据解析异常：integralRule：401" and never reaches the listener.
                                if (_ret_flag != 200) {
                                    ToastUtil.show("数据解析异常：integralRule：" + _ret_flag);
                                } else {
                                    listener.runOnUiThread(ret, true);
                                }
                            }
                        });
                    }
                };
                // Runs on the new thread after the callback is built, using the activity as read
                // from the weak reference at this moment.
                PostUtil.onPost((Context) activityRef.get(), "api/accounts/integralRule", mCallback, mHashMap);
            }
        }.start();
    }

    /**
     * Mirrors the response JSON. Gson fills code, message and data by matching these field names,
     * so renaming a field stops it from being populated.
     */
    public static class IntegralRuleBean {

        private int code;
        private String message;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Linear search that returns the first entry whose id equals the argument, and a null
         * argument matches an entry whose id is null. A null or empty list, or no match, gives
         * null.
         */
        public DataBean getById(String id){
            if(data != null && !data.isEmpty()){
                for(DataBean bean : data){
                    if(bean.id == null ? id == null : bean.id.equals(id)){
                        return bean;
                    }
                }
            }
            return null;
        }

        /**
         * One rule entry from the server. score, cycle and frequency arrive as strings while
         * balance is an int, so a non-numeric balance makes Gson throw and the whole request ends
         * with result -2.
         */
        public static class DataBean {

            private String id;
            private String action_name;
            private String score;
            private int balance;
            private String cycle;
            private String frequency;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAction_name() {
                return action_name;
            }

            public void setAction_name(String action_name) {
                this.action_name = action_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public String getCycle() {
                return cycle;
            }

            public void setCycle(String cycle) {
                this.cycle = cycle;
            }

            public String getFrequency() {
                return frequency;
            }

            public void setFrequency(String frequency) {
                this.frequency = frequency;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

}
