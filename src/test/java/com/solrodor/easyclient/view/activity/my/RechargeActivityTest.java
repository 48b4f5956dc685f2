/*
 * Tests the recharge screen against a logged-in local server. It covers a recharge confirmed by
 * SMS, closing the confirmation dialog while the bank is still confirming, an amount cut to the
 * bank limit, and an empty amount. setUp opens the screen and waits for the bank limit label, so
 * each test starts with the limit loaded. The dialog is built by hand from the intent the screen
 * started, because Robolectric does not start it by itself.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.UserInfoEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private StubServer server;
    /**
     * Set in setUp before each test and shared by all four tests.
     */
    private RechargeActivity activity;
    private EditText money;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        money = activity.findViewById(R.id.money_et);
        TextView limit = activity.findViewById(R.id.banklimit_tv);
        // The limit must be loaded before anyAmountOverTheBanksLimit check can cut an amount, and
        // before any recharge is pressed.
        TestServer.await(() -> limit.length() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRechargeConfirmedBySmsRaisesTheBalance() throws Exception {
        double before = App.settings.getUserInfo().getBalance();
        money.setText("100");
        activity.findViewById(R.id.recharge_bt).performClick();
        // peek does not consume the intent, so getNextStartedActivity on the next line still
        // returns it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The confirmation dialog asks for the SMS code as it opens.
        DialogRechargeActivity dialog = Robolectric.buildActivity(DialogRechargeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestServer.await(() -> server.getLastSmsCode() != null);
        ((EditText) dialog.findViewById(R.id.smscode_et)).setText(server.getLastSmsCode());
        dialog.findViewById(R.id.bt).performClick();
        // The bank confirms after a moment; the dialog polls its state once a second.
        for (int i = 0; i < 100 && shadowOf(dialog).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        RechargeSuccActivity succ = Robolectric.buildActivity(RechargeSuccActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
        assertEquals("￥100", ((TextView) succ.findViewById(R.id.amount_tv)).getText().toString());
        // The balance is fetched straight from the server through TestRequests.call rather than
        // from App.settings, which this flow does not refresh.
        assertEquals(before + 100, TestRequests.<UserInfoEntry>call((http, cb) -> http.getUserInfo(cb)).getBody().getBalance(), 0.001);
    }

    @Test
    public void aDialogClosedWhileTheBankConfirmsStopsAskingForThePayState() throws Exception {
        money.setText("100");
        activity.findViewById(R.id.recharge_bt).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<DialogRechargeActivity> controller = Robolectric.buildActivity(DialogRechargeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        DialogRechargeActivity dialog = controller.get();
        TestServer.await(() -> server.getLastSmsCode() != null);
        ((EditText) dialog.findViewById(R.id.smscode_et)).setText(server.getLastSmsCode());
        dialog.findViewById(R.id.bt).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        // The close button is pressed and the lifecycle is ended as well, so both paths of
        // shutting the dialog are exercised.
        dialog.findViewById(R.id.close).performClick();
        controller.pause().stop().destroy();
        // The bank confirms after two seconds; a poll still running would then open the success page.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertNull(shadowOf(dialog).peekNextStartedActivity());
    }

    @Test
    public void anAmountOverTheBanksLimitIsCutToTheLimit() {
        money.setText("80000");
        // A typed 80000 is rewritten at once to 50000.00, the limit loaded in setUp, with two
        // decimals.
        assertEquals("50000.00", money.getText().toString());
    }

    @Test
    public void anEmptyAmountIsMarkedAndNothingIsSent() {
        activity.findViewById(R.id.recharge_bt).performClick();
        // The field gets the "required" error and no confirmation dialog is started.
        assertEquals(activity.getString(R.string.isneed), money.getError().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
