package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for the missing app version helper: reads this package's version from the
 * PackageManager.
 */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package info, which already carries both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here makes both getters below fall back to their defaults.
            return null;
        }
    }

    /** The installed versionCode, or 0 if it cannot be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // With 0, MainActivity.checkUpdate counts any positive server version as newer.
        return info == null ? 0 : info.versionCode;
    }

    /** The installed versionName, or "" if it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
