/*
 * Tests the bank card form reached from the account centre. setUp logs in, clicks the card row and
 * builds BindCardActivity from the Intent that started. bind fills every field, requests an SMS
 * code, waits for the sent toast, then submits either the server's last code or a given one. The
 * tests cover the success page, a refused code, and the form's own checks on empty fields.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {
    private StubServer server;
    private BindCardActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login("13900139000");
        // The account centre's card row opens the form while no card is bound.
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.bindcard_ll).performClick();
        activity = Robolectric.buildActivity(BindCardActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the form, asks for the SMS code and sends the form with the given code (null: the one the server sent). */
    private void bind(String code) {
        type(R.id.realname_et, "王五");
        type(R.id.useridentity_et, "11010119900101001X");
        type(R.id.cardno_et, "6222021234567890123");
        type(R.id.phone_et, "13900139000");
        activity.findViewById(R.id.getcode).performClick();
        // Waiting for the sent toast ensures getLastSmsCode holds the code issued for this
        // request.
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.smscode_et, code == null ? server.getLastSmsCode() : code);
        activity.findViewById(R.id.bind_bt).performClick();
    }

    @Test
    public void bindingACardOpensTheSuccessPage() {
        bind(null);
        // On success the form closes, and the stored user is marked as having a bound card.
        TestServer.await(() -> activity.isFinishing());
        assertTrue(App.settings.getUserInfo().isBindedCard());
        BindSuccActivity succ = Robolectric.buildActivity(BindSuccActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The label ends with 0123, the last four digits of the card number typed in bind.
        assertEquals("中国工商银行(0123)", ((TextView) succ.findViewById(R.id.bankid_tv)).getText().toString());
        // The first card earns a coupon, listed on the award part of the page.
        assertEquals(View.VISIBLE, succ.findViewById(R.id.active_ll).getVisibility());
        assertEquals("获得0.5%加息券1张", ((TextView) succ.findViewById(R.id.title1_tv)).getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        // "12345" is not the code the server issued, so the server refuses it.
        bind("12345");
        TestServer.await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The form stays open and the stored user stays without a card.
        assertFalse(App.settings.getUserInfo().isBindedCard());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        type(R.id.realname_et, "王五");
        // Only the name is filled in: the name field has no error but the card field does, focus
        // ends on the SMS code field, and no toast is shown.
        activity.findViewById(R.id.bind_bt).performClick();
        assertNull(((EditText) activity.findViewById(R.id.realname_et)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.cardno_et)).getError());
        assertTrue(activity.findViewById(R.id.smscode_et).hasFocus());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
