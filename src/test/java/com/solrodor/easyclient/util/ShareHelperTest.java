/*
 * Drives two share paths against the local server and reads what reaches the system chooser. The
 * first buys a product with the balance, opens the buy-result page with the extras the purchase
 * screens pass, and shares through the popup's wechat_tv entry. The second calls the web page's
 * JavaScript bridge directly. Both read the result through sharedText, which takes the next
 * activity the application started, so each test triggers one share before calling it.
 */
package com.solrodor.easyclient.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.view.activity.money.BuySuccessActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /** The text the share stand-in hands to the system chooser. */
    private static String sharedText() {
        // getNextStartedActivity removes and returns the oldest intent started from the
        // application, so an earlier start would be read here instead of the share.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the text sits on that inner
        // intent, not on the chooser.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theBuyResultPageSharesTheOrdersShareConfig() throws Exception {
        StubServer server = TestServer.start();
        TestServer.login();
        // A balance purchase as PayActivity and DialogUseBalanceBuyActivity make it, then its result page as they open it.
        String orderNo = TestRequests.buy(1004, 1000).getBody().getOrderNo();
        ProductResponse product = new ProductResponse();
        product.setProductName("稳盈90天");
        // Extra "0" carries the product, "1" the amount as a string and "2" the order number the
        // buy call returned.
        Intent intent = new Intent().putExtra("0", product).putExtra("1", "1000").putExtra("2", orderNo);
        BuySuccessActivity activity = Robolectric.buildActivity(BuySuccessActivity.class, intent).setup().get();
        // The page fills money_tv only after its order request answers, so the share is tried only
        // once the page has loaded the order.
        TestServer.await(() -> activity.<TextView>findViewById(R.id.money_tv).length() > 0);

        activity.findViewById(R.id.share_iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wechat_tv).performClick();
        // The expected text is the product name, the rate line and an invite link on the server's
        // own base URL, joined by newlines.
        String url = server.getBaseUrl() + "/invite/register?code=13800138000&device=android";
        assertEquals("我在示例金融投资了稳盈90天\n年化最高8.5%\n" + url, sharedText());
        server.stop();
    }

    @Test
    public void aWebPageSharesThroughTheBridge() throws Exception {
        Intent intent = new Intent().putExtra("0", "活动").putExtra("1", "https://example.com/a.html").putExtra("2", 200);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        // The page registers its bridge under the JavaScript name jobj, and the shadow WebView
        // hands back that object without running any script.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("jobj");
        Method goShare = bridge.getClass().getMethod("goShare", String.class, String.class, String.class, String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class itself is
        // not public.
        goShare.setAccessible(true);
        goShare.invoke(bridge, "标题", "内容", "https://example.com/s", "https://example.com/p.png", "1");
        // Only title, content and link reach the text, joined by newlines; the image URL and the
        // last argument do not appear in it.
        assertEquals("标题\n内容\nhttps://example.com/s", sharedText());
    }
}
