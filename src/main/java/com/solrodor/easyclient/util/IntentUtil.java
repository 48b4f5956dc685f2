package com.solrodor.easyclient.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for the missing intent helper: the dialer and opening another app's activity.
 */
public class IntentUtil {

    /** Opens the dialer with the number filled in; the user still has to press call. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer, so no call permission is needed; phone is appended
        // after "tel:" as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the activity cls of package pkg for a result. ActivityNotFoundException is left to
     * the caller.
     */
    public static void launchComponent(Activity activity, String pkg, String cls, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(pkg, cls));
        // The result comes back to activity.onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
