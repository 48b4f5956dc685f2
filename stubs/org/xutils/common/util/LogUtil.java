// Stand-in for xUtils3's org.xutils.common.util.LogUtil (not on Maven Central); only v(String) is called.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "xUtils";

    private LogUtil() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
