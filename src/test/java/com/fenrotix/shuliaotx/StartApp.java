package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.widget.EditText;

import com.fenrotix.shuliaotx.ui.LoginAcivity;
import com.fenrotix.shuliaotx.ui.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The start command of the README (`mvn -B -q test -Dtest=StartApp`), not part of the test suite: starts the backend's
 * replacement on 127.0.0.1 and runs the app from its launcher under Robolectric, the app's host here, printing each
 * screen it reaches. A first launch goes through the guide and the login chooser, logs in with an account that exists
 * on the replacement (phone 13800138000, password Test1234), and a second launch of the launcher reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        // The account is created directly in the store with a known password, so the real sign-in
        // screen can log in with it.
        Store.User user = Store.newUser();
        user.phone = "13800138000";
        user.info.put("nick_name", "小林");
        user.setPassword("Test1234");
        System.out.println("backend's replacement on " + server.baseUrl());

        StartUpActivity splash = reached(open(StartUpActivity.class));
        GuideActivity guide = reached(follow(splash, GuideActivity.class));
        guide.findViewById(R.id.guide_start).performClick();
        LoginAcivity chooser = reached(follow(guide, LoginAcivity.class));
        chooser.findViewById(R.id.login).performClick();
        SignActivity sign = reached(follow(chooser, SignActivity.class));
        ((EditText) sign.findViewById(R.id.account_number)).setText(user.phone);
        ((EditText) sign.findViewById(R.id.password)).setText("Test1234");
        sign.findViewById(R.id.bt_sign).performClick();
        reached(follow(sign, MainActivity.class));

        System.out.println("-- launcher again --");
        // The second launch skips the guide and the login chooser because the first one left the
        // user logged in.
        reached(follow(reached(open(StartUpActivity.class)), MainActivity.class));
    }

    /**
     * Prints each screen reached and passes it through, so calls can be nested.
     */
    private static <T extends Activity> T reached(T screen) {
        System.out.println("screen: " + screen.getClass().getName());
        return screen;
    }
}
