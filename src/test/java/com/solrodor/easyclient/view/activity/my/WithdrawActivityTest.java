/*
 * Drives a withdrawal: WithdrawActivity takes the amount, DialogWithdrawActivity takes the trade
 * password and, after polling, opens WithdrawSuccessActivity. A pending withdrawal can then be
 * cancelled from WithdrawingActivity. setUp logs in, records the balance cached in App.settings as
 * before, and opens the form. Every test compares later server balances with that starting value.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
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

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private StubServer server;
    private WithdrawActivity activity;
    private EditText money;
    private double before;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // Read from the app's settings right after login rather than from a new server request.
        // The assertions assume it equals the server's balance.
        before = App.settings.getUserInfo().getBalance();
        activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        money = activity.findViewById(R.id.money_et);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private double balance() throws Exception {
        return TestRequests.<UserInfoEntry>call((http, cb) -> http.getUserInfo(cb)).getBody().getBalance();
    }

    /** Withdraws 500 with the trade password and returns the result page. */
    private WithdrawSuccessActivity withdraw() throws Exception {
        money.setText("500");
        activity.findViewById(R.id.withdraw_bt).performClick();
        // The dialog is started only after an asynchronous step, hence the wait.
        // getNextStartedActivity then consumes that Intent.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        DialogWithdrawActivity dialog = Robolectric.buildActivity(DialogWithdrawActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) ((GridPasswordView) dialog.findViewById(R.id.pswview)).getChildAt(0)).setText("123456");
        // The dialog polls the withdrawal's state a second after applying.
        for (int i = 0; i < 100 && shadowOf(dialog).peekNextStartedActivity() == null; i++) {
            // Each pass advances the main looper's clock by 500 ms so posted delays fire, then
            // sleeps 50 ms of real time. At most 100 passes run, which is 50 s of looper time and
            // about 5 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // The result page is built from the Intent the dialog started, so it shows what the dialog
        // passed on.
        return Robolectric.buildActivity(WithdrawSuccessActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aWithdrawalConfirmedByTradePasswordLowersTheBalance() throws Exception {
        WithdrawSuccessActivity succ = withdraw();
        // The amount is shown with the currency sign and one decimal, as a double 500 prints as
        // 500.0.
        assertEquals("￥500.0", ((TextView) succ.findViewById(R.id.amount_tv)).getText().toString());
        assertEquals(before - 500, balance(), 0.001);
    }

    @Test
    public void cancellingAPendingWithdrawalGivesTheMoneyBack() throws Exception {
        withdraw();
        WithdrawingActivity pending = Robolectric.buildActivity(WithdrawingActivity.class).setup().get();
        RecyclerView list = pending.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter() != null);
        // Exactly one pending item is expected: the withdrawal just made.
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates no children until it is measured and laid out, so without these
        // calls getChildAt(0) would be null. 480 by 800 leaves room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.cancelwithdraw_tv).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        // Cancelling returns the full 500, so the server balance is back at the starting value.
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void anAmountOverTheBalanceIsCutToTheBalance() {
        // The field caps the entered amount at the balance as the text changes, so reading it back
        // gives before.
        money.setText("99999999");
        assertEquals(before, Double.parseDouble(money.getText().toString()), 0.001);
    }
}
