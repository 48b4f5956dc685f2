package com.solrodor.easyclient.util;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Stands in for the missing progress bar helper: shows a sold percentage (0-100) on a bar.
 */
public class ProgressHelper {

    public static void setProgress(int percent, MaterialProgressBar progressBar) {
        // The value goes through unclamped; the bar's own max bounds what is drawn.
        progressBar.setProgress(percent);
    }
}
