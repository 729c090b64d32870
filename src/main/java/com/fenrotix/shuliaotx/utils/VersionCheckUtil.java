/*
 * Reads the installed package's version name through the PackageManager, and turns both a missing
 * package and a null name into an empty string.
 */
package com.fenrotix.shuliaotx.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionCheckUtil {

    /**
     * The app's versionName ("" if it cannot be read).
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
