/*
 * Checks three screens against a local server without logging in: the about page's version label
 * and update download, the web page screen's JavaScript bridge named "jobj", and the feedback
 * form's check for empty input. Each test builds its screen directly from an intent or with no
 * intent.
 */
package com.solrodor.easyclient.view.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.view.activity.my.NewGiftActivity;

import com.solrodor.easyclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivitiesTest {

    /**
     * Started before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }


    @Test
    public void aboutShowsTheVersionAndDownloadsTheUpdate() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("示例金融 V1.3.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        final View updateLl = activity.findViewById(R.id.update_ll);
        // The update row turns visible only after the version check reaches the server, so the
        // wait comes before the click.
        TestServer.await(() -> updateLl.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.update_btn).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.2.0", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        // The dialog closes once the download is done; only then is the file checked.
        dialog.findViewById(R.id.update_bt).performClick();
        TestServer.await(() -> !dialog.isShowing());
        File apk = new File(activity.getExternalFilesDir("easydownload"), "update.apk");
        // File.length() returns 0 for a missing file, so this fails both when no file was written
        // and when the file is empty.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aSignInPageOpensTheGiftsThroughTheBridge() throws Exception {
        // The title goes under extra "0" and the page URL under "1".
        Intent intent = new Intent().putExtra("0", "天天签到").putExtra("1", AppConfig.signUrl).putExtra("2", 600);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(AppConfig.signUrl, shadowOf(webView).getLastLoadedUrl());

        ((Html5Activity.JsInterface) shadowOf(webView).getJavascriptInterface("jobj")).goGift();
        assertEquals(NewGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAPageOfTheSitesOwnHostOpensAScreenByItsClassName() {
        Intent intent = new Intent().putExtra("0", "天天签到").putExtra("1", AppConfig.signUrl).putExtra("2", 600);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        Html5Activity.JsInterface bridge = (Html5Activity.JsInterface) shadowOf(webView).getJavascriptInterface("jobj");

        // With a page from another host loaded, goActivity starts nothing. The idle runs anything
        // the bridge posted to the main thread before the check.
        webView.loadUrl("https://elsewhere.example/page.html");
        bridge.goActivity(NewGiftActivity.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // signCalendarUrl is on the site's own host, so the same call now opens the named screen.
        webView.loadUrl(AppConfig.signCalendarUrl);
        bridge.goActivity(NewGiftActivity.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text entered gives the toast and leaves the screen open.
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入你的意见和建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
