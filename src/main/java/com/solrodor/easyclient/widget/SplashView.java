package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.util.ImageLoaderHelper;

/**
 * Stands in for the missing start-up ad view: a full-screen layer over the activity's content that
 * shows the stored ad image and counts down its seconds. The ad shown is the one stored by an
 * earlier updateSplashData call, so new ad data takes effect on the next showing.
 */
public class SplashView extends FrameLayout {

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl, String title, String type);

        /** initiativeDismiss is true when the user's click ended the splash, false on timeout. */
        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private static final String PREFS = "splash_view";
    private static final String KEY_IMG = "img";
    private static final String KEY_LINK = "link";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView countdownTv;
    private final OnSplashViewActionListener listener;
    private int secondsLeft;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements first. With seconds 3 the label reads 3s, 2s, 1s, and the third tick,
            // about 3 seconds in, dismisses. Zero or less dismisses on the first tick.
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss(false);
            } else {
                countdownTv.setText(secondsLeft + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Built only by showSplashView, which adds it to the content frame and starts the first tick.
     */
    private SplashView(Activity activity, int seconds, Integer defaultImg, final String img, final String link,
                       final String title, final String type, OnSplashViewActionListener listener) {
        super(activity);
        this.listener = listener;
        this.secondsLeft = seconds;
        // The white background covers the screen until an image is drawn.
        setBackgroundColor(Color.WHITE);
        // Touches stop here, so the screen below cannot be used while the ad is up.
        setClickable(true);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // defaultImg is set first. A stored image, when present, is then handed to
        // ImageLoaderHelper for the same view.
        if (defaultImg != null) {
            imageView.setImageResource(defaultImg);
        }
        if (!TextUtils.isEmpty(img)) {
            ImageLoaderHelper.getInstance().display(img, imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link, clicks are ignored and the countdown goes on. After dismissal,
                // clicks do nothing.
                if (dismissed || TextUtils.isEmpty(link)) {
                    return;
                }
                if (SplashView.this.listener != null) {
                    // The listener hears the click before the dismiss callback, which then gets
                    // true.
                    SplashView.this.listener.onSplashImageClick(link, title, type);
                }
                dismiss(true);
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        countdownTv = new TextView(activity);
        countdownTv.setTextColor(Color.WHITE);
        countdownTv.setBackgroundColor(0x66000000);
        // 8dp in pixels. Padding and margins are multiples of it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        countdownTv.setPadding(pad, pad / 2, pad, pad / 2);
        countdownTv.setText(secondsLeft + "s");
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        tvParams.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        addView(countdownTv, tvParams);
    }

    /**
     * Shows the stored ad over the activity for the given seconds. With no stored image and no
     * defaultImg, nothing is shown.
     */
    public static void showSplashView(Activity activity, int seconds, Integer defaultImg, OnSplashViewActionListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String img = prefs.getString(KEY_IMG, null);
        // A stored empty string counts as no image. Returning here or below calls no listener
        // method, so callers must not wait for onSplashViewDismiss.
        if (TextUtils.isEmpty(img) && defaultImg == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        SplashView splash = new SplashView(activity, seconds, defaultImg, img, prefs.getString(KEY_LINK, null),
                prefs.getString(KEY_TITLE, null), prefs.getString(KEY_TYPE, null), listener);
        content.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first tick comes one second after the view is added. The handler runs on the main
        // looper.
        splash.handler.postDelayed(splash.tick, 1000);
    }

    /** Stores the ad for the next showSplashView. */
    public static void updateSplashData(Activity activity, String img, String link, String title, String type) {
        // A null value removes its key. A null img therefore shows nothing next time unless a
        // defaultImg is given. apply writes in the background.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IMG, img)
                .putString(KEY_LINK, link)
                .putString(KEY_TITLE, title)
                .putString(KEY_TYPE, type)
                .apply();
    }

    private void dismiss(boolean initiative) {
        // Timeout and click can both reach here. Only the first one counts.
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(tick);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The listener is called after removal, so it sees the content without the splash.
        if (listener != null) {
            listener.onSplashViewDismiss(initiative);
        }
    }

    /**
     * Also runs from dismiss's removeView. In that case the second removeCallbacks changes
     * nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The activity went away first: stop counting, without a callback.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
