/*
 * Shows four lists of personality entries (pyxr, wdys, xwdt, xqah) for a profile, lets each be
 * edited, and saves them to the server. The MeInfoBean.DataBean.GxxxBean passed in the launching
 * Intent is the display source and is also the object returned on success. Beside it, each list is
 * kept as a JSON array string, and that string is what gets posted. Tapping a category row opens
 * PersonalFriendsActivity, whose result replaces both forms of that list and redraws the rows.
 * Saving posts all four strings with a signature and, on a 200 code, returns the updated bean to
 * the caller and closes.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalityInfoActivity extends BaseActivity {

    /**
     * Assigned by PersonalityInfoActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * set back to null by its unbind.
     */
    RelativeLayout mRlBack;
    RelativeLayout mSave;
    /**
     * Five label slots for the first category; the advantage, ta and hobby groups below are laid
     * out the same way.
     */
    TextView mFriends01;
    TextView mFriends02;
    TextView mFriends03;
    TextView mFriends04;
    TextView mFriends05;
    RelativeLayout mRlPersonalFriends;
    TextView mAdvantage01;
    TextView mAdvantage02;
    TextView mAdvantage03;
    TextView mAdvantage04;
    TextView mAdvantage05;
    RelativeLayout mRlMyAdvantage;
    TextView mTa01;
    TextView mTa02;
    TextView mTa03;
    TextView mTa04;
    TextView mTa05;
    RelativeLayout mRlHopeTa;
    TextView mHobby01;
    TextView mHobby02;
    TextView mHobby03;
    TextView mHobby04;
    TextView mHobby05;
    RelativeLayout mRlHobby;
    /**
     * Profile data received from the caller; onActivityResult changes it in place, and it is sent
     * back after a successful save.
     */
    private MeInfoBean.DataBean.GxxxBean mGxxx;
    /**
     * Result code handed back to the launching screen after a successful save.
     */
    private int GXXX_RESULT = 141;
    /**
     * An edit result is applied only when it carries this code for a request launched with
     * PERSON_REQUEST.
     */
    private int PERSON_RESULT = 1;
    private int PERSON_REQUEST = 1000;
    /**
     * JSON array text for each category, posted as it is by saveInfogxxx; it stays empty when the
     * bean's list is null or empty and no edit has been made.
     */
    private String pyxr = "";
    private String wdys = "";
    private String xwdt = "";
    private String xqah = "";
    /**
     * Filled by initList in slot order, so index i of a bean list maps to the i-th label of its
     * category.
     */
    private List<TextView> friendList = new ArrayList<>();
    private List<TextView> advantageList = new ArrayList<>();
    private List<TextView> taList = new ArrayList<>();
    private List<TextView> hobbyList = new ArrayList<>();
    private ArrayList<String> info = new ArrayList<>();
    /**
     * Milliseconds since the epoch as a decimal string, refreshed on every save.
     */
    private String timestamp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_info);

        // Binding must run before initList, because initList copies the bound view fields into the
        // lists; run earlier, the lists would hold nulls.
        ButterKnife.bind(this);

        initList();

        // mGxxx must be assigned before setInfo and initView, since both read it.
        mGxxx = (MeInfoBean.DataBean.GxxxBean) getIntent().getSerializableExtra("Infogxxx");

        setInfo();

        initView();
    }

    /**
     * Turns each bean list into JSON array text by concatenation: for [a, b, c], index 0 gives
     * ["a", index 1 appends "b", and the last appends "c"] to give ["a","b","c"].
     */
    private void setInfo() {
        if (mGxxx.getPyxr() != null && mGxxx.getPyxr().size() > 0) {
            // A one-element list gets its own branch because in the loop index 0 would take the
            // opening branch and the array would never be closed.
            if (mGxxx.getPyxr().size() == 1) {
                pyxr = "[\"" + mGxxx.getPyxr().get(0) + "\"]";
            } else {
                for (int i = 0; i < mGxxx.getPyxr().size(); i++) {
                    if (i == 0) {
                        pyxr = "[\"" + mGxxx.getPyxr().get(i) + "\",";
                    } else if (i == mGxxx.getPyxr().size() - 1) {
                        pyxr = pyxr + "\"" + mGxxx.getPyxr().get(i) + "\"]";
                    } else {
                        pyxr = pyxr + "\"" + mGxxx.getPyxr().get(i) + "\",";
                    }
                }
            }
        }

        // Same construction for wdys here and for xwdt and xqah below.
        if (mGxxx.getWdys() != null && mGxxx.getWdys().size() > 0) {
            if (mGxxx.getWdys().size() == 1) {
                wdys = "[\"" + mGxxx.getWdys().get(0) + "\"]";
            } else {
                for (int i = 0; i < mGxxx.getWdys().size(); i++) {
                    if (i == 0) {
                        wdys = "[\"" + mGxxx.getWdys().get(i) + "\",";
                    } else if (i == mGxxx.getWdys().size() - 1) {
                        wdys = wdys + "\"" + mGxxx.getWdys().get(i) + "\"]";
                    } else {
                        wdys = wdys + "\"" + mGxxx.getWdys().get(i) + "\",";
                    }
                }
            }
        }

        if (mGxxx.getXwdt() != null && mGxxx.getXwdt().size() > 0) {
            if (mGxxx.getXwdt().size() == 1) {
                xwdt = "[\"" + mGxxx.getXwdt().get(0) + "\"]";
            } else {
                for (int i = 0; i < mGxxx.getXwdt().size(); i++) {
                    if (i == 0) {
                        xwdt = "[\"" + mGxxx.getXwdt().get(i) + "\",";
                    } else if (i == mGxxx.getXwdt().size() - 1) {
                        xwdt = xwdt + "\"" + mGxxx.getXwdt().get(i) + "\"]";
                    } else {
                        xwdt = xwdt + "\"" + mGxxx.getXwdt().get(i) + "\",";
                    }
                }
            }
        }

        if (mGxxx.getXqah() != null && mGxxx.getXqah().size() > 0) {
            if (mGxxx.getXqah().size() == 1) {
                xqah = "[\"" + mGxxx.getXqah().get(0) + "\"]";
            } else {
                for (int i = 0; i < mGxxx.getXqah().size(); i++) {
                    if (i == 0) {
                        xqah = "[\"" + mGxxx.getXqah().get(i) + "\",";
                    } else if (i == mGxxx.getXqah().size() - 1) {
                        xqah = xqah + "\"" + mGxxx.getXqah().get(i) + "\"]";
                    } else {
                        xqah = xqah + "\"" + mGxxx.getXqah().get(i) + "\",";
                    }
                }
            }
        }

    }

    /**
     * Slot 01 is added first, so index 0 of each list is the top label.
     */
    private void initList() {
        friendList.add(mFriends01);
        friendList.add(mFriends02);
        friendList.add(mFriends03);
        friendList.add(mFriends04);
        friendList.add(mFriends05);
        advantageList.add(mAdvantage01);
        advantageList.add(mAdvantage02);
        advantageList.add(mAdvantage03);
        advantageList.add(mAdvantage04);
        advantageList.add(mAdvantage05);
        taList.add(mTa01);
        taList.add(mTa02);
        taList.add(mTa03);
        taList.add(mTa04);
        taList.add(mTa05);
        hobbyList.add(mHobby01);
        hobbyList.add(mHobby02);
        hobbyList.add(mHobby03);
        hobbyList.add(mHobby04);
        hobbyList.add(mHobby05);
    }

    /**
     * Hides all twenty labels, then shows and fills one label per entry of each bean list, so a
     * second call after an edit also clears slots left from a longer earlier list.
     */
    private void initView() {
        // friendList.size() bounds all four lists because initList gives each of them five views.
        for (int i = 0; i < friendList.size(); i++) {
            friendList.get(i).setVisibility(View.GONE);
            advantageList.get(i).setVisibility(View.GONE);
            taList.get(i).setVisibility(View.GONE);
            hobbyList.get(i).setVisibility(View.GONE);
        }

        if (mGxxx.getPyxr() != null && mGxxx.getPyxr().size() > 0) {
            for (int i = 0; i < mGxxx.getPyxr().size(); i++) {
                friendList.get(i).setVisibility(View.VISIBLE);
                friendList.get(i).setText(mGxxx.getPyxr().get(i));
            }
        }

        if (mGxxx.getWdys() != null && mGxxx.getWdys().size() > 0) {
            for (int i = 0; i < mGxxx.getWdys().size(); i++) {
                advantageList.get(i).setVisibility(View.VISIBLE);
                advantageList.get(i).setText(mGxxx.getWdys().get(i));
            }
        }

        if (mGxxx.getXwdt() != null && mGxxx.getXwdt().size() > 0) {
            for (int i = 0; i < mGxxx.getXwdt().size(); i++) {
                taList.get(i).setVisibility(View.VISIBLE);
                taList.get(i).setText(mGxxx.getXwdt().get(i));
            }
        }

        if (mGxxx.getXqah() != null && mGxxx.getXqah().size() > 0) {
            for (int i = 0; i < mGxxx.getXqah().size(); i++) {
                hobbyList.get(i).setVisibility(View.VISIBLE);
                hobbyList.get(i).setText(mGxxx.getXqah().get(i));
            }
        }
    }


    /**
     * Single click handler for the six rows wired in PersonalityInfoActivity_ViewBinding; each
     * category row opens PersonalFriendsActivity with a type extra naming the list to edit, and
     * the edit comes back through onActivityResult.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, PersonalFriendsActivity.class);
        switch (view.getId()) {
            case R.id.rl_back:
                // Back asks first: one callback finishes without saving, the other saves with the
                // current strings, and a successful save then closes the screen from the response
                // handler.
                DialogUtil.showDialog4(this, "取消", "确定", "当前还没有保存，确定保存", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        saveInfogxxx(pyxr, wdys, xwdt, xqah);
                    }
                });
                break;
            case R.id.save:
                // Categories that were never filled are posted as empty strings.
                saveInfogxxx(pyxr, wdys, xwdt, xqah);
                break;
            case R.id.rl_personal_friends:
                intent.putExtra("type", "pyxr");
                startActivityForResult(intent, PERSON_REQUEST);
                break;
            case R.id.rl_my_advantage:
                intent.putExtra("type", "wdys");
                startActivityForResult(intent, PERSON_REQUEST);
                break;
            case R.id.rl_hope_ta:
                intent.putExtra("type", "xwdt");
                startActivityForResult(intent, PERSON_REQUEST);
                break;
            case R.id.rl_hobby:
                intent.putExtra("type", "xqah");
                startActivityForResult(intent, PERSON_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERSON_REQUEST && resultCode == PERSON_RESULT) {
            String type = data.getStringExtra("type");
            String info = data.getStringExtra("info");
            ArrayList<String> infoList = data.getStringArrayListExtra("infolist");
            // The type string echoes the one put in onClick; an unmatched value changes nothing,
            // but the rows are still redrawn.
            switch (type) {
                case "pyxr":
                    pyxr = info;
                    mGxxx.setPyxr(infoList);
                    break;
                case "wdys":
                    wdys = info;
                    mGxxx.setWdys(infoList);
                    break;
                case "xwdt":
                    xwdt = info;
                    mGxxx.setXwdt(infoList);
                    break;
                case "xqah":
                    xqah = info;
                    mGxxx.setXqah(infoList);
                    break;
            }
            initView();
        } else {
            // Any other request or result code, such as a cancelled edit, is only logged.
            Log.e("xie", "ActivityResult resultCode error");
        }
    }

    /**
     * Builds the signed form map and posts it; OkHttp runs the callback off the main thread, so
     * each UI change below is wrapped in runOnUiThread.
     */
    private void saveInfogxxx(String pyxr, String wdys, String xwdt, String xqah) {
        timestamp = new Date().getTime() + "";

        HashMap<String, String> map = new HashMap<>();
        // Starts from the app-wide parameters; putting them into a new map keeps the puts below
        // out of the shared one.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp",timestamp);
        map.put("pyxr", pyxr);
        map.put("wdys", wdys);
        map.put("xwdt", xwdt);
        map.put("xqah", xqah);
        // The signature is computed after every other key is in, so it covers the timestamp and
        // the four lists; a key put after this line would not be part of its input.
        map.put("sys_sign",StringUtil.getSys_sign(map));

        PostUtil.onPost(this, "api/accounts/opSaveInfogxxx", new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported to analytics: the user sees no
                // message and the screen stays open.
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(PersonalityInfoActivity.this, "onFailure" + e.getMessage());

            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("个性信息 str=" + str);
                // An empty body is ignored with no feedback to the user.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "个性信息 code=" + code.toString());
                    // JsonElement.toString gives JSON text, so a numeric code 200 matches "200",
                    // while a quoted string code would keep its quotes and fall to default.
                    switch (code.toString()) {
                        // This code is routed to DialogUtil.loginFailure instead of a save
                        // message.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(PersonalityInfoActivity.this);
                                }
                            });
                            break;
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存成功");
                                    Intent intent = new Intent();
                                    // Returns the bean with any edits applied in onActivityResult,
                                    // under the result code GXXX_RESULT.
                                    intent.putExtra("Infogxxx", mGxxx);
                                    setResult(GXXX_RESULT, intent);
                                    // finish comes after setResult so the caller receives the code
                                    // and the bean.
                                    finish();
                                }

                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The screen stays open so the user can save again.
                                    ToastUtil.show("保存失败，请重试");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }


}
