/*
 * Delivers two pushed messages of type 3 through PushManager, each with a rate in its nested JSON
 * Data string, then starts Main. Main must show one dialog counting both coupons and showing the
 * last rate, and must clear the stored list so the coupons are not shown again.
 */
package com.solrodor.easyclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushedCouponDialogTest {

    @Test
    public void pushedInterestCouponsAreShownOnceWhenTheMainScreenComesBack() throws Exception {
        StubServer server = TestServer.start();
        for (String rate : new String[]{"0.5", "1.2"}) {
            PushManager.getInstance().deliver(App.appContext, ("{\"Type\":3,\"Data\":\"{\\\"Rate\\\":\\\"" + rate + "\\\"}\"}").getBytes());
        }
        // Idling runs whatever the delivery posted to the main thread, so both messages are
        // handled before Main starts.
        shadowOf(Looper.getMainLooper()).idle();
        // As WelcomeActivity opens it.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Dialog dialog = WelcomeActivityTest.shown(R.id.num_tv);
        assertEquals("金库送您2张加息券", ((TextView) dialog.findViewById(R.id.num_tv)).getText().toString());
        // The rate shown is the last one pushed, 1.2, not the first.
        assertEquals("1.2", ((TextView) dialog.findViewById(R.id.addlilv_tv)).getText().toString());
        // The stored list is null after display, which keeps the dialog from coming back on the
        // next return to Main.
        assertNull(App.settings.getAddLilvList());
        server.stop();
    }
}
