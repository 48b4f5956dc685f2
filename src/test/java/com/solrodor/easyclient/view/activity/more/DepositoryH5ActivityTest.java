/*
 * Drives bank-custody account opening end to end under Robolectric, from the activation screen
 * through the custody screen to the H5 screen that posts a gateway form into its WebView. The
 * shadowed WebView only records what postUrl receives, so the test replays the recorded URL and
 * bytes itself with HttpURLConnection against the local test server and then submits the account
 * form that page asks for. The second test feeds a connection error straight into the screen's
 * WebViewClient and expects local error HTML to be loaded. setUp starts the server and logs in
 * before any activity is built, and tearDown restores the static count flag.
 */
package com.solrodor.easyclient.view.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.google.gson.Gson;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.view.activity.my.BankCustodyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DepositoryH5ActivityTest.PostingWebView.class)
public class DepositoryH5ActivityTest {

    /** Robolectric's WebView loads nothing; this one keeps what the screen posts. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the activity calls postUrl; the test reads them right after
         * setup(), so the post must happen while the screen is being created.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces the real method, so nothing is loaded; each call overwrites both fields and
         * only the last post is kept.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login("13900139000");
        // AppConfig.defaultCount is static and shared by every test in the JVM, so it is set to
        // "1" here and put back to "0" in tearDown.
        AppConfig.defaultCount = "1";
    }

    @After
    public void tearDown() {
        AppConfig.defaultCount = "0";
        server.stop();
    }

    /** Posts a form the way the WebView would and returns the page. */
    private static String post(String url, byte[] form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // With doOutput set, HttpURLConnection sends a POST carrying the bytes written below, the
        // same request shape WebView.postUrl produces.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form);
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // getInputStream throws an IOException on an HTTP error status, so a refused form fails
        // the test here instead of returning an error page.
        try (InputStream in = conn.getInputStream()) {
            in.transferTo(page);
        }
        // The page is decoded as UTF-8 whatever charset the response declares.
        return page.toString("UTF-8");
    }

    @Test
    public void theCustodyPageReceivesItsFormAndOpensTheAccount() throws Exception {
        DialogActivationActivity activation = Robolectric.buildActivity(DialogActivationActivity.class).setup().get();
        activation.findViewById(R.id.activation_tv).performClick();
        // Robolectric does not launch started activities, so the custody screen is built from the
        // Intent the activation screen started.
        BankCustodyActivity custody = Robolectric.buildActivity(BankCustodyActivity.class, shadowOf(activation).getNextStartedActivity()).setup().get();
        View open = custody.findViewById(R.id.nocustody_ll);
        // The title text appears once the custody screen has loaded; only then is the
        // not-yet-opened panel checked.
        TestServer.await(() -> ((TextView) custody.findViewById(R.id.title_tv)).getText().toString().equals("银行存管"));
        assertEquals(View.VISIBLE, open.getVisibility());
        custody.findViewById(R.id.bind_bt).performClick();
        // The bind button starts the H5 screen after a server call, so the test waits with peek,
        // which leaves the Intent queued, before taking it with get.
        TestServer.await(() -> shadowOf(custody).peekNextStartedActivity() != null);
        Intent page = shadowOf(custody).getNextStartedActivity();
        DepositoryH5Activity h5 = Robolectric.buildActivity(DepositoryH5Activity.class, page).setup().get();

        // The screen posts the gateway form; the bank's page shows the account form, which the user fills in.
        PostingWebView web = Shadow.extract(h5.findViewById(R.id.webView));
        assertEquals(server.getBaseUrl() + "/gateway", web.postedUrl);
        String form = new String(web.postedData, StandardCharsets.UTF_8);
        assertTrue(form, form.contains("serviceName=OPEN_ACCOUNT"));
        // The regex captures the value of the hidden requestNo input; (?s) lets .* span line
        // breaks. If nothing matches, replaceAll returns the whole page and the next post carries
        // it as the number.
        String reqNo = post(web.postedUrl, web.postedData).replaceAll("(?s).*name='requestNo' value='([^']*)'.*", "$1");
        // The second post returns the request number with confirm=1 and the account fields; the
        // name is sent as percent-encoded UTF-8.
        String done = post(web.postedUrl, ("requestNo=" + reqNo + "&confirm=1&RealName=%E7%8E%8B%E4%BA%94&UserIdentity=11010119900101001X"
                + "&CardNo=6222021234567890123&Phone=13900139000&TradePassword=246810").getBytes(StandardCharsets.UTF_8));
        assertTrue(done, done.contains("jobj.bindCardCallback()"));

        // The page's callback closes the screen with OK, and the custody screen shows the new account.
        ((DepositoryH5Activity.JsBridge) web.getJavascriptInterface("jobj")).bindCardCallback();
        assertTrue(h5.isFinishing());
        // The result is delivered under the same Intent the H5 screen was started with, so the
        // custody screen treats it as that request's RESULT_OK and reloads.
        shadowOf(custody).receiveResult(page, Activity.RESULT_OK, new Intent());
        TestServer.await(() -> custody.findViewById(R.id.iscustody_ll).getVisibility() == View.VISIBLE);
        // The card label ends with 0123, the last four digits of the card number posted above.
        assertEquals("中国工商银行(**** 0123)   解绑", ((TextView) custody.findViewById(R.id.bankcard_tv)).getText().toString());
    }

    @Test
    public void aPageThatFailsToLoadGivesWayToTheLocalErrorPage() {
        // Gson accepts the single-quoted, unquoted-name JSON. The gateway object is built directly
        // rather than fetched, and nothing contacts its address because the shadow WebView loads
        // nothing.
        CallbackServerResultEntry.CallbackServerResult gateway = new Gson().fromJson(
                "{Method:'post',Dns:'http://127.0.0.1:1/gateway',Data:{serviceName:'RECHARGE'}}", CallbackServerResultEntry.CallbackServerResult.class);
        // The screen reads its gateway description from extra "0".
        DepositoryH5Activity h5 = Robolectric.buildActivity(DepositoryH5Activity.class, new Intent().putExtra("0", gateway)).setup().get();
        WebView webView = h5.findViewById(R.id.webView);
        // Describes the failed load as a main-frame, non-redirect POST to the gateway URL.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(gateway.getDns()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // Invokes the installed client's error callback with ERROR_CONNECT. The shadow keeps the
        // last loadDataWithBaseURL call, and its data must hold the local error text.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "refused"; }
        });
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("页面加载失败"));
    }
}
