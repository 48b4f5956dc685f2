package com.solrodor.easyclient.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Stands in for the missing HUD helper: a short-lived message that goes away by itself. A Toast
 * on the application context is used, so it outlives an activity that finishes right after.
 */
public class SimpleHUD {

    public static void showErrorMessage(Context context, String msg) {
        show(context, msg);
    }

    /**
     * This is the same as showErrorMessage: both show the same short Toast.
     */
    public static void showSuccessMessage(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
