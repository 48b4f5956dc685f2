/*
 * Holds static screen metrics and scale factors against a design size. Set originalWidth and
 * originalHeight before calling init; init then fills every other field from the app's
 * DisplayMetrics.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenAdapter {
	public static int screenWidth;
	public static int screenHeight;
	public static Integer originalHeight;
	public static Integer originalWidth;
	public static float scaleY;
	public static int minSide;
	public static float scaleX;
	public static float density;
	public static float scaledDensity;
	public static float xdpi;
	public static float ydpi;
	public static int densityDpi;
	/**
	 * A null context leaves all fields unchanged. Missing design sizes throw
	 * IllegalArgumentException. Example: a 1080x1920 screen with a 750x1334 design gives scaleX
	 * 1.44, scaleY about 1.439 and minSide 1080.
	 */
	public static void init(Context ctx) {
		if (ctx != null) {
			if (originalWidth == null || originalHeight == null) {
				throw new IllegalArgumentException("originalImageHeight or originalImageWidth is not null");
			}
			DisplayMetrics dm = new DisplayMetrics();
			dm = ctx.getApplicationContext().getResources().getDisplayMetrics();

			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			// Multiplying by 1f forces float division, so 1080/750 gives 1.44 rather than 1.
			scaleX = (screenWidth*1f) / (originalWidth*1f);
			scaleY = (screenHeight*1f) / (originalHeight*1f);
			minSide = screenWidth > screenHeight ? screenHeight : screenWidth;
			density = dm.density;
			scaledDensity = dm.scaledDensity;
			xdpi = dm.xdpi;
			ydpi = dm.ydpi;
			densityDpi = dm.densityDpi;
		}
	}

}
