/*
 * Robolectric tests that walk the account screens against the in-process backend classes (Store,
 * Server, Mailbox). They cover log-in, three-step registration ending on the week-star page,
 * password reset by SMS or email, and the settings screen's password change, log-out, account
 * closing, cache clearing and email subscription. Each test seeds users straight into Store,
 * drives views through JobTest helpers (click, type, follow, waitForToast), then checks both the
 * screen (toasts, started or finishing activities) and the resulting Store or PreferencesUtils
 * state. The private helpers chain: signScreen records the landing screen in entry, logIn and
 * settings build on it, registerInfo and register walk registration, and slideCaptcha solves the
 * slide puzzle shown before every code request.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrotix.shuliaotx.ui.BackPassworkActivicy;
import com.fenrotix.shuliaotx.ui.CloseNumberActivity;
import com.fenrotix.shuliaotx.ui.LoginAcivity;
import com.fenrotix.shuliaotx.ui.MailBoxActivity;
import com.fenrotix.shuliaotx.ui.MailBoxVerificationActivity;
import com.fenrotix.shuliaotx.ui.ModifyPWActivity;
import com.fenrotix.shuliaotx.ui.NumberActivity;
import com.fenrotix.shuliaotx.ui.RegisterActivity;
import com.fenrotix.shuliaotx.ui.RegisterHeadPortraitActivity;
import com.fenrotix.shuliaotx.ui.RegisterInfoActivity;
import com.fenrotix.shuliaotx.ui.SettingActivity;
import com.fenrotix.shuliaotx.ui.SignActivity;
import com.fenrotix.shuliaotx.ui.WeekStarActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.luozm.captcha.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Mailbox;
import backend.Server;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: J02-J11 (log in, register, week stars, password resets and changes, settings). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    /**
     * Text of the conditions dialog on the first registration screen; registerInfo hands it to
     * pressInDialog to press that dialog's sure button.
     */
    private static final String REGISTER_NOTICE = "加入熟了网须知：\n"
            + "熟了网是一个高学历婚恋交友平台，加入需要符合以下3个条件：\n"
            + "1.要求学历大专以上\n"
            + "2.年龄男生40岁以下，女生35岁以下\n"
            + "3.当前为单身，无其他不良目的\n"
            + "如果不符合以上条件，请勿加入！以免给你带来不便！";
    /**
     * Confirmation text of the close-account dialog, pressed through in j09.
     */
    private static final String CLOSE_PROMPT =
            "关闭账号后您将不能再访问任何页面，您的资料也将不会被他人看到，若想开启账号，请用原账号和密码登陆。";

    /** The logged-out landing screen that the test's login or registration started from. */
    private LoginAcivity entry;

    // ---- J02 ----

    @Test
    public void j02_logIn() throws Exception {
        Store.User u = user("13800138000", "小王", "1");
        // logIn itself asserts that the landing and sign-in screens finish, so a test reaching the
        // next line already knows the login flow closed them.
        MainActivity main = logIn("13800138000", PASSWORD);
        // The static MainActivity.ActivityA must be the very instance the login opened.
        assertEquals(main, MainActivity.ActivityA);
        // A successful login copies the user's uid, nick and state from the server reply into
        // preferences; the state "1" here is the one passed to user.
        assertEquals(u.uid, PreferencesUtils.getString(app, "MYUID"));
        assertEquals("小王", PreferencesUtils.getString(app, "NAME"));
        assertEquals("1", PreferencesUtils.getString(app, "STATE"));
    }

    @Test
    public void j02_logInMistakesAndAClosedAccount() throws Exception {
        // Setting userstate to "0" marks the account closed, so the correct password below leads
        // to CloseNumberActivity instead of the main screen.
        user("13800138010", "小李", "1").userstate = "0";
        SignActivity sign = signScreen();
        type(sign, R.id.account_number, "13800138010");
        click(sign.findViewById(R.id.bt_sign));
        // An empty password is rejected before any request, so the toast is already there and a
        // plain assert works; the server-checked cases below need waitForToast.
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());

        type(sign, R.id.password, "Wrong999");
        click(sign.findViewById(R.id.bt_sign));
        waitForToast("密码错误");

        // The password field keeps the wrong password here; the account itself is unknown, so the
        // server reports the missing account rather than the password.
        type(sign, R.id.account_number, "13800138099");
        click(sign.findViewById(R.id.bt_sign));
        waitForToast("该账号不存在");

        type(sign, R.id.account_number, "13800138010");
        type(sign, R.id.password, PASSWORD);
        click(sign.findViewById(R.id.bt_sign));
        // The closed-account screen shows the user's nick taken from the login reply.
        CloseNumberActivity closed = follow(sign, CloseNumberActivity.class);
        assertEquals("小李", ((TextView) closed.findViewById(R.id.name)).getText().toString());
        // 离开, with no main screen ever opened in this run.
        click(closed.findViewById(R.id.colse));
        // Leaving goes back to the logged-out landing screen and finishes the closed-account
        // screen.
        follow(closed, LoginAcivity.class);
        assertTrue(closed.isFinishing());
    }

    // ---- J03, J04 ----

    @Test
    public void j03_registerANewAccount() throws Exception {
        // Every picker row keeps its default wheel value inside register, which is where the
        // gender and birth year checked below come from.
        register("小林测试", "13800138001");
        Store.User u = Store.byPhone("13800138001");
        assertEquals("小林测试", u.nick());
        // The default sex wheel shows "男" (asserted in register) and is stored as gender "1"; the
        // default birth-year wheel gives "1990".
        assertEquals("1", u.info.get("gender"));
        assertEquals("1990", u.info.get("birthyear"));
        // The gallery picture uploaded in register is stored in Store.images under the key the
        // user's avatar holds.
        assertFalse(u.avatar.isEmpty());
        assertTrue(Store.images.containsKey(u.avatar));
        assertTrue(u.checkPassword("Test1234"));
        assertEquals(u.uid, PreferencesUtils.getString(app, "MYUID"));
    }

    @Test
    public void j03_registerWhereTheServerKeepsTheSessionItWasSent() throws Exception {
        // The app still holds the session of an earlier run; the server keeps it for the new account and sends no
        // cookie. The profile is saved within it all the same.
        PreferencesUtils.putString(app, "PHPSESSID", "earlier");
        // Keeps the normal register handler so the wrapper below can run it first and only alter
        // what a success returns.
        final Server.Handler register = handler("api/accounts/opRegister");
        server.routeOpen("api/accounts/opRegister", r -> {
            Server.Reply reply = register.handle(r);
            // Failed registrations pass through unchanged.
            if (reply.code != 200) {
                return reply;
            }
            // Store's maps are shared with the server threads, so they are written under the Store
            // class lock, as everywhere else in these tests.
            synchronized (Store.class) {
                // Binds the session id the request arrived with to the new uid, so later calls in
                // that session act as the new account.
                Store.sessions.put(r.sid, (String) ((Map<?, ?>) reply.data).get("uid"));
            }
            // The reply is rebuilt from its data alone, so the app keeps the session id it already
            // had.
            return Server.Reply.ok(reply.data);
        });
        register("小周", "13800138013");
        assertEquals("小周", Store.byPhone("13800138013").nick());
        // The stored session id is still the one planted before registering, proving the app
        // carried on with it.
        assertEquals("earlier", PreferencesUtils.getString(app, "PHPSESSID"));
    }

    @Test
    public void j03_registerMistakes() throws Exception {
        RegisterInfoActivity info = registerInfo("小周");
        // Four of the five rows are picked; ll_zhiye is left out, so submitting must stop with the
        // incomplete-profile toast and start nothing.
        pick(info, R.id.ll_sex);
        pick(info, R.id.ll_birthday);
        pick(info, R.id.ll_address);
        pick(info, R.id.ll_school);
        click(info.findViewById(R.id.bt_sign));
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // Picking the last row is enough to reach the avatar step.
        pick(info, R.id.ll_zhiye);
        click(info.findViewById(R.id.bt_sign));
        RegisterHeadPortraitActivity head = follow(info, RegisterHeadPortraitActivity.class);
        type(head, R.id.account_number, "13800138011");
        type(head, R.id.code, "123456");
        type(head, R.id.password, "Test1234");
        // Phone, code and password are all filled, so the only missing piece is the avatar, and no
        // account may be created.
        click(head.findViewById(R.id.bt_sign));
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertNull(Store.byPhone("13800138011"));
    }

    @Test
    public void j04_followSuggestedWeekStars() throws Exception {
        // Ten users of gender "2", one per week-star slot on the page.
        for (int i = 0; i < 10; i++) {
            user("1390000000" + i, "星" + i, "2");
        }
        final WeekStarActivity stars = register("小赵", "13800138002");
        final int[] marks = {R.id.isfollow1, R.id.isfollow2, R.id.isfollow3, R.id.isfollow4, R.id.isfollow5,
                R.id.isfollow6, R.id.isfollow7, R.id.isfollow8, R.id.isfollow9, R.id.isfollow10};
        // All ten stars arrive already marked as followed; the test waits until every mark is
        // selected before changing any.
        waitUntil("the ten week stars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int id : marks) {
                    if (!stars.findViewById(id).isSelected()) {
                        return false;
                    }
                }
                return true;
            }
        });
        // Tapping a star's picture toggles its mark, so two taps leave eight of ten selected,
        // which is the follow count checked at the end.
        click(stars.findViewById(R.id.head3));
        click(stars.findViewById(R.id.head7));
        assertFalse(stars.findViewById(R.id.isfollow3).isSelected());
        click(stars.findViewById(R.id.imageView2));
        follow(stars, MainActivity.class);
        // Finishing the week-star page closes the landing screen recorded in entry as well.
        assertTrue("the login and registration screens are closed", entry.isFinishing());
        assertEquals(8, Store.countFollowing(Store.byPhone("13800138002").uid));
    }

    @Test
    public void j04_aSubmitBeforeTheStarsComeFollowsNobody() throws Exception {
        // hold keeps the week-star request unanswered until held.open is counted down.
        Held held = hold("api/search/weekStars");
        WeekStarActivity stars = register("小孙", "13800138014");
        // Submitting while the star list is still held, so no star is marked yet.
        click(stars.findViewById(R.id.imageView2));
        // Releasing the list only after the submit; the late stars must not be followed.
        held.open.countDown();
        follow(stars, MainActivity.class);
        assertEquals(0, Store.countFollowing(Store.byPhone("13800138014").uid));
    }

    @Test
    public void j04_starsThatComeAfterASkipAreNotDrawn() throws Exception {
        for (int i = 0; i < 10; i++) {
            user("1390000010" + i, "星" + i, "2");
        }
        // The star list is held again, this time until the page has been skipped and destroyed.
        Held held = hold("api/search/weekStars");
        WeekStarActivity stars = register("小李", "13800138015");
        click(stars.findViewById(R.id.skip));
        follow(stars, MainActivity.class);
        // Destroying the page before the stars arrive makes the late reply land on a screen that
        // no longer exists.
        destroy(stars);
        held.open.countDown();
        // held.answered reaching zero means the backend has sent the list.
        waitUntil("the star list", () -> held.answered.getCount() == 0);
        // The short sleep lets the app's reply handler post its work, and idle then runs it on the
        // main looper; the test passes as long as drawing into the destroyed page throws nothing.
        Thread.sleep(300);
        idle();
    }

    // ---- J05, J06 ----

    @Test
    public void j05_resetThePasswordBySms() throws Exception {
        Store.User u = user("13800138003", "小钱", "1");
        SignActivity sign = signScreen();
        click(sign.findViewById(R.id.forget_password));
        BackPassworkActivicy back = follow(sign, BackPassworkActivicy.class);
        click(back.findViewById(R.id.ll_number));
        NumberActivity number = follow(back, NumberActivity.class);

        // With no phone typed, the code button is refused locally.
        click(number.findViewById(R.id.account_number_time));
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());

        type(number, R.id.account_number, "13800138003");
        click(number.findViewById(R.id.account_number_time));
        // The code button brings up the slide puzzle; solving it is what sends the code request.
        slideCaptcha();
        String code = waitForCode("13800138003");
        type(number, R.id.password, code);
        // "abc" is 3 characters, below the 6-character minimum, so the reset stops at that toast.
        type(number, R.id.new_password1, "abc");
        type(number, R.id.new_password2, "abc");
        click(number.findViewById(R.id.bt_sign));
        waitForToast("密码长度不少于6个字");

        type(number, R.id.new_password1, "NewPass88");
        type(number, R.id.new_password2, "NewPass88");
        click(number.findViewById(R.id.bt_sign));
        // A successful reset returns to the sign-in screen and changes the stored password.
        follow(number, SignActivity.class);
        assertEquals("找回成功", ShadowToast.getTextOfLatestToast());
        assertTrue(u.checkPassword("NewPass88"));
    }

    @Test
    public void j06_resetThePasswordByEmail() throws Exception {
        Store.User u = user("13800138004", "小孙", "1");
        // The email is set directly on the Store user; the reset looks the account up by it.
        u.email = "tester@example.com";
        SignActivity sign = signScreen();
        click(sign.findViewById(R.id.forget_password));
        BackPassworkActivicy back = follow(sign, BackPassworkActivicy.class);
        click(back.findViewById(R.id.ll_mailbox));
        MailBoxActivity mail = follow(back, MailBoxActivity.class);

        // An address without "@" is refused before any request.
        type(mail, R.id.mailbox_number, "tester.example.com");
        click(mail.findViewById(R.id.bt_sign));
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());

        type(mail, R.id.mailbox_number, "tester@example.com");
        click(mail.findViewById(R.id.bt_sign));
        slideCaptcha();
        MailBoxVerificationActivity verify = follow(mail, MailBoxVerificationActivity.class);
        String code = Mailbox.lastCode("tester@example.com");
        // Types a code that is certain to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(verify, R.id.password, "000000".equals(code) ? "111111" : "000000");
        type(verify, R.id.new_password1, "NewPass88");
        type(verify, R.id.new_password2, "NewPass88");
        click(verify.findViewById(R.id.bt_sign));
        waitForToast("验证码错误");

        // With the right code, only the second new password is changed, so the two new passwords
        // differ.
        type(verify, R.id.password, code);
        type(verify, R.id.new_password2, "NewPass99");
        click(verify.findViewById(R.id.bt_sign));
        waitForToast("两个新密码不相同");

        // Matching passwords and the correct code finally pass.
        type(verify, R.id.new_password2, "NewPass88");
        click(verify.findViewById(R.id.bt_sign));
        follow(verify, SignActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(u.checkPassword("NewPass88"));
    }

    // ---- J07-J11: the settings screen ----

    @Test
    public void j07_changeThePassword() throws Exception {
        Store.User u = user("13800138005", "小吴", "1");
        SettingActivity settings = settings("13800138005");
        click(settings.findViewById(R.id.change_password));
        ModifyPWActivity modify = follow(settings, ModifyPWActivity.class);

        // A wrong old password is refused by the server, hence waitForToast.
        type(modify, R.id.old_password, "Wrong999");
        type(modify, R.id.new_password, "Test5678");
        type(modify, R.id.new_password1, "Test5678");
        click(modify.findViewById(R.id.preservation));
        waitForToast("修改失败");

        // Only the old password is retyped; the two new-password fields still hold the value typed
        // above.
        type(modify, R.id.old_password, PASSWORD);
        click(modify.findViewById(R.id.preservation));
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertTrue(u.checkPassword("Test5678"));
    }

    @Test
    public void j08_logOut() throws Exception {
        user("13800138006", "小郑", "1");
        SettingActivity settings = settings("13800138006");
        click(settings.findViewById(R.id.log_out));
        // Cancelling the log-out dialog must leave the settings screen where it is.
        pressInDialog("是否退出账号?", R.id.cancel);
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings.findViewById(R.id.log_out));
        pressInDialog("是否退出账号?", R.id.sure);
        follow(settings, LoginAcivity.class);
        // Logging out sets the OUT flag in preferences and drops the session on the server side.
        assertTrue(PreferencesUtils.getBoolean(app, "OUT", false));
        assertFalse(Store.sessions.containsKey(PreferencesUtils.getString(app, "PHPSESSID")));
    }

    @Test
    public void j09_closeTheAccountAndReopenIt() throws Exception {
        Store.User u = user("13800138007", "小冯", "1");
        SettingActivity settings = settings("13800138007");
        click(settings.findViewById(R.id.close));
        // Confirming closes the account on the server, setting the user's state to "0".
        pressInDialog(CLOSE_PROMPT, R.id.sure);
        CloseNumberActivity closed = follow(settings, CloseNumberActivity.class);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", u.userstate);
        assertEquals("小冯", ((TextView) closed.findViewById(R.id.name)).getText().toString());

        // Reopening from the closed-account screen sets the state back to "1" and enters the main
        // screen.
        click(closed.findViewById(R.id.open));
        follow(closed, MainActivity.class);
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", u.userstate);
    }

    @Test
    public void j10_clearTheCache() throws Exception {
        user("13800138008", "小陈", "1");
        SettingActivity settings = settings("13800138008");
        // An empty file in the app's cache directory, which clearing the cache must delete.
        File junk = new File(app.getCacheDir(), "junk.tmp");
        new FileOutputStream(junk).close();
        click(settings.findViewById(R.id.clear));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
    }

    @Test
    public void j11_subscribeToEmailNews() throws Exception {
        Store.User u = user("13800138009", "小褚", "1");
        u.email = "chu@example.com";
        // This verify entry under "2" is the one difference from the user in
        // j11_anUnverifiedEmailCannotSubscribe, who is sent to email verification instead.
        u.verify.put("2", "1");
        SettingActivity settings = settings("13800138009");
        click(settings.findViewById(R.id.email_subscription));
        pressInDialog("订阅可以第一时间获得最新联谊活动信息,优质嘉宾推荐及征友推送等消息!", R.id.sure);
        waitForToast("订阅成功");
        assertTrue(u.emailSubscribed);
    }

    @Test
    public void j11_anUnverifiedEmailCannotSubscribe() throws Exception {
        // No email and no verify entry, so the subscribe dialog offers verification rather than
        // subscribing.
        Store.User u = user("13800138012", "小卫", "1");
        SettingActivity settings = settings("13800138012");
        click(settings.findViewById(R.id.email_subscription));
        pressInDialog("您当前的邮箱还未认证,还不能订阅!", R.id.sure);
        follow(settings, VerifyEmailActivity.class);
        assertFalse(u.emailSubscribed);
    }

    // ---- helpers ----

    private SignActivity signScreen() throws Exception {
        // Kept in entry so logIn and the week-star tests can later check that this landing screen
        // finished.
        entry = open(LoginAcivity.class);
        click(entry.findViewById(R.id.login));
        return follow(entry, SignActivity.class);
    }

    private MainActivity logIn(String phone, String password) throws Exception {
        SignActivity sign = signScreen();
        type(sign, R.id.account_number, phone);
        type(sign, R.id.password, password);
        click(sign.findViewById(R.id.bt_sign));
        MainActivity main = follow(sign, MainActivity.class);
        // Both screens of the login path must be finishing once the main screen opens.
        assertTrue("the login screens are closed", entry.isFinishing() && sign.isFinishing());
        return main;
    }

    /** Logs in and goes Me -> 设置. */
    private SettingActivity settings(String phone) throws Exception {
        final MainActivity main = logIn(phone, PASSWORD);
        click(main.findViewById(R.id.tab_me));
        // The Me page fills in after the tab switch, so the settings button may not exist right
        // after the click.
        waitUntil("the Me page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.set) != null;
            }
        });
        click(main.findViewById(R.id.set));
        return follow(main, SettingActivity.class);
    }

    /** Step 1 (nickname, after agreeing to the conditions) and on to step 2. */
    private RegisterInfoActivity registerInfo(String nick) throws Exception {
        entry = open(LoginAcivity.class);
        click(entry.findViewById(R.id.register));
        RegisterActivity first = follow(entry, RegisterActivity.class);
        // The conditions dialog has to be agreed to before the nickname screen takes input.
        pressInDialog(REGISTER_NOTICE, R.id.sure);
        type(first, R.id.nickname, nick);
        click(first.findViewById(R.id.bt_sign));
        return follow(first, RegisterInfoActivity.class);
    }

    /** The three steps of J03 through the screens; returns the week-star screen they end on. */
    private WeekStarActivity register(String nick, String phone) throws Exception {
        RegisterInfoActivity info = registerInfo(nick);
        // Each row is opened and confirmed with whatever its wheels show first.
        for (int row : new int[]{R.id.ll_sex, R.id.ll_birthday, R.id.ll_address, R.id.ll_school, R.id.ll_zhiye}) {
            pick(info, row);
        }
        assertEquals("男", ((TextView) info.findViewById(R.id.show_sex)).getText().toString());
        click(info.findViewById(R.id.bt_sign));
        final RegisterHeadPortraitActivity head = follow(info, RegisterHeadPortraitActivity.class);

        // The avatar: from the gallery through the picture popup.
        click(head.findViewById(R.id.head));
        // The picture popup's album option starts the system picker intent.
        click(latestPopup().getContentView().findViewById(R.id.album));
        Intent pick = shadowOf(head).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the picker's result back by hand, pointing at a PNG written to the cache
        // directory.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The avatar is uploaded as soon as it is picked; the form is filled only after the upload
        // toast.
        waitForToast("上传成功");

        type(head, R.id.account_number, phone);
        // The code button is tapped only after the phone number is typed, since an empty number is
        // refused.
        click(head.findViewById(R.id.account_number_time));
        slideCaptcha();
        type(head, R.id.code, waitForCode(phone));
        type(head, R.id.password, "Test1234");
        click(head.findViewById(R.id.bt_sign));
        WeekStarActivity stars = follow(head, WeekStarActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        return stars;
    }

    /** Opens a picker row and confirms what the wheels show. */
    private void pick(Activity activity, int row) throws Exception {
        click(activity.findViewById(row));
        // Confirms the latest dialog, which is the picker the row just opened.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Slides the captcha's piece onto the mark and lets go, as a user would. */
    private void slideCaptcha() throws Exception {
        // One-slot array so the anonymous Callable can hand the found captcha back out.
        final Captcha[] captcha = new Captcha[1];
        waitUntil("the slide captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The latest dialog may be missing or already dismissed while the puzzle is still
                // being issued.
                captcha[0] = d == null || !d.isShowing() ? null : (Captcha) d.findViewById(R.id.slide_verify_captcha);
                return captcha[0] != null;
            }
        });
        // Reads the captcha's private puzzle and its target x, a fraction of the width; with a
        // target of 0.42 and a bar maximum of 1000 the progress set below is 420.
        Field puzzleField = Captcha.class.getDeclaredField("mPuzzle");
        puzzleField.setAccessible(true);
        Object puzzle = puzzleField.get(captcha[0]);
        Field mark = puzzle.getClass().getDeclaredField("mTargetX");
        mark.setAccessible(true);
        // The captcha's second child is its slider.
        SeekBar bar = (SeekBar) captcha[0].getChildAt(1);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone never calls the tracking callbacks, so start and stop are called
        // around it to reproduce a drag and release.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(Math.round(mark.getFloat(puzzle) * bar.getMax()));
        listener.onStopTrackingTouch(bar);
        // Runs the main-thread work the release posted, such as the result of a solved puzzle.
        idle();
    }

    /** A photo in the gallery. */
    private File picture() throws Exception {
        // A plain 300 by 200 image written as PNG, standing for a gallery photo.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(200, 120, 60));
        File file = new File(app.getCacheDir(), "gallery.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
