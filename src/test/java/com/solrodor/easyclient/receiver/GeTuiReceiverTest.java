package com.solrodor.easyclient.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.view.activity.more.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {

    private static void push(int type, String data) {
        String payload = "{\"IsLogin\":false,\"Type\":" + type + ",\"Data\":\"" + data.replace("\"", "\\\"") + "\"}";
        PushManager.getInstance().deliver(App.appContext, payload.getBytes());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedNoticeBecomesANotificationThatOpensItsPage() {
        push(1, "{\"Title\":\"新品上线\",\"Content\":\"稳盈90天今日开售\",\"TargetType\":\"1\",\"TargetPage\":\"https://finance-app.example/h5/new.html\"}");

        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新品上线", shadowOf(notification).getContentTitle().toString());
        assertEquals("稳盈90天今日开售", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Html5Activity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://finance-app.example/h5/new.html", opens.getStringExtra("1"));
    }
}
