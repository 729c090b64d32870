package com.fenrotix.shuliaotx;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenrotix.shuliaotx.bean.User;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the jobs reached from the 我的 tab: users, their sessions, the tab itself, dialogs and toasts. */
public abstract class MeJobs extends JobTest {

    protected static final String PASSWORD = "secret123";

    protected final Context app = RuntimeEnvironment.getApplication();
    private final OkHttpClient client = new OkHttpClient();

    /** A registered user with a profile (gender "1" male, "2" female). */
    protected Store.User user(String phone, String nick, String gender) {
        synchronized (Store.class) {
            Store.User u = Store.newUser();
            u.phone = phone;
            u.setPassword(PASSWORD);
            u.info.put("nick_name", nick);
            u.info.put("gender", gender);
            return u;
        }
    }

    /** Logs in through api/accounts/opLogin and stores the session the way SignActivity does; returns the sid. */
    protected String logIn(Store.User u) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("account", u.phone);
        p.put("password", PASSWORD);
        p.put("deviceToken", "");
        p.putAll(MyApp.getHashMap());
        Response response = post(null, "api/accounts/opLogin", p);
        String str = response.body().string();
        User user = new Gson().fromJson(str, User.class);
        String sid = response.headers().get("Set-Cookie").split(";")[0].split("=")[1];
        String sex = user.getData().getGender() != null ? user.getData().getGender() : "1";
        PreferencesUtils.putString(app, "PHPSESSID", sid);
        PreferencesUtils.putString(app, "MYUID", user.getData().getUid());
        PreferencesUtils.putString(app, "SEX", sex);
        PreferencesUtils.putString(app, "AVATAR", user.getData().getAvatar());
        PreferencesUtils.putString(app, "NAME", user.getData().getNick_name());
        PreferencesUtils.putString(app, "STATE", user.getData().getUserstate());
        PreferencesUtils.putBoolean(app, "FIRST", false);
        PreferencesUtils.putBoolean(app, "OUT", false);
        return sid;
    }

    /** A signed API call in the session sid (another user's hand, or a seed step); returns the reply's code. */
    protected int call(String sid, String path, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        JsonObject reply = new JsonParser().parse(post(sid, path, p).body().string()).getAsJsonObject();
        return reply.get("code").getAsInt();
    }

    private Response post(String sid, String path, Map<String, String> p) throws Exception {
        p.put("timestamp", new Date().getTime() + "");
        p.put("sys_sign", StringUtil.getSys_sign(p));
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder rq = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (sid != null) {
            rq.addHeader("Cookie", "PHPSESSID=" + sid);
        }
        return client.newCall(rq.build()).execute();
    }

    private ActivityController<MainActivity> mainScreen;

    /**
     * The main screen with the 我的 tab showing. FragmentUtil keeps the pages for the whole process, so the screen
     * is closed after the test (as when a user leaves it) before the next test builds another.
     */
    protected MainActivity meTab() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        ((RadioButton) main.findViewById(R.id.tab_me)).performClick();
        waitUntil("the 我的 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = main.findViewById(R.id.beckoning);
                return v != null && v.isShown();
            }
        });
        return main;
    }

    @After
    public void closeMainScreen() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    protected void click(Object from, int id) throws Exception {
        View v = from instanceof android.app.Activity ? ((android.app.Activity) from).findViewById(id)
                : ((View) from).findViewById(id);
        v.performClick();
        waitUntil("the click to settle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    protected void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses a button (e.g. R.id.sure, R.id.cancel) of the newest dialog. */
    protected void pressInDialog(int id) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        waitUntil("the dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Whether some TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void waitForText(final android.app.Activity a, final String text) throws Exception {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), text);
            }
        });
    }
}
