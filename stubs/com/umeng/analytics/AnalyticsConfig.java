// Stand-in for Umeng analytics' AnalyticsConfig (not on Maven Central): only getChannel is called.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    /** The app's manifest meta-data "UMENG_CHANNEL", or null when it is absent. */
    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel != null ? channel.toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through
        }
        return null;
    }
}
