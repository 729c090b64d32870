package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenrotix.shuliaotx.utils.PostUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend's replacement on loopback for each test, the app pointed at it, and the ways a
 * user's time passes (the main looper and the clock run while the app's requests come back).
 */
public abstract class JobTest {

    protected Server server;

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

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the app run (main looper, clock, its background requests) until the condition holds; fails after 15 s. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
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
        return open(expected, next[0]);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }
}
