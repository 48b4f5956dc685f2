/*
 * Runs the app's start screens in Robolectric against a fresh local server for each test, with the
 * process-wide settings reset to a logged-out state before each. Its static helpers work together:
 * start and next take the intent an activity just fired, check its target, build that screen and
 * print its visible texts; login and draw set up and enter a gesture lock; shown finds a showing
 * dialog by a view inside it and is also used by other tests. Waits on server answers go through
 * TestServer.await, while the main looper is idled by hand where screens post work to it.
 */
package com.solrodor.easyclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UpdateAppModel;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.Http;
import com.solrodor.easyclient.net.http.HttpImpl;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.AboutUsActivity;
import com.solrodor.easyclient.view.activity.more.CheckPwdActivity;
import com.solrodor.easyclient.view.fragment.ContactFragment;
import com.solrodor.easyclient.view.fragment.IndexFragment;
import com.solrodor.easyclient.view.fragment.MoneyFragment;
import com.takwolf.android.lock9.Lock9View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import server.StubServer;

/**
 * The start against the stand-in backend: launcher, guide, Main's tabs and start dialogs, the gesture and fingerprint
 * unlock. The cold start prints what the first screens show (README).
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Started before and stopped after each test, so no server state carries over from one test to
     * the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        // the store is a process-wide singleton: start each test logged out
        App.settings.clearToken();
        App.settings.clearUserInfo();
        // A fingerprint flag of "0" and a null lock turn both unlock methods off; tests that need
        // one set it again after this.
        App.settings.setFinger("0");
        App.settings.setLock(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Texts of the TextViews under v, for the printout of what a screen shows. */
    static String texts(View v) {
        // A TextView counts only when it has text and is shown, so empty and hidden labels are
        // left out; each kept text ends with " | ", as in the tab row "首页 | 投资 | 我的 | 客服 | ".
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 && v.isShown() ? ((TextView) v).getText() + " | " : "";
        StringBuilder sb = new StringBuilder();
        // Any other leaf view adds nothing; a ViewGroup is walked depth-first in child order, so
        // texts come out in the order of the view tree.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static <T extends android.app.Activity> ActivityController<T> start(android.app.Activity from, Class<T> type) {
        // The oldest intent not yet taken from this activity's started queue is read, so calls
        // must follow the order in which screens were launched.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the printed texts are
        // those of a fully shown screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        System.out.println(type.getSimpleName() + ": " + texts(controller.get().getWindow().getDecorView()));
        return controller;
    }

    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Same as start, for callers that need only the activity and not its controller for later
        // lifecycle steps.
        return start(from, type).get();
    }

    @Test
    public void coldStartShowsTheGuideThenMainWithItsFourTabs() {
        // The launch intent is resolved from the app's manifest, so the next check proves
        // WelcomeActivity is the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solrodor.easyclient");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Both the guest token and the dialog text for users not logged in are fetched during the
        // first start; the prompt check below needs that text.
        TestServer.await(() -> App.settings.getToken() != null && AppConfig.notLoginActivityDialog != null);
        ViewPager guide = welcome.findViewById(R.id.guide_vp);
        // Index 3 is the fourth page; the printout adds one to report it counted from 1.
        guide.setCurrentItem(3);
        // The page change is settled through posted work, so the looper is idled before the pager
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("WelcomeActivity: guide page " + (guide.getCurrentItem() + 1) + " of " + guide.getAdapter().getCount() + ": " + texts(guide));
        welcome.findViewById(R.id.goclient).performClick();
        assertTrue(welcome.isFinishing());

        ActivityController<MainActivity> controller = start(welcome, MainActivity.class);
        MainActivity main = controller.get();
        // endsWith is used because the tab labels are the last texts in the window and other texts
        // come before them.
        assertTrue(texts(main.getWindow().getDecorView()).endsWith("首页 | 投资 | 我的 | 客服 | "));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof IndexFragment);
        // The guest prompt is found by the image view it holds, since an update prompt may be
        // showing too.
        String prompt = texts(shown(R.id.iv).getWindow().getDecorView());
        System.out.println("Dialog: " + prompt);
        assertTrue(prompt.contains(AppConfig.notLoginActivityDialog));
        // Moving the looper clock two seconds lets the home tab's delayed product request go out;
        // the wait then sees rows with "元起投".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.await(() -> texts(main.findViewById(R.id.listview)).contains("元起投"));
        System.out.println("MainActivity, home tab: " + texts(main.getWindow().getDecorView()));
        // Tab fragments are tagged with their index, so switchTab(3) shows the fourth tab under
        // tag "3".
        main.switchTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3") instanceof ContactFragment);
        // a screen that goes home asks for a tab; a notification's intent names one in extra "0"
        AppConfig.enabled = true;
        AppConfig.status = 1;
        // The pause and resume make Main read those flags: it clears enabled and, with status 1,
        // shows the invest tab tagged "1".
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!AppConfig.enabled && main.getSupportFragmentManager().findFragmentByTag("1") instanceof MoneyFragment);
        // A new intent with extra "0" set to 0 goes through onNewIntent and brings the home tab
        // back into view.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("0", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }

    /** Draws the dots (1-9) of password on the lock view. */
    static void draw(Lock9View lock, String password) {
        // Laying the view out at 300 by 300 gives it a size, so touch points map onto a 3 by 3
        // grid of 100-pixel cells.
        lock.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < password.length(); i++) {
            // Dots are numbered 1 to 9 row by row: '5' gives index 4, column 4 % 3 = 1 and row 4 /
            // 3 = 1, so the touch lands at (150, 150), the centre of the middle cell.
            int dot = password.charAt(i) - '1';
            // The first dot presses down and every later one is a move, as a finger dragging
            // across the grid would send.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (dot % 3), 50 + 100 * (dot / 3), 0));
        }
        // The up event closes the gesture that the down and move events began.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Logs the seeded user in with the gesture lock set to gesture, or off when it is null. */
    static void login(final String gesture) {
        // TestServer.login runs first so the calls below go out as the logged-in user.
        TestServer.login();
        final Http http = HttpImpl.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        final boolean[] done = new boolean[1];
        // The user info is fetched only after the gesture change answers, so the saved user is
        // read after the change took effect at the server.
        ResultCallback<ResponseBase> then = (b, r) -> http.getUserInfo((UserInfoEntry user, RequestResult rr) -> {
            App.settings.setUserInfo(user.getBody());
            done[0] = true;
        });
        if (gesture == null) http.resetGesturePassword(then); else http.enableGesturePassword(gesture, then);
        // await polls until the callback has stored the user, so the caller never starts a screen
        // before that.
        TestServer.await(() -> done[0]);
    }

    @Test
    public void aGestureLockGoesThroughTheUnlockScreen() {
        // Pattern "1235" runs along the top row and then down to the centre dot.
        login("1235");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity decides where to go after server calls, so the test waits for it to
        // finish instead of reading the next screen at once.
        TestServer.await(welcome::isFinishing);
        CheckPwdActivity unlock = next(welcome, CheckPwdActivity.class);
        TextView error = unlock.findViewById(R.id.error_tv);
        // The wrong pattern "1478" goes down the left column and then to the bottom middle; the
        // screen answers with the error naming four more tries.
        draw(unlock.findViewById(R.id.lock_9_view), "1478");
        TestServer.await(() -> error.getText().toString().equals("密码错误，您还可以绘制4次"));
        draw(unlock.findViewById(R.id.lock_9_view), "1235");
        TestServer.await(unlock::isFinishing);
        // With the right pattern the unlock screen finishes and starts Main.
        next(unlock, MainActivity.class);
    }

    @Test
    public void aFingerprintLockUnlocksWithTheSensorAndSaysSoWithoutOne() {
        // login(null) keeps the gesture lock off, so the fingerprint flag set next is the only
        // lock under test.
        login(null);
        App.settings.setFinger("1");
        // Permission and a secure keyguard are granted so that the missing hardware, set below, is
        // what the first dialog reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.await(welcome::isFinishing);
        CheckPwdActivity unlock = next(welcome, CheckPwdActivity.class);
        // The fingerprint dialog is a platform DialogFragment added under the tag "checkpwd" on
        // the activity's framework fragment manager.
        DialogFragment dialog = (DialogFragment) unlock.getFragmentManager().findFragmentByTag("checkpwd");
        assertEquals("您的设备暂不支持指纹识别功能", ((TextView) dialog.getView().findViewById(R.id.desc_tv)).getText());

        // Turning the hardware on with one enrolled print lets the button start an authentication
        // on the shadow manager.
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        unlock.findViewById(R.id.finger_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow reports success to the callback the screen registered, and the idle after it
        // runs what that callback posts.
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlock.isFinishing());
        next(unlock, MainActivity.class);
    }

    /** The showing dialog that holds viewId (Main's start may show the update prompt over any other). */
    public static Dialog shown(int viewId) {
        // Returns the first match in the order Robolectric recorded the dialogs, or null when no
        // showing dialog holds the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    @Test
    public void aUserIsGreetedWithBalanceSetLockGiftAndSignInDialogs() {
        login(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.await(welcome::isFinishing);
        MainActivity main = next(welcome, MainActivity.class);
        // Main shows several start dialogs for a logged-in user; the wait ends once the dialogs
        // holding golook_iv and sign_bt are both showing.
        TestServer.await(() -> shown(R.id.golook_iv) != null && shown(R.id.sign_bt) != null);
        assertTrue(shown(R.id.cancel_bt) != null);
        // Confirming the dialog that holds balance_tv takes the user to the invest tab, tagged
        // "1".
        shown(R.id.balance_tv).findViewById(R.id.confirm_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof MoneyFragment);
    }

    @Test
    public void aGuestWithTheFingerprintFlagLeftOnStartsIntoMain() {
        // after a logout: no user or token, the fingerprint flag still "1"; the first start takes a guest token
        App.settings.setFinger("1");
        // This first run only gets the guest token; the second start is the one checked.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestServer.await(() -> App.settings.getToken() != null);
        // With a token but no user, the left-on fingerprint flag must not send the start to the
        // unlock screen, so Main follows directly.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestServer.await(welcome::isFinishing);
        next(welcome, MainActivity.class);
    }

    @Test
    public void aNewerVersionAtStartIsStoredAndPromptedUntilAboutIsOpened() {
        // An empty UpdateAppModel replaces whatever was stored before, and Main's start check then
        // saves the server's record over it.
        App.settings.setUpdateApp(new UpdateAppModel());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> shown(R.id.update_bt) != null);
        // Version code 22 comes from the server's update answer, stored by Main's start check.
        assertEquals(Integer.valueOf(22), App.settings.getUpdateApp().getVersionCode());
        assertTrue(CommonUtil.hasNewVersion(main));
        Dialog update = shown(R.id.update_bt);
        assertEquals(View.VISIBLE, update.findViewById(R.id.close_tv).getVisibility());
        // The close control is shown on this prompt, and clicking it dismisses the prompt.
        update.findViewById(R.id.close_tv).performClick();

        // After the close click and the About screen, hasNewVersion reports false, and the end of
        // the test finds the stored record flagged ignored.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertFalse(CommonUtil.hasNewVersion(main));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab asks for its products 2 s after the update check was sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waiting for the product rows gives Main's start requests time to answer before the test
        // checks that no update prompt came back.
        TestServer.await(() -> texts(again.findViewById(R.id.listview)).contains("元起投"));
        assertNull(shown(R.id.update_bt));
        assertTrue(App.settings.getUpdateApp().isIgnore());
    }
}
