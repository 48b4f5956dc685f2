/*
 * Exercises the account screens through their real views against a local test server. Each test
 * builds activities with Robolectric, types into fields, clicks, and uses await for server calls
 * before checking the stored session in App.settings, toasts, dialogs and the next started
 * activity. App.settings and the ApiFlags fields are static, so startServer clears the stored user
 * and token and sets the flags to null before each test, and stopServer switches AppConfig.enabled
 * off. Helpers type, click with the main looper drained, follow a started activity, fetch a guest
 * token, check a password with the server, and draw gestures on the 3x3 lock grid.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solrodor.easyclient.TestServer.PASSWORD;
import static com.solrodor.easyclient.TestServer.PHONE;
import static com.solrodor.easyclient.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** The account screens against the stand-in backend: login, logout, register, passwords and the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Phone of a seeded account that the trade password test expects to begin without a trade
     * password; the gesture tests also log in with it.
     */
    private static final String NO_TRADE_PWD = "13900139000";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        App.settings.clearUserInfo();
        App.settings.clearToken();
        // Every flag is nulled through one chained assignment so that values a screen stored in
        // one test do not carry into the next.
        ApiFlags.needCaptcha = ApiFlags.mobileRegisterEnabled = ApiFlags.captchaRequired = null;
        ApiFlags.updatePasswordCodeFlag = ApiFlags.setTradePwdNeedsCaptcha = null;
    }

    @After
    public void stopServer() {
        server.stop();
        // Turns the shared static flag off so each test starts with it false.
        AppConfig.enabled = false;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted, such as dialogs, toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so a second call yields the next
        // one; if nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started Intent hands its extras to the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The guest token the start screen fetches. */
    private static void guestToken() throws Exception {
        // Stores a client_credentials token as the session token, so screens that call the server
        // before login have one.
        App.settings.setToken(TestRequests.<TokenEntry>call((http, cb) ->
                http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword, cb)));
    }

    /** The server takes a login with this password (the call fails otherwise); the stored session is left alone. */
    private static void serverTakes(String password) throws Exception {
        // Only the success of the call matters; the returned token is discarded, so App.settings
        // keeps the session the screen left.
        TestRequests.<TokenEntry>call((http, cb) -> http.goLogin(AppConfig.apiCredentials, PHONE, password, null, null, cb));
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone_et, phone);
        type(a, R.id.password_et, password);
        click(a, R.id.login_bt);
        // Returns on either outcome: the screen finishing on success or any toast on failure.
        // Callers decide which one they expected.
        await(() -> a.isFinishing() || ShadowToast.shownToastCount() > 0);
        return a;
    }

    /** Draws a gesture through the digits 1-9 of the 3x3 grid, as a finger would. */
    private static void draw(View lock, String digits) {
        // The cell side is a third of the view's shorter side, and the grid is centred in the
        // longer one. For example, a 900x1200 view gives cell 300, left 0 and top 150.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - 3 * cell) / 2, top = (lock.getHeight() - 3 * cell) / 2;
        for (int i = 0; i < digits.length(); i++) {
            // Digits '1'..'9' map to 0..8; d % 3 is the column and d / 3 the row, and +0.5 aims at
            // the cell centre. '6' gives d 5, column 2, row 1, so x = left + 2.5 * cell.
            int d = digits.charAt(i) - '1';
            float x = left + cell * (d % 3 + 0.5f), y = top + cell * (d / 3 + 0.5f);
            // The first point is ACTION_DOWN and later ones ACTION_MOVE; ACTION_UP at the last
            // point ends the stroke, so a one-digit gesture is DOWN then UP at the same spot.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == digits.length() - 1) lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void loginStoresTheUserTokenAndInfoAndCloses() throws Exception {
        LoginActivity a = login(PHONE, PASSWORD);
        await(() -> App.settings.getUserInfo() != null);
        assertTrue(a.isFinishing());
        // is_really is true for the user's token here and false for the guest token that the
        // logout test checks.
        assertTrue(App.settings.getToken().is_really());
        assertEquals(PHONE, App.settings.getUserInfo().getPhone());
        assertEquals("登录成功", toast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndSendsAnUnknownPhoneToRegister() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.login_bt);
        // With both fields empty, each gets an error and no dialog is shown.
        assertNotNull(((EditText) a.findViewById(R.id.phone_et)).getError());
        assertNotNull(((EditText) a.findViewById(R.id.password_et)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // An unregistered number gets the not-registered toast, and the register screen opens with
        // that number already filled in.
        a = login("13600136000", PASSWORD);
        assertEquals("该手机号尚未注册", toast());
        RegistActivity regist = next(a, RegistActivity.class);
        assertEquals("13600136000", ((TextView) regist.findViewById(R.id.phone_et)).getText().toString());
    }

    @Test
    public void wrongPasswordsShowTheServerMessageThenTheCaptchaIsAskedAndSent() throws Exception {
        // Three wrong passwords in a row, each answered with the server's message; toasts are
        // reset so each round reads a fresh one.
        for (int i = 0; i < 3; i++) {
            login(PHONE, "wrong-pwd");
            assertEquals("手机号或密码错误", toast());
            ShadowToast.reset();
        }
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone_et, PHONE);
        type(a, R.id.password_et, PASSWORD);
        // On the fourth attempt, even with the right password, a captcha dialog appears instead of
        // a login.
        click(a, R.id.login_bt);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.guid_et) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());
        // The server records the captcha code it issued, so the test can type it into the dialog.
        await(() -> server.getLastCaptchaCode() != null);
        ((EditText) captcha.findViewById(R.id.guid_et)).setText(server.getLastCaptchaCode());
        // Clicking this button submits the captcha; the assertions below show the login completes
        // and the dialog closes.
        captcha.findViewById(R.id.dialog_cancel).performClick();
        await(() -> App.settings.getUserInfo() != null);
        assertFalse(captcha.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void logoutSwapsTheUserTokenForAGuestToken() throws Exception {
        TestServer.login();
        String userToken = App.settings.getToken().getAccess_token();
        NewAccountCenterActivity a = Robolectric.buildActivity(NewAccountCenterActivity.class).setup().get();
        click(a, R.id.logout_bt);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog logs out: the stored user is cleared and a different, non-user
        // token replaces the user's.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertNull(App.settings.getUserInfo());
        TokenEntry guest = App.settings.getToken();
        assertFalse(guest.is_really());
        assertFalse(userToken.equals(guest.getAccess_token()));
    }

    @Test
    public void registerSendsTheSmsCodeLogsInAndOffersTheGestureLock() throws Exception {
        // Registration runs without a login, so a guest token is stored first.
        guestToken();
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(a, R.id.phone_et, "13600136000");
        click(a, R.id.getcode);
        // The sent toast is awaited before reading the code, so getLastSmsCode holds the code for
        // this request.
        await(() -> "发送成功".equals(toast()));
        type(a, R.id.smscode_et, server.getLastSmsCode());
        type(a, R.id.password_et, "newpass123");
        click(a, R.id.regist_bt);
        await(() -> App.settings.getUserInfo() != null);
        assertEquals("13600136000", App.settings.getUserInfo().getPhone());
        assertTrue(App.settings.getToken().is_really());
        LockActivity lock = next(a, LockActivity.class);
        // The lock screen opened after registration carries "4" in extra "0".
        assertEquals("4", lock.getIntent().getStringExtra("0"));
    }

    @Test
    public void forgotPasswordSetsANewOneWithAnSmsCode() throws Exception {
        guestToken();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetpwd_tv);
        ForgetPwdActivity a = next(login, ForgetPwdActivity.class);
        type(a, R.id.phone_et, PHONE);
        click(a, R.id.getcode);
        await(() -> "发送成功".equals(toast()));
        type(a, R.id.smscode_et, server.getLastSmsCode());
        type(a, R.id.newpwd_et, "changed123");
        type(a, R.id.comfirmpwd_et, "changed123");
        click(a, R.id.sure);
        await(a::isFinishing);
        // The new password is checked directly with the server; serverTakes throws if the login
        // call fails.
        serverTakes("changed123");
    }

    @Test
    public void changePasswordWithAnSmsCode() throws Exception {
        TestServer.login();
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        click(a, R.id.getcode);
        await(() -> server.getLastSmsCode() != null);
        type(a, R.id.smscode_et, server.getLastSmsCode());
        type(a, R.id.newpwd_et, "changed123");
        click(a, R.id.sure_btn);
        await(a::isFinishing);
        assertEquals("修改成功！", toast());
        serverTakes("changed123");
    }

    @Test
    public void setTradePasswordWithAnSmsCodeThenTwiceTheSameSixDigits() throws Exception {
        login(NO_TRADE_PWD, PASSWORD);
        await(() -> App.settings.getUserInfo() != null);
        // The first trade-password step is opened with 200 in extra "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPayPwdFirstActivity.class).putExtra("0", 200);
        NewPayPwdFirstActivity first = Robolectric.buildActivity(NewPayPwdFirstActivity.class, intent).setup().get();
        click(first, R.id.getcode);
        await(() -> server.getLastSmsCode() != null);
        type(first, R.id.smscode_et, server.getLastSmsCode());
        click(first, R.id.btn);
        await(first::isFinishing);
        NewPayPwdSecondActivity second = next(first, NewPayPwdSecondActivity.class);
        // The grid view's first child is the EditText that takes the digits. The first six digits
        // switch the prompt to the confirmation text, and the same six again submit.
        EditText digits = (EditText) ((GridPasswordView) second.findViewById(R.id.pswview)).getChildAt(0);
        digits.setText("246810");
        assertEquals("再输一遍，确认无误", ((TextView) second.findViewById(R.id.tv)).getText().toString());
        digits.setText("246810");
        await(() -> App.settings.getUserInfo().isHasTradePassword());
        // Advances the main looper's clock by two seconds so a delayed close has run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(second.isFinishing());
        // The flag is checked again with a fresh user-info call, not just in the local copy.
        assertTrue(TestRequests.<UserInfoEntry>call((http, cb) -> http.getUserInfo(cb)).getBody().isHasTradePassword());
    }

    @Test
    public void setThenChangeTheGestureLock() throws Exception {
        login(NO_TRADE_PWD, PASSWORD);
        await(() -> App.settings.getUserInfo() != null);
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // Switching the lock on opens LockActivity. Drawing "1236" twice, the top row then the
        // right middle cell, sets it, and the stored gesture setting becomes 1.
        click(center, R.id.openlock_sw);
        LockActivity set = next(center, LockActivity.class);
        draw(set.findViewById(R.id.lock_9_view), "1236");
        draw(set.findViewById(R.id.lock_9_view), "1236");
        await(set::isFinishing);
        assertEquals(1, App.settings.getUserInfo().getGestureSetting());

        // Changing the lock takes the old pattern first. The title then asks for a new one, which
        // is drawn twice: "74123", the left column upward and then the top row.
        click(center, R.id.updlock_ll);
        LockActivity change = next(center, LockActivity.class);
        draw(change.findViewById(R.id.lock_9_view), "1236");
        await(() -> "绘制新手势密码".equals(((TextView) change.findViewById(R.id.title_tv)).getText().toString()));
        draw(change.findViewById(R.id.lock_9_view), "74123");
        draw(change.findViewById(R.id.lock_9_view), "74123");
        await(change::isFinishing);
        // The server answering the verify call with code 0 shows the new pattern is stored.
        assertEquals(0, TestRequests.<ResponseBase>call((http, cb) -> http.verifyGesturePassword("74123", cb)).getCode());
    }

    @Test
    public void fingerprintOnInTheAccountCentreTurnsTheGestureLockOff() throws Exception {
        TestServer.login();
        // Makes fingerprint use available to the screen: detected hardware, one enrolled print,
        // the permission granted and a secure keyguard.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // The logged-in test user starts with the gesture lock switched on.
        assertTrue(a.lockSwitch.isChecked());
        click(a, R.id.openfinger_sw);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button starts authentication once the looper runs, and the shadow
        // then reports success.
        fingerprints.authenticationSucceeds();
        // A successful fingerprint sets finger to "1" and turns the gesture lock off, both in the
        // stored user and on the switch.
        await(() -> App.settings.getUserInfo().getGestureSetting() == 0);
        assertEquals("1", App.settings.getFinger());
        assertFalse(a.lockSwitch.isChecked());
    }

    @Test
    public void fiveWrongGesturesAtUnlockLogOut() throws Exception {
        TestServer.login();
        // The lock screen is opened with "0" in extra "0" to ask for the existing gesture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class).putExtra("0", "0");
        LockActivity a = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        TextView error = a.findViewById(R.id.error_tv);
        // Each wrong pattern lowers the count shown in the error text, from 4 after the first try
        // down to 0 after the fifth.
        for (int i = 1; i <= 5; i++) {
            draw(a.findViewById(R.id.lock_9_view), "9875");
            String left = "密码错误，您还可以绘制" + (5 - i) + "次";
            await(() -> left.equals(error.getText().toString()));
        }
        // After the fifth miss the screen closes and the stored user is cleared.
        await(a::isFinishing);
        assertNull(App.settings.getUserInfo());
        // Two activities are started: the login screen with "lock" in extra "0", and the main
        // screen.
        Intent relogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("lock", relogin.getStringExtra("0"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
