/*
 * Converts dp and sp values to pixels with ScreenAdapter's scale factors, initialising it first
 * while screenWidth is still 0.
 */
package com.solrodor.easyclient.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, int dp) {

        if (ScreenAdapter.screenWidth == 0) {
            ScreenAdapter.init(context);
        }
        // Rounds up and clamps to at least 1, so dp 10 at scaleX 1.5 gives 15 and dp 0 gives 1.
        int px = (int) Math.ceil(dp * ScreenAdapter.scaleX);
        px = px <= 0 ? 1 : px;
        return px;
    }

    public static int spToPx(Context context, int sp) {

        if (ScreenAdapter.screenWidth == 0) {
            ScreenAdapter.init(context);
        }

        int px = (int) Math.ceil(sp * ScreenAdapter.scaleY);
        px = px <= 0 ? 1 : px;
        return px;
    }
}
