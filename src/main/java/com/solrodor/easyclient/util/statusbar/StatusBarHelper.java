package com.solrodor.easyclient.util.statusbar;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stands in for the missing status bar helper: the translucent status flag and the icon mode.
 */
public class StatusBarHelper {

    /** Sets or clears the window's translucent status flag. */
    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            // FLAG_TRANSLUCENT_STATUS lets the window content draw under the status bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** dark true: dark icons; false: light icons. */
    public static void setDarkMode(Activity activity, boolean dark) {
        // Delegates so this helper and StatusBarUtil2 set the same light status bar flag.
        StatusBarUtil.setStatusBarMode(activity, dark);
    }
}
