/*
 * Drives the purchase flow through Robolectric screens against a local server that is started and
 * logged into before each test. The flow runs from the product page to the order screen, then the
 * pay screen, then a balance-password or card-and-SMS dialog, and finally a success page. The
 * static helpers chain together: openProduct waits for the buy label, order clicks it and fills in
 * the amount and agreement, and pay presses buy again and returns the pay screen. next takes each
 * following screen from the intents started by the screen before it. Tests then check labels,
 * toasts and the server-side balance.
 */
package com.solrodor.easyclient.view.activity.money;

import static com.solrodor.easyclient.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * Started anew in startServer before each test and stopped in stopServer after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        // The screens' requests and the first read of App.settings user info in
        // buyWithBalanceAndCoupon all come after this login.
        TestServer.login();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until a screen of that type is started (started intents queue app-wide) and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array because the lambda may only capture effectively final locals; the
        // match is read after the wait ends.
        Intent[] found = {null};
        await(() -> {
            // Each pass drains intents started from `from` until one names the wanted class.
            // Intents of other classes are consumed and lost, and stopping at the match leaves
            // later ones queued. Since await repeats the lambda, a screen started later is found
            // on a later pass.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        // setup() takes the screen through create, start and resume, so its own requests start
        // here.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * Buttons are TextViews too, so this also reads button labels; any other view type fails with
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The product page as ProductListFragment opens it: extra "0" is the product object id. */
    static ProductActivity openProduct(int productObjId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("0", productObjId);
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Waiting for the buy label keeps the click in order() from landing before the page has
        // reached that state.
        await(() -> text(product, R.id.buy_bt).equals("购买"));
        return product;
    }

    /** Product page → buy → amount and agreement on the order screen. */
    static CurrentActivity order(int productObjId, String amount) {
        ProductActivity product = openProduct(productObjId);
        product.findViewById(R.id.buy_bt).performClick();
        CurrentActivity current = next(product, CurrentActivity.class);
        // The amount is typed only once the free-amount label is filled, so the order screen has
        // its loaded data first.
        await(() -> text(current, R.id.freeAmount_tv).length() > 0);
        ((EditText) current.findViewById(R.id.money_et)).setText(amount);
        // performClick toggles the box, so this leaves it checked only because it starts
        // unchecked.
        current.findViewById(R.id.agree_cb).performClick();
        return current;
    }

    /**
     * Presses buy on the order screen a second time, after order() has filled it, and waits for
     * the pay screen.
     */
    static PayActivity pay(int productObjId, String amount) {
        CurrentActivity current = order(productObjId, amount);
        current.findViewById(R.id.buy_bt).performClick();
        return next(current, PayActivity.class);
    }

    @Test
    public void buyWithBalanceAndCoupon() {
        // Read before ordering, then compared with the value after a fresh login at the end.
        double balance = App.settings.getUserInfo().getBalance();
        CurrentActivity current = order(1004, "2000");
        assertEquals("到期收益:41.91元", text(current, R.id.plan_gian_tv));   // 2000 x 8.5% x 90 / 365
        current.findViewById(R.id.addlilv_ll).performClick();
        // The coupon picker is started for a result. It is built by hand here, and its result
        // intent is fed back through receiveResult, because Robolectric does not pass results
        // between screens built separately.
        Intent pick = shadowOf(current).getNextStartedActivityForResult().intent;
        SelAddLilvActivity coupons = Robolectric.buildActivity(SelAddLilvActivity.class, pick).setup().get();
        ViewGroup list = coupons.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(current).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("加息+1.00%", text(current, R.id.addlilv_title_tv));
        // 4.93 is 2000 x 1% x 90 / 365 = 4.93, using the same term as the base gain above.
        assertEquals("加息再增收4.93元", text(current, R.id.addlilv_plan_gain_tv));

        current.findViewById(R.id.buy_bt).performClick();
        PayActivity pay = next(current, PayActivity.class);
        // For 2000 the balance option is preselected; the 50000 case below shows it disabled and
        // the card chosen instead.
        assertTrue(((RadioButton) pay.findViewById(R.id.balance_rb)).isChecked());
        pay.findViewById(R.id.buy_tv).performClick();
        DialogUseBalanceBuyActivity dialog = next(pay, DialogUseBalanceBuyActivity.class);
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pswview)).getChildAt(0)).setText("123456");
        BuySuccessActivity success = next(dialog, BuySuccessActivity.class);
        await(() -> text(success, R.id.money_tv).equals("￥2000.00"));
        assertEquals("8.50%+1.00%", text(success, R.id.lilv_tv));
        success.findViewById(R.id.share_iv).performClick();   // bound by its raw id 2131820818
        // The share action opens a popup window, which is found through the application shadow
        // rather than the screen.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享给好友，好友投资您可获得提成", ((TextView) share.findViewById(R.id.desc_tv)).getText().toString());

        // The server took the money from the balance, and the coupon is gone from the next order.
        TestServer.login();
        assertEquals(balance - 2000, App.settings.getUserInfo().getBalance(), 0.001);
        // The same product ordered again shows no coupon, because the one picked above has been
        // used.
        CurrentActivity again = order(1004, "1000");
        assertEquals("您没有任何加息券", text(again, R.id.addlilv_title_tv));
    }

    @Test
    public void aBalancePaymentTheServerRefusesShowsItsMessage() throws Exception {
        PayActivity pay = pay(1004, "2000");
        pay.findViewById(R.id.buy_tv).performClick();
        DialogUseBalanceBuyActivity dialog = next(pay, DialogUseBalanceBuyActivity.class);
        // The balance is spent elsewhere before the password is typed.
        TestRequests.buy(1004, 19000);
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pswview)).getChildAt(0)).setText("123456");
        await(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no success page is started from the dialog.
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void buyWithCardAndSmsCode() {
        PayActivity pay = pay(1002, "3000");
        pay.findViewById(R.id.bank_rb).performClick();
        pay.findViewById(R.id.buy_tv).performClick();
        DialogBuyActivity dialog = next(pay, DialogBuyActivity.class);
        // The dialog asks for a code as it opens; the test reads that code back from the server.
        await(() -> server.getLastSmsCode() != null);
        ((EditText) dialog.findViewById(R.id.smscode_et)).setText(server.getLastSmsCode());
        dialog.findViewById(R.id.bt).performClick();
        // The bank confirms after a while; the dialog polls the pay state every second meanwhile.
        await(() -> {
            // Each pass advances the main looper clock by one second, so the dialog's poll runs.
            // peek leaves the intent queued, so next() below still finds it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(dialog).peekNextStartedActivity() != null;
        });
        BuySuccess2Activity success = next(dialog, BuySuccess2Activity.class);
        await(() -> text(success, R.id.money_tv).equals("购买金额：3000.00元"));
        assertEquals(12, ((android.support.v7.widget.RecyclerView) success.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aBuyDialogClosedWhileTheBankConfirmsStopsAskingForThePayState() throws Exception {
        PayActivity pay = pay(1002, "3000");
        pay.findViewById(R.id.bank_rb).performClick();
        pay.findViewById(R.id.buy_tv).performClick();
        // A controller is kept here instead of calling next(), so the dialog can be destroyed
        // later.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ActivityController<DialogBuyActivity> controller = Robolectric.buildActivity(DialogBuyActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        DialogBuyActivity dialog = controller.get();
        await(() -> server.getLastSmsCode() != null);
        ((EditText) dialog.findViewById(R.id.smscode_et)).setText(server.getLastSmsCode());
        dialog.findViewById(R.id.bt).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waiting until the loading dialog hides puts the destroy after the reply to the submit.
        await(() -> !loading.isShowing());
        controller.pause().stop().destroy();
        // The bank confirms after two seconds; a poll still running would then open the success page.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertNull(shadowOf(dialog).peekNextStartedActivity());
    }

    @Test
    public void amountUnderTheMinimumOrOverTheBalanceIsRefusedBeforePaying() {
        // 500 is below the 1000 minimum named in the toast, so the pay screen refuses before any
        // dialog opens.
        PayActivity under = pay(1004, "500");
        under.findViewById(R.id.buy_tv).performClick();
        await(() -> "起投金额为1000元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(under).getNextStartedActivity());

        PayActivity over = pay(1004, "50000");
        // 50000 is more than the balance, so the balance option is disabled and the card is
        // preselected.
        assertFalse(over.findViewById(R.id.balance_rb).isEnabled());
        assertTrue(((RadioButton) over.findViewById(R.id.bank_rb)).isChecked());
    }

    @Test
    public void wrongTradePasswordIsReported() {
        PayActivity pay = pay(1004, "2000");
        pay.findViewById(R.id.buy_tv).performClick();
        DialogUseBalanceBuyActivity dialog = next(pay, DialogUseBalanceBuyActivity.class);
        EditText password = (EditText) ((ViewGroup) dialog.findViewById(R.id.pswview)).getChildAt(0);
        password.setText("111111");
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password is cleared and the dialog stays open for another try.
        assertEquals("", password.getText().toString());
        assertFalse(dialog.isFinishing());
    }
}
