/*
 * Tests unbinding a bank card from the account centre against a local server. A second account
 * files an unbind request with a reason, an ID number and an SMS code, then cancels it. The
 * default login account has money left and is sent to withdraw first. applied() reads the request
 * flag from the server, so both the stored user info and the server state are checked.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UnBindCardActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the server through TestRequests.call, independently of what App.settings holds.
     */
    private static boolean applied() throws Exception {
        return TestRequests.<UserInfoEntry>call((http, cb) -> http.getUserInfo(cb)).getBody().isApplyUnbindCard();
    }

    @Test
    public void anUnbindRequestIsSentAndCancelledFromTheAccountCentre() throws Exception {
        TestServer.login("13700137000");
        ActivityController<AccountCenterActivity> controller = Robolectric.buildActivity(AccountCenterActivity.class).setup();
        AccountCenterActivity center = controller.get();
        TextView unbindTv = center.findViewById(R.id.blue_tv);
        assertEquals("解绑", unbindTv.getText().toString());
        unbindTv.performClick();
        TestServer.await(() -> shadowOf(center).peekNextStartedActivity() != null);

        UnBindCardActivity unbind = Robolectric.buildActivity(UnBindCardActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        RecyclerView reasons = unbind.findViewById(R.id.recycler_view);
        TestServer.await(() -> reasons.getAdapter() != null);
        // Without a measure and layout the RecyclerView creates no rows, so getChildAt would
        // return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 800);
        ((CheckBox) reasons.getChildAt(1).findViewById(R.id.cb)).setChecked(true);
        ((EditText) unbind.findViewById(R.id.userid_et)).setText("110101198505050012");
        unbind.findViewById(R.id.getcode).performClick();
        // Waiting for the "sent" toast ensures the server has issued a code before it is read.
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) unbind.findViewById(R.id.smscode_et)).setText(server.getLastSmsCode());
        unbind.findViewById(R.id.submit_btn).performClick();
        // The loading dialog shows at once; the reply marks the stored user info.
        TestServer.await(() -> App.settings.getUserInfo().isApplyUnbindCard());
        assertTrue(applied());

        // Back on the account centre, the pending request can be cancelled.
        controller.pause().resume();
        assertEquals("取消解绑", unbindTv.getText().toString());
        unbindTv.performClick();
        // The cancel reply turns the label back to "解绑"; the toast and the server flag are checked
        // after that.
        TestServer.await(() -> "解绑".equals(unbindTv.getText().toString()));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(applied());
    }

    @Test
    public void aCardWithMoneyLeftSendsTheUserToWithdrawFirst() {
        // The default login account has a non-zero balance, so unbinding is refused.
        TestServer.login();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.blue_tv).performClick();
        // The wait ends only on a dialog with a title view, skipping any other dialog, such as a
        // loading one, that might be the latest first.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账户余额不为零，请先将余额提现至银行卡", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        dialog.findViewById(R.id.confirm_bt).performClick();
        // Confirming the dialog starts the withdraw screen from the account centre.
        assertEquals(WithdrawActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }
}
