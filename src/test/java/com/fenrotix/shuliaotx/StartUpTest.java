/*
 * Opens the launcher screen under Robolectric in three starting states and checks the screen it
 * routes to: a fresh install, stored preferences that mark the guide as seen, and those
 * preferences plus session flags and a splash image on the backend's replacement. Each test writes
 * its preferences and backend data before calling open, so the launcher finds them when it starts.
 */
package com.fenrotix.shuliaotx;

import android.view.View;
import android.widget.TextView;

import com.fenrotix.shuliaotx.ui.LoginAcivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J01: launch the app and get routed. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends JobTest {

    @Test
    public void firstRunGoesToTheGuideAndTheGuideToTheLoginChooser() throws Exception {
        StartUpActivity splash = open(StartUpActivity.class);
        GuideActivity guide = follow(splash, GuideActivity.class);
        guide.findViewById(R.id.guide_start).performClick();
        // The default of true means the assertion fails if the key was never written, so the
        // guide's button must have stored false.
        assertFalse(PreferencesUtils.getBoolean(app, "FIRST", true));
        follow(guide, LoginAcivity.class);
    }

    @Test
    public void loggedOutGoesToTheLoginChooser() throws Exception {
        PreferencesUtils.putBoolean(app, "FIRST", false);
        // Only FIRST is set here; OUT and STATE are left unwritten.
        follow(open(StartUpActivity.class), LoginAcivity.class);
    }

    @Test
    public void loggedInSeesTheStartImageCountdownThenTheMainScreen() throws Exception {
        PreferencesUtils.putBoolean(app, "FIRST", false);
        PreferencesUtils.putBoolean(app, "OUT", false);
        PreferencesUtils.putString(app, "STATE", "1");
        Map<String, Object> image = new HashMap<>();
        image.put("status", "1");
        image.put("image_path", server.baseUrl() + "img/splash.png");
        image.put("time", "3");
        // Accounts.splash is the list that the appStartImage route serves, so this makes that
        // route return one image.
        Accounts.splash.add(image);

        final StartUpActivity splash = open(StartUpActivity.class);
        final TextView timer = (TextView) splash.findViewById(R.id.timer);
        // The test waits until the counter is both visible and has a click listener, because
        // clicking a view with no listener does nothing.
        waitUntil("the skip counter", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return timer.getVisibility() == View.VISIBLE && timer.hasOnClickListeners();
            }
        });
        // Skipping ends the countdown at once.
        timer.performClick();
        MainActivity main = follow(splash, MainActivity.class);
        // MainActivity.ActivityA must hold the same instance that follow reached.
        assertEquals(main, MainActivity.ActivityA);
    }
}
