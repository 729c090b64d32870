package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrotix.shuliaotx.bean.User;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Mailbox;
import backend.Server;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend's replacement on loopback for each test, the app pointed at it, and the ways a
 * user's time passes (the main looper and the clock run while the app's requests come back); and the steps the job
 * tests share: users and their sessions, signed API calls, taps, and what the screens show.
 */
public abstract class JobTest {

    /** The password of every user made by {@link #user}. */
    protected static final String PASSWORD = "Test1234";

    protected final Context app = RuntimeEnvironment.getApplication();
    protected Server server;

    /** Screens opened by the test, destroyed after it as when a user leaves them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private static int phones = 0;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        PostUtil.BASE_URL = server.baseUrl();
        PostUtil.IMG_URL = server.baseUrl() + "img/";
    }

    /**
     * ButterKnife ignores clicks after one until the main looper runs its re-enabling task; a test that ends in between
     * would leave the next test of its class with clicks turned off.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test is a fresh app run: FragmentUtil keeps the pages of the tabs and screens in static slots for the whole
     * process, so they start empty, and no main screen has been opened yet.
     */
    @Before
    public void emptyFragmentSlots() throws Exception {
        for (Field f : FragmentUtil.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType().isArray()) {
                f.setAccessible(true);
                Arrays.fill((Object[]) f.get(null), null);
            }
        }
        MainActivity.ActivityA = null;
    }

    /** The backend's own handler of the path, for a test to wrap (server.route with the same path replaces it). */
    @SuppressWarnings("unchecked")
    protected Server.Handler handler(String path) throws Exception {
        Field routes = Server.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((Map<String, Server.Handler>) routes.get(server)).get(path);
    }

    /** A backend route whose replies wait until {@code open} is counted down. */
    protected static final class Held {
        /** Counted down when a request has come. */
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch open = new CountDownLatch(1);
        /** Counted down when a reply has been made. */
        final CountDownLatch answered = new CountDownLatch(1);
    }

    /**
     * Holds the backend's replies on the path (a route that needs a session) until the test opens them; other
     * requests are served meanwhile (the handler runs holding the Store lock, which the wait gives up).
     */
    protected Held hold(String path) throws Exception {
        final Held held = new Held();
        final Server.Handler h = handler(path);
        server.route(path, r -> {
            held.asked.countDown();
            while (held.open.getCount() > 0) {
                Store.class.wait(50);
            }
            Server.Reply reply = h.handle(r);
            held.answered.countDown();
            return reply;
        });
        return held;
    }

    @After
    public void stopServer() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /** Lets the app run (main looper, clock, its background requests) until the condition holds; fails after 30 s. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another one and opens that screen as the system would. */
    protected <T extends Activity> T follow(final Activity from, Class<T> expected) throws Exception {
        return open(expected, started(from, expected));
    }

    /** Waits for the activity to start the given screen and returns the intent (the screen is not opened). */
    protected Intent started(final Activity from, Class<?> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to open " + expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + next[0].getComponent().getClassName() + " was opened");
        }
        return next[0];
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Destroys a screen that has finished, as the system does. */
    protected void destroy(Activity a) {
        for (int i = 0; i < screens.size(); i++) {
            if (screens.get(i).get() == a) {
                screens.remove(i).pause().stop().destroy();
                return;
            }
        }
    }

    /** Waits until the screen closes and hands its result to the screen that opened it, as the system does. */
    protected void returnResult(Activity from, Activity to) throws Exception {
        waitFinished(from);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    protected void waitFinished(final Activity a) throws Exception {
        waitUntil(a.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    // ---- users and sessions ----

    /** A registered user in the backend only (gender "1" male, "2" female, "" unset), with the password PASSWORD. */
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

    /** The same, with a phone of its own. */
    protected Store.User user(String nick, String gender) {
        return user("1390000" + String.format("%04d", ++phones), nick, gender);
    }

    /** u's session from a real api/accounts/opLogin (as SignActivity sends it). */
    protected String sessionOf(Store.User u) throws Exception {
        return opLogin(u)[0];
    }

    /** Logs u in through api/accounts/opLogin and stores the session the way SignActivity does; returns the sid. */
    protected String logInAs(Store.User u) throws Exception {
        String[] login = opLogin(u);
        User user = new Gson().fromJson(login[1], User.class);
        String sex = user.getData().getGender() != null ? user.getData().getGender() : "1";
        PreferencesUtils.putString(app, "PHPSESSID", login[0]);
        PreferencesUtils.putString(app, "MYUID", user.getData().getUid());
        PreferencesUtils.putString(app, "SEX", sex);
        PreferencesUtils.putString(app, "AVATAR", user.getData().getAvatar());
        PreferencesUtils.putString(app, "NAME", user.getData().getNick_name());
        PreferencesUtils.putString(app, "STATE", user.getData().getUserstate());
        PreferencesUtils.putBoolean(app, "FIRST", false);
        PreferencesUtils.putBoolean(app, "OUT", false);
        return login[0];
    }

    /** The session the app has stored (after a log-in). */
    protected String mySession() {
        return PreferencesUtils.getString(app, "PHPSESSID");
    }

    /** A 200 from opLogin: the session id (from Set-Cookie) and the reply. */
    private String[] opLogin(Store.User u) throws Exception {
        Response response = post(null, "api/accounts/opLogin", "account", u.phone, "password", PASSWORD, "deviceToken", "");
        String body = response.body().string();
        assertEquals("opLogin " + body, 200, new JsonParser().parse(body).getAsJsonObject().get("code").getAsInt());
        return new String[]{response.headers().get("Set-Cookie").split(";")[0].split("=")[1], body};
    }

    /** A signed API call as the app makes it, in the session sid (another user's hand, or a seed step); the reply's code. */
    protected int call(String sid, String path, String... kv) throws Exception {
        return reply(sid, path, kv).get("code").getAsInt();
    }

    /** The same, where the reply must be 200; returns the reply. */
    protected JsonObject api(String sid, String path, String... kv) throws Exception {
        JsonObject json = reply(sid, path, kv);
        assertEquals(path + " " + json, 200, json.get("code").getAsInt());
        return json;
    }

    private JsonObject reply(String sid, String path, String... kv) throws Exception {
        return new JsonParser().parse(post(sid, path, kv).body().string()).getAsJsonObject();
    }

    private Response post(String sid, String path, String... kv) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("timestamp", "" + System.currentTimeMillis());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        p.putAll(MyApp.getHashMap());
        p.put("sys_sign", StringUtil.getSys_sign(p));
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder rq = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (sid != null) {
            rq.addHeader("Cookie", "PHPSESSID=" + sid);
        }
        return new OkHttpClient().newCall(rq.build()).execute();
    }

    /** The main screen with the 我的 tab showing and its header loaded. */
    protected MainActivity meTab() throws Exception {
        final MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        waitUntil("the 我的 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = main.findViewById(R.id.beckoning);
                View me = FragmentUtil.mMainFragments[4] == null ? null : FragmentUtil.mMainFragments[4].getView();
                return v != null && v.isShown() && me != null
                        && text(me, R.id.user_name).endsWith("（编辑资料）");
            }
        });
        return main;
    }

    /** A view of the Me tab (other tabs use the same ids). */
    protected View meView(int id) {
        return FragmentUtil.mMainFragments[4].getView().findViewById(id);
    }

    // ---- a user's hands ----

    /** Runs what the main looper has queued. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap; the main looper runs before and after, as between a user's taps (ButterKnife ignores a second tap until
     * the looper has run). Something must take the tap (a tab button's goes to its group).
     */
    protected void click(View v) {
        idle();
        assertTrue("nothing takes a tap on " + v, v.performClick() || v instanceof CompoundButton);
        idle();
    }

    /** A tap on the view with the id on the screen or under the view. */
    protected void click(Object from, int id) {
        click(from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id));
    }

    /** A finger drag on a pull-to-refresh view: down (refresh) or up (next page). */
    protected static void pull(PullToRefreshBase<?> view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = down ? 50 : 900;
        float to = down ? 900 : 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** At the end of a loaded page (the whole page laid out, as on a tall screen), a pull up for the next one. */
    protected static void pullUpAtEnd(PullToRefreshListView view) {
        ListView rows = view.getRefreshableView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        assertFalse(rows.canScrollVertically(1));
        pull(view, false);
    }

    /** The list's rows, without its header and footer rows. */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the visible view that shows exactly this text under root. */
    protected void clickText(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (text.contentEquals(t.getText()) && t.getVisibility() == View.VISIBLE) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    protected void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** A picture (a small JPEG) in the app's cache, as the device's gallery holds it; returns its path. */
    protected String picture(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f.getPath();
    }

    /** Waits for a code sent to the phone or address (see backend.Mailbox) and returns it. */
    protected String waitForCode(final String to) throws Exception {
        waitUntil("a code sent to " + to, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Mailbox.lastCode(to) != null;
            }
        });
        return Mailbox.lastCode(to);
    }

    // ---- what the screens show ----

    /** All views of a type under root, in tree order. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((V) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first TextView under root that holds exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Whether some TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (t.isShown() && text.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected void waitForText(final Activity a, final String text) throws Exception {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    /** Waits until the text view shows the text (or, for null, any text). */
    protected void waitForText(final Activity a, final int id, final String text) throws Exception {
        waitUntil("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView v = (TextView) a.findViewById(id);
                if (v == null) {
                    return false;
                }
                CharSequence t = v.getText();
                return text == null ? t.length() > 0 : text.contentEquals(t);
            }
        });
    }

    /** Waits for the toast with this text, then forgets the toasts (a later check needs a new one). */
    protected void waitForToast(final String text) throws Exception {
        waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** Waits for the newest dialog to show with exactly this prompt, and returns it. */
    protected Dialog waitForDialog(final String message) throws Exception {
        waitUntil("the dialog " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d == null || !d.isShowing()) {
                    return false;
                }
                TextView prompt = (TextView) d.findViewById(R.id.prompt);
                return prompt != null && message.contentEquals(prompt.getText());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the dialog with this prompt and presses its button (e.g. R.id.sure, R.id.cancel). */
    protected void pressInDialog(String message, int button) throws Exception {
        click(waitForDialog(message).findViewById(button));
    }

    /** Presses a button (e.g. R.id.sure, R.id.cancel) of the newest dialog. */
    protected void pressInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for a showing popup window whose content holds the view with the id; returns its content. */
    protected View waitForPopup(final int id) throws Exception {
        waitUntil("a popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow p = latestPopup();
                return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
            }
        });
        return latestPopup().getContentView();
    }
}
