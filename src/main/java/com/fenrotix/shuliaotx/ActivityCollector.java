package com.fenrotix.shuliaotx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the login/registration flow, each registered from onCreate to onDestroy.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // A screen that was never added leaves the list unchanged.
        activities.remove(activity);
    }

    /**
     * Finishes every screen of the login/registration flow that is still open.
     */
    public static void finishAll() {
        // Loops over a copy, so the list can change while screens are being finished without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
