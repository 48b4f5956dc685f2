package com.solrodor.easyclient.util.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Stands in for the missing status bar icon-mode helper (light status bar flag).
 */
public class StatusBarUtil {

    /** dark true: dark icons for a light status bar; false: light icons. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps every other system UI flag the decor already has.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect only from API 23.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
