/*
 * Feeds push payloads straight into PushManager.deliver and checks what the app does with them. A
 * type 1 notice becomes a system notification whose tap opens Html5Activity with the target page.
 * A type 2 red packet, after login against a StubServer, appears in a dialog list when
 * MainActivity opens with extra "0" set to 2, and afterwards no red packets remain stored.
 */
package com.solrodor.easyclient.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {

    private static void push(int type, String data) {
        // Data is embedded as a JSON string, so quotes in it are escaped: {"A":"b"} becomes
        // "{\"A\":\"b\"}" inside the outer message.
        String payload = "{\"IsLogin\":false,\"Type\":" + type + ",\"Data\":\"" + data.replace("\"", "\\\"") + "\"}";
        PushManager.getInstance().deliver(App.appContext, payload.getBytes());
        // Idling the main looper lets any work the delivery posted there run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedNoticeBecomesANotificationThatOpensItsPage() {
        push(1, "{\"Title\":\"新品上线\",\"Content\":\"稳盈90天今日开售\",\"TargetType\":\"1\",\"TargetPage\":\"https://finance-app.example/h5/new.html\"}");

        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted in this test's environment.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新品上线", shadowOf(notification).getContentTitle().toString());
        assertEquals("稳盈90天今日开售", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Html5Activity.class.getName(), opens.getComponent().getClassName());
        // The page URL travels in the intent extra keyed "1".
        assertEquals("https://finance-app.example/h5/new.html", opens.getStringExtra("1"));
    }

    @Test
    public void aPushedRedPacketIsShownOnTheMyTab() throws Exception {
        StubServer server = TestServer.start();
        try {
            TestServer.login();
            push(2, "{\"Amount\":\"8.88元\",\"Desc\":\"邀请好友奖励\"}");
            // Launched only after the push, so the red packet is already there when the activity
            // starts.
            Robolectric.buildActivity(MainActivity.class, new Intent(App.appContext, MainActivity.class).putExtra("0", 2)).setup();

            RecyclerView list = null;
            // Scans every dialog shown so far for one that holds both recycler_view and
            // dialog_cancel; when several match, the last one wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.recycler_view) != null && dialog.findViewById(R.id.dialog_cancel) != null) {
                    list = dialog.findViewById(R.id.recycler_view);
                }
            }
            // Two zero specs are UNSPECIFIED, so rows take their natural size before layout binds
            // the first one.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            assertEquals("8.88元", ((TextView) list.getChildAt(0).findViewById(R.id.money_tv)).getText().toString());
            assertEquals("邀请好友奖励", ((TextView) list.getChildAt(0).findViewById(R.id.phone_tv)).getText().toString());
            // After the packet is shown, the stored list must be null or empty.
            assertTrue(App.settings.getRedPackages() == null || App.settings.getRedPackages().isEmpty());
        } finally {
            server.stop();
        }
    }
}
