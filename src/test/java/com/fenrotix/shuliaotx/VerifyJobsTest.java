/*
 * Robolectric tests for the verification screens reached from VerifyActivity. They cover phone by
 * SMS code behind a slide captcha, e-mail and QQ by a mailed code, and real name and degree by an
 * uploaded photo. Further tests cover status checks that fail, camera results that reach a
 * recreated screen, and replies that arrive after their screen has closed. Each flow logs in a
 * fresh user, reads codes from backend.Mailbox, and hands each screen's result back down to the
 * centre. It then checks the centre's selected icons and the user's record in Store. The captcha
 * is solved by reading its private target position and calling its private check method by
 * reflection.
 */
package com.fenrotix.shuliaotx;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.bean.UserInfo;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.ui.RegisterHeadPortraitActivity;
import com.fenrotix.shuliaotx.ui.SaveInfoActivity;
import com.fenrotix.shuliaotx.ui.VerifyActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyDegreeActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailNextActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyNameActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyNameStateActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyPhoneActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyQQActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyQQNextActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyStateActivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.luozm.captcha.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Accounts;
import backend.Activities;
import backend.Mailbox;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56-J60: the verification centre (phone, e-mail, QQ, real name, degree). */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest extends JobTest {

    /** The centre (Me → 认证) with its states loaded. */
    private VerifyActivity centre(String phone) throws Exception {
        // A fresh user per phone number keeps each test's verification state separate.
        logInAs(user(phone, "林测试", "1"));
        VerifyActivity centre = open(VerifyActivity.class);
        // The banner text appears once the centre's states have loaded, so icons can be checked
        // right after.
        waitForText(centre, "认证即可获得20积分");
        return centre;
    }

    /** Slides the piece of the newest captcha onto its mark. */
    private void solveCaptcha() throws Exception {
        waitUntil("the slide captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the newest dialog is showing and holds the captcha view.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.slide_verify_captcha) != null;
            }
        });
        Captcha captcha = (Captcha) ShadowDialog.getLatestDialog().findViewById(R.id.slide_verify_captcha);
        Object puzzle = field(captcha, "mPuzzle");
        float target = (Float) field(puzzle, "mTargetX");
        ((SeekBar) field(captcha, "mSeekBar")).setProgress(Math.round(target * 1000));
        Method check = Captcha.class.getDeclaredMethod("check");
        check.setAccessible(true);
        // check is private, so it is called by reflection to make the captcha judge the slider
        // now, without a touch release.
        check.invoke(captcha);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** 相册 in the photo popup, then a picture chosen in the picker; waits until it is uploaded. */
    private void pickPicture(Activity screen) throws Exception {
        // The permission is granted up front so that choosing 相册 goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.getpic);
        latestPopup().getContentView().findViewById(R.id.album).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetPicActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<String> pics = new ArrayList<>();
        pics.add(picture("diploma.jpg"));
        final int before = imageCount();
        // The picker's reply is delivered with result code 100 and the chosen path under "pic".
        shadowOf(screen).receiveResult(request, 100, new Intent().putStringArrayListExtra("pic", pics));
        waitUntil("the picture upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new entry in Store.images shows that the upload reached the server.
                return imageCount() > before;
            }
        });
        Thread.sleep(300); // the screen keeps the uploaded path when the reply has been read
    }

    private static int imageCount() {
        // Read under the Store.class lock, since uploads add images while the test polls.
        synchronized (Store.class) {
            return Store.images.size();
        }
    }

    /** Confirms the newest option picker with its first entries. */
    private void confirmPicker() throws Exception {
        // Accepts the picker as it opens, with its first entries selected.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void j56_verifyPhoneWithTheSmsCode() throws Exception {
        VerifyActivity centre = centre("13900000561");
        // A new user starts with the phone icon unselected.
        assertFalse(centre.findViewById(R.id.iv_verify_phone).isSelected());
        click(centre, R.id.iv_verify_phone);
        VerifyPhoneActivity phone = follow(centre, VerifyPhoneActivity.class);
        type(phone, R.id.account_number, "13800138000");
        // Asking for a code first shows the slide captcha; the SMS is sent only after it is
        // solved.
        click(phone, R.id.account_number_time);
        solveCaptcha();
        waitForCode("13800138000");
        type(phone, R.id.password, Mailbox.lastCode("13800138000"));
        click(phone, R.id.bt_sign);

        VerifyStateActivity state = follow(phone, VerifyStateActivity.class);
        assertEquals("手机认证成功", ((TextView) state.findViewById(R.id.state_title)).getText().toString());
        // The state screen was started by the phone screen, whose result is handed back to the
        // centre, which then refreshes the icon.
        returnResult(phone, centre);
        assertTrue(centre.findViewById(R.id.iv_verify_phone).isSelected());
        Store.User me = Store.user(myUid());
        // The verification map and the verified number are both updated on the server.
        assertEquals("1", me.verify.get("1"));
        assertEquals("13800138000", me.verifiedPhone);
    }

    @Test
    public void j56_emptyPhoneAndWrongCodeAreRefused() throws Exception {
        VerifyActivity centre = centre("13900000562");
        click(centre, R.id.iv_verify_phone);
        VerifyPhoneActivity phone = follow(centre, VerifyPhoneActivity.class);
        // With the phone field empty, the code request is refused before any captcha.
        click(phone, R.id.account_number_time);
        waitForToast("请输入正确的手机号码!");

        type(phone, R.id.account_number, "13800138002");
        click(phone, R.id.account_number_time);
        solveCaptcha();
        waitForCode("13800138002");
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = Mailbox.lastCode("13800138002").equals("000000") ? "111111" : "000000";
        type(phone, R.id.password, wrong);
        click(phone, R.id.bt_sign);
        waitForToast("认证码不正确");
        // The phone verification entry stays "0" after the wrong code.
        assertEquals("0", Store.user(myUid()).verify.get("1"));
    }

    @Test
    public void j57_verifyEmailWithTheMailedCode() throws Exception {
        VerifyActivity centre = centre("13900000571");
        click(centre, R.id.iv_verify_email);
        VerifyEmailActivity email = follow(centre, VerifyEmailActivity.class);
        // The form is shown only after the screen's status check, so typing waits for it.
        waitUntil("the e-mail form", visible(email, R.id.first_verify));
        // An address with nothing after @ is refused before any mail is sent.
        type(email, R.id.account_number, "tester@");
        click(email, R.id.next);
        waitForToast("邮箱格式不正确");

        type(email, R.id.account_number, "tester@example.com");
        click(email, R.id.next);
        VerifyEmailNextActivity next = follow(email, VerifyEmailNextActivity.class);
        waitForToast("验证码已发送到你的邮箱!");
        type(next, R.id.account_number, Mailbox.lastCode("tester@example.com"));
        click(next, R.id.verify);

        follow(next, VerifyStateActivity.class);
        returnResult(next, email);
        // Results go back through both e-mail screens in turn before the centre updates.
        returnResult(email, centre);
        assertTrue(centre.findViewById(R.id.iv_verify_email).isSelected());
        assertEquals("tester@example.com", Store.user(myUid()).email);
    }

    @Test
    public void j58_verifyQqWithTheCodeFromTheQqMailbox() throws Exception {
        VerifyActivity centre = centre("13900000581");
        click(centre, R.id.iv_verify_qq);
        VerifyQQActivity qq = follow(centre, VerifyQQActivity.class);
        waitUntil("the QQ form", visible(qq, R.id.first_verify));
        type(qq, R.id.account_number, "abc");
        click(qq, R.id.next);
        waitForToast("QQ格式不正确");

        type(qq, R.id.account_number, "123456789");
        click(qq, R.id.next);
        VerifyQQNextActivity next = follow(qq, VerifyQQNextActivity.class);
        // The QQ code is mailed to the number's qq.com address, so it is read from that mailbox.
        String code = Mailbox.lastCode("123456789@qq.com");
        // The same wrong-code choice as for the phone, so the refusal is certain.
        type(next, R.id.account_number, code.equals("000000") ? "111111" : "000000");
        click(next, R.id.verify);
        waitForToast("验证码不正确");
        type(next, R.id.account_number, code);
        click(next, R.id.verify);

        follow(next, VerifyStateActivity.class);
        returnResult(next, qq);
        returnResult(qq, centre);
        assertTrue(centre.findViewById(R.id.iv_verify_qq).isSelected());
        assertEquals("123456789", Store.user(myUid()).verifiedQQ);
    }

    @Test
    public void j59_verifyRealNameWithAnIdPhoto() throws Exception {
        VerifyActivity centre = centre("13900000591");
        click(centre, R.id.iv_verify_name);
        VerifyNameActivity name = follow(centre, VerifyNameActivity.class);
        waitUntil("the name form", visible(name, R.id.first_verify));
        pickPicture(name);
        type(name, R.id.edit_name, "林测试");
        // This number is refused; the one below, differing only in its last character, is
        // accepted.
        type(name, R.id.edit_number, "110101199001011234");
        click(name, R.id.verify);
        waitForToast("身份号格式不正确");

        type(name, R.id.edit_number, "110101199001011237");
        click(name, R.id.verify);
        follow(name, VerifyNameStateActivity.class);
        returnResult(name, centre);
        // After the submission the centre hides the name entry's next arrow.
        assertEquals(View.GONE, centre.findViewById(R.id.name_next).getVisibility());
        Store.User me = Store.user(myUid());
        assertEquals("2", me.verify.get("5"));
        assertEquals("110101199001011237", me.nameSubmission.get("idcard"));
        // The saved submission points at an image that was actually uploaded.
        assertTrue(Store.images.containsKey(me.nameSubmission.get("identity_pic")));
    }

    @Test
    public void j60_verifyDegreeWithDiplomaPhotoAndPickers() throws Exception {
        VerifyActivity centre = centre("13900000601");
        click(centre, R.id.iv_verify_degree);
        VerifyDegreeActivity degree = follow(centre, VerifyDegreeActivity.class);
        waitUntil("the degree form", visible(degree, R.id.first_verify));
        // With no picture, the screen asks for one before checking the pickers.
        click(degree, R.id.verify);
        waitForToast("请选择图片");

        pickPicture(degree);
        // With a picture but empty pickers, it asks for degree, degree type and school.
        click(degree, R.id.verify);
        waitForToast("请选择学历、学历类型和学校");
        click(degree, R.id.rl_degree);
        confirmPicker();
        click(degree, R.id.rl_degree_type);
        confirmPicker();
        click(degree, R.id.rl_school);
        confirmPicker();
        type(degree, R.id.name, "林测试");
        click(degree, R.id.verify);

        follow(degree, VerifyNameStateActivity.class);
        returnResult(degree, centre);
        Store.User me = Store.user(myUid());
        assertEquals("2", me.verify.get("6"));
        // Confirming each picker at its first entry saves "1" for both degree and degree type.
        assertEquals("1", me.degreeSubmission.get("degree"));
        assertEquals("1", me.degreeSubmission.get("degree_type"));
        assertFalse(me.degreeSubmission.get("college").isEmpty());
    }

    @Test
    public void j56_j58_j60_aStatusCheckThatCannotReachTheServerShowsTheForm() throws Exception {
        logInAs(user("13900000602", "林测试", "1"));
        // With the server stopped, every status check fails.
        server.stop();
        Activity[] screens = {
                open(VerifyPhoneActivity.class, new Intent(app, VerifyPhoneActivity.class).putExtra("state", "1")),
                open(VerifyQQActivity.class), open(VerifyDegreeActivity.class)};
        for (Activity screen : screens) {
            // A failed check must still show the form and hide the loading view, not leave the
            // screen stuck loading.
            waitUntil(screen.getClass().getSimpleName() + "'s form", visible(screen, R.id.first_verify));
            assertFalse(screen.findViewById(R.id.rl_loading).isShown());
        }
    }

    @Test
    public void j03_j46_j59_j60_aCameraPhotoForARecreatedScreenIsDropped() throws Exception {
        // The photo's file was known only to the screen that opened the camera; a new one gets its result.
        logInAs(user("13900000603", "林测试", "1"));
        // The head-portrait screen is opened with a UserInfo extra carrying a name.
        UserInfo info = new UserInfo();
        info.setUserName("林测试");
        Activity[] screens = {open(VerifyDegreeActivity.class), open(VerifyNameActivity.class),
                open(SaveInfoActivity.class),
                open(RegisterHeadPortraitActivity.class, new Intent(app, RegisterHeadPortraitActivity.class)
                        .putExtra("UserInfo", info))};
        final int before = imageCount();
        for (Activity screen : screens) {
            // onActivityResult is protected, so it is called by reflection. Request code 2 with
            // RESULT_OK and no data stands for a camera result reaching a screen that never opened
            // the camera.
            ReflectionHelpers.callInstanceMethod(screen, "onActivityResult", ClassParameter.from(int.class, 2),
                    ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        }
        idle();
        // No image was uploaded by any of the four screens.
        assertEquals(before, imageCount());
    }

    @Test
    public void j01_j19_j45_j60_aPictureThatComesAfterTheScreenClosedIsNotDrawn() throws Exception {
        // Each screen is closed while its reply, which names a picture, is held back.
        Store.User me = user("13900000604", "林测试", "1");
        synchronized (Store.class) {
            me.avatar = "head.jpg";
            // The user has an avatar and a verified degree with a picture, so each held reply
            // names an image.
            me.verify.put("6", "1");
            me.degreeSubmission.put("degree_pic", "diploma.jpg");
        }
        logInAs(me);
        Map<String, Object> image = new HashMap<>();
        image.put("status", "1");
        image.put("image_path", "splash.png");
        image.put("time", "3");
        // A splash entry gives the start-up screen's reply an image too; it is removed again at
        // the end because the list is shared.
        Accounts.splash.add(image);
        long now = System.currentTimeMillis();
        int aid = Activities.create("周末白云山徒步", "广州白云山", "", now + 86400000L, now + 90000000L, now + 80000000L,
                30, "", "50.00", "");
        // The event gets a picture, so its details reply names one.
        Activities.get(aid).pic = "hike.jpg";
        Intent[] screens = {new Intent(app, StartUpActivity.class),
                new Intent(app, FellowShipActivity.class).putExtra("aid", String.valueOf(aid)),
                new Intent(app, MainActivity.class), new Intent(app, VerifyDegreeActivity.class)};
        // paths[i] is the request that screens[i] makes and whose reply is held.
        String[] paths = {"api/accounts/appStartImage", "api/activity/ActivityInfo", "api/users/iInfoHeader",
                "api/users/verifyDegree"};
        for (int i = 0; i < screens.length; i++) {
            final Held held = hold(paths[i]);
            new Thread(() -> { // back on the loading dialog, which keeps the details screen busy while it shows
                try {
                    held.asked.await();
                } catch (InterruptedException e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (ShadowDialog.getLatestDialog() != null) {
                        ShadowDialog.getLatestDialog().cancel();
                    }
                });
            }).start();
            // Each screen is opened from its intent's component class.
            Activity screen = open(Class.forName(screens[i].getComponent().getClassName()).asSubclass(Activity.class),
                    screens[i]);
            if (screen instanceof MainActivity) {
                // MainActivity asks for the header info only once the Me tab is shown.
                click(screen, R.id.tab_me);
            }
            // The screen is finished and destroyed only after its request has reached the server.
            // Then the reply is released, so it arrives after the screen has closed.
            waitUntil(paths[i], () -> held.asked.getCount() == 0);
            screen.finish();
            destroy(screen);
            held.open.countDown();
            waitUntil("the reply", () -> held.answered.getCount() == 0);
            // The pause and idle let any late drawing of the reply's picture run on the main
            // looper before the next screen.
            Thread.sleep(300);
            idle();
        }
        Accounts.splash.remove(image);
    }

    private String myUid() {
        // The logged-in user's uid, read from the app's preferences under "MYUID".
        return PreferencesUtils.getString(app, "MYUID");
    }

    private static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Builds a condition for waitUntil that is true once the view is VISIBLE.
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
