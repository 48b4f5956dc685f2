/*
 * Wraps NotificationCompat to post one notification. show builds the content intent and builder
 * settings, then posts under notificationId. acquireWakeLock is called before show by the
 * notifiers to light the screen.
 */
package com.solrodor.easyclient.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

@SuppressLint("NewApi")
public class NotificationHelper {
    /**
     * Static, so each new helper overwrites the id every existing instance posts under.
     */
    private static int notificationId;

    /**
     * Also static, so the context passed to the newest helper is the one all instances use.
     */
    private static Context appContext;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;
    /**
     * Taken from uptime at construction, so helpers created at different milliseconds get distinct
     * PendingIntents instead of replacing each other's.
     */
    int requestCode = (int) SystemClock.uptimeMillis();

    public NotificationHelper(Context context, int notificationId) {
        NotificationHelper.notificationId = notificationId;
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(appContext);
    }

    private void postNotification() {
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    private void buildNotification(Intent intent, int iconRes, String ticker, String title,
            String content) {
        PendingIntent contentIntent = null;

        // SINGLE_TOP reuses the target activity when it is already on top instead of stacking a
        // copy; any flags already on the intent are replaced.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        contentIntent = PendingIntent.getActivity(appContext, requestCode, intent,
                4);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(iconRes); // 设置小标
        builder.setTicker(ticker); // 设置状态栏内嵌内容
        builder.setContentTitle(title); // 设置通知栏标题
        builder.setContentText(content); // 设置通知栏内容
        builder.setWhen(System.currentTimeMillis()); // 设置此通知事件发生时间
        builder.setAutoCancel(true); // 点击通知后进行清除
        // Maximum priority plus DEFAULT_ALL sound, vibration and lights make the notice intrusive
        // on arrival.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setDefaults(Notification.DEFAULT_ALL);

    }

    public void acquireWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on for the arriving notification; the lock is
        // released right away so the normal screen timeout applies.
        PowerManager.WakeLock mWakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP), "bright");
        // 点亮屏幕，CPU 开始执行
        mWakeLock.acquire();
        mWakeLock.release();
    }

    /**
     * Building must come first because postNotification builds from the configured builder.
     */
    public void show(Intent intent, int iconRes, String ticker, String title, String content) {
        buildNotification(intent, iconRes, ticker, title, content);
        postNotification();
    }
}
