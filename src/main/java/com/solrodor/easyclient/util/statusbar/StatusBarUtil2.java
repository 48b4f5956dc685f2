package com.solrodor.easyclient.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stands in for the missing status bar helper used by the login/lock screens. Each getter reads
 * the window's current state and its setter applies it, so callers pass the one into the other.
 */
public class StatusBarUtil2 {

    /** Height of the status bar in pixels, 0 if the platform has no status_bar_height dimen. */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the framework resources; getIdentifier gives 0 when there is
        // none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the window draw under a translucent status bar, and pads the content down by
     * topPadding so it stays below the bar.
     */
    public static void setTranslucent(Activity activity, int topPadding) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            // Only the top padding is replaced, so calling this twice does not stack the padding.
            content.setPadding(content.getPaddingLeft(), topPadding, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /** True when the current status bar colour is light, i.e. dark icons are needed. */
    public static boolean getStatusBarMode(Activity activity) {
        // Follows the colour, not the light status bar flag currently set.
        return isLight(getStatusBarColor(activity));
    }

    /** dark true: dark icons; false: light icons. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        StatusBarUtil.setStatusBarMode(activity, dark);
    }

    /** The decor view's system UI flags, with the light status bar flag matching the colour. */
    public static int getStatusBarStyle(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The flag is set from the colour, so this can differ from the decor's current flags when
        // the icon mode was set by hand.
        if (getStatusBarMode(activity)) {
            return flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    /** Applies system UI flags, as got from getStatusBarStyle, to the decor view. */
    public static void applyStatusBarStyle(Activity activity, int style) {
        activity.getWindow().getDecorView().setSystemUiVisibility(style);
    }

    /** The window's current status bar colour. */
    public static int getStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    /** Draws the status bar in color, with icons readable on it. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the colour
        // set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // A light colour gets dark icons, a dark one light icons.
        setStatusBarMode(activity, isLight(color));
    }

    private static boolean isLight(int color) {
        // Alpha is forced opaque so only RGB counts: 0x00FFFFFF reads as white, luminance 1.0,
        // light; 0xFF808080 is about 0.22, dark.
        return ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
    }
}
