/*
 * Tests partial redemption from the detail screen of a holding with product category 2. Setup logs
 * in, takes the last such holding from the user's list, opens the screen with its id in extra "0"
 * and waits until the bottom bar becomes visible. enterAmount opens the amount dialog from that
 * bar, types an amount and confirms. The tests follow an accepted amount through the confirm popup
 * and payment password screen to a higher balance, or check the toast and the still-open dialog
 * for refused amounts.
 */
package com.solrodor.easyclient.view.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.FixedAssetListEntryV3;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;
import com.solrodor.easyclient.view.activity.my.DialogRedeemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BoughtRuleDescActivityTest {
    private StubServer server;
    private BoughtRuleDescActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
        FixedAssetListOutputV3 stepped = null;
        // The list is scanned to the end, so with several category-2 holdings the last one is
        // used.
        for (FixedAssetListOutputV3 a : TestRequests.<FixedAssetListEntryV3>call((http, cb) -> http.getFixedassetsListV3(0, 1, cb)).getBody()) {
            if (a.getProductCategory() == 2) stepped = a;
        }
        // The intent the redeem calendar builds for a category-2 holding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoughtRuleDescActivity.class).putExtra("0", stepped.getFixedAssetId());
        activity = Robolectric.buildActivity(BoughtRuleDescActivity.class, intent).setup().get();
        final View bar = activity.findViewById(R.id.buttom_ll);
        TestServer.await(() -> bar.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the amount into the redeem-amount dialog and confirms it. */
    private Dialog enterAmount(String amount) {
        activity.findViewById(R.id.buttom_ll).findViewById(R.id.redeem_tv).performClick();
        Dialog dialog = null;
        // The amount dialog is recognised by its et field; if several shown dialogs have one, the
        // last recorded wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.et) != null) dialog = shown;
        }
        ((EditText) dialog.findViewById(R.id.et)).setText(amount);
        dialog.findViewById(R.id.sure_bt).performClick();
        return dialog;
    }

    @Test
    public void redeemingPartOfAHoldingRaisesTheBalance() throws Exception {
        // The balance before the redeem, read from the server, is the baseline for the final
        // check.
        BigDecimal before = TestRequests.<UserAssetsEntry>call((http, cb) -> http.getMyAssetsV2(cb)).getBody().getBalance();
        enterAmount("1000");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirming the popup starts DialogRedeemActivity, the payment password step.
        popup.getContentView().findViewById(R.id.sure_bt).performClick();

        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogRedeemActivity.class.getName(), confirm.getComponent().getClassName());
        DialogRedeemActivity dialog = Robolectric.buildActivity(DialogRedeemActivity.class, confirm).setup().get();
        ((EditText) ((GridPasswordView) dialog.findViewById(R.id.pswview)).getChildAt(0)).setText("123456");
        // The balance is polled until it exceeds the start value plus the 1000 redeemed; a balance
        // of exactly start plus 1000 would keep the wait going.
        TestServer.await(() -> TestRequests.<UserAssetsEntry>call((http, cb) -> http.getMyAssetsV2(cb))
                .getBody().getBalance().compareTo(before.add(new BigDecimal(1000))) > 0);
    }

    @Test
    public void aRedeemAmountOverTheHoldingIsRefused() {
        Dialog dialog = enterAmount("100000");
        // An amount of 100000 is more than the holding has left, so a toast shows, the dialog
        // stays open and no confirm popup is created.
        assertEquals("剩余本金不足", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsNoAmount() {
        Dialog dialog = enterAmount(".");
        // A lone "." is not taken as a number: the toast asks for an amount and the dialog stays
        // open.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
