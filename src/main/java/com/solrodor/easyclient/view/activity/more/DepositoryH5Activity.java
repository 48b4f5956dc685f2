/*
 * Shows a server-supplied web page in a WebView for depository account opening or card binding,
 * and lets that page call back into the app. initView reads a CallbackServerResult from the intent
 * extra "0". initWebView then sets up the view: a chrome client drives the progress spinner, and a
 * WebViewClient keeps navigation inside the view, copies the page title into the toolbar and swaps
 * in a bundled 404 page when the main page fails. It then posts or gets the result's data to its
 * dns address. Page script reaches JsBridge as "jobj", either to receive values through a named
 * JavaScript function or to close activities. The token is returned only while the current page's
 * host matches the dns host.
 */
package com.solrodor.easyclient.view.activity.more;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.AssetReader;
import com.solrodor.easyclient.util.ShareHelper;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.rey.material.widget.ProgressView;

import java.io.UnsupportedEncodingException;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 存管开户/绑卡
 */
@ContentView(R.layout.activity_depository_h5)
public class DepositoryH5Activity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleText;
    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.progressview)
    private ProgressView progressView;

    @Event(R.id.back_tv)
    private void backClick(View view) {
        finish();
    }

    private CallbackServerResultEntry.CallbackServerResult callbackResult;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // Precondition: the caller must put a CallbackServerResult under key "0". initWebView
        // reads its method, dns and data with no null check.
        callbackResult = (CallbackServerResultEntry.CallbackServerResult) getIntent().getSerializableExtra("0");
        initWebView();
    }

    @Override
    protected void initData() {
    }

    private void initWebView() {
        // The spinner starts before anything loads. ProgressChromeClient stops and hides it once
        // progress reaches 100.
        progressView.start();
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        //启用支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new ProgressChromeClient());

        //支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        //支持内容重新布局
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Registered before the first load so the initial page can already call window.jobj.
        webView.addJavascriptInterface(new JsBridge(), "jobj");
        webView.getSettings().setLoadWithOverviewMode(true);

        // Appends "$yidianjinku/android/<versionName>/<SDK_INT>$" to the default user agent, so
        // server pages can recognise this app, its version and the API level.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "$yidianjinku/android/" + AppUtils.getVersionName(context) + "/" + android.os.Build.VERSION.SDK_INT + "$");
        Log.d("MIR", "UserAgent" + webView.getSettings().getUserAgentString());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView; returning true keeps the system
                // from handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The toolbar title follows the <title> of each page that finishes loading.
                titleText.setText(view.getTitle());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23+ the request-based overload below also runs and its super call reaches
                // this legacy callback for main-frame errors. The version check keeps the error
                // page from loading twice.
                if (Build.VERSION.SDK_INT < 23) {
                    loadErrorPage();
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images or scripts are ignored; only a failed
                // top-level page is replaced.
                if (request.isForMainFrame()) {
                    loadErrorPage();
                }
            }
        });
        try {
            // The method is matched case-insensitively. Any value other than post or get loads
            // nothing, and the spinner started above keeps running.
            if (callbackResult.getMethod().toLowerCase().equals("post")) {
                // POST sends data.toString() as a UTF-8 body. GET appends it as the query string,
                // so dns D with data "a=1&b=2" loads "D?a=1&b=2".
                webView.postUrl(callbackResult.getDns(), callbackResult.getData().toString().getBytes("UTF-8"));
                Log.d("MIR",callbackResult.getData().toString());
            } else if (callbackResult.getMethod().toLowerCase().equals("get")) {
                webView.loadUrl(callbackResult.getDns() + "?" + callbackResult.getData().toString());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the hosts of url and the dns address case-insensitively. Returns false for a null
     * url, a missing result or dns, or a url with no host, such as a file: page.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null || callbackResult == null || callbackResult.getDns() == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(callbackResult.getDns()).getHost());
    }

    private void loadErrorPage() {
        // The asset base URL lets relative links inside 404.html resolve to other files in
        // assets/html.
        String data = AssetReader.readAsset(this, "html/404.html");
        webView.loadDataWithBaseURL("file:///android_asset/html/",
                data, "text/html", "UTF-8", null);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the spinner is restarted only if it is hidden, so a stream of progress
            // events does not restart a spinner that is already running.
            if (newProgress == 100) {
                progressView.stop();
                GONE(progressView);
            } else {
                if (progressView.getVisibility() == View.GONE) {
                    progressView.start();
                    VISIBLE(progressView);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Methods called from page script run on a WebView background thread. Each callback that
     * touches the WebView is therefore posted to the view's thread.
     */
    final class JsBridge {

        @JavascriptInterface
        public void getToken(final String callback) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The host is checked when the reply is delivered, against the page shown at
                    // that moment. If it does not match, the callback is never invoked.
                    if (!isTrustedUrl(webView.getUrl())) {
                        return;
                    }
                    // The token is suffixed with "$access_token" when is_really() is true and with
                    // "$client_access_token" otherwise.
                    if (App.settings.getToken().is_really()) {
                        // callback is inserted as-is as the function name, and the value is passed
                        // as a single-quoted string literal.
                        webView.loadUrl("javascript:" + callback + "('" + App.settings.getToken().getAccess_token() + "$access_token')");
                    } else {
                        webView.loadUrl("javascript:" + callback + "('" + App.settings.getToken().getAccess_token() + "$client_access_token')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void getClientID(final String callback) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike getToken, this reply goes to whatever page is loaded, with no host
                    // comparison.
                    webView.loadUrl("javascript:" + callback + "('" + AppConfig.apiUser + "')");
                }
            });
        }

        /**
         * 绑卡回调
         */
        @JavascriptInterface
        public void bindCardCallback() {
            // Returns RESULT_OK to the starting activity, with the same intent it was opened with.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }


        @JavascriptInterface
        public void closeActivity() {
            finish();
        }

        @JavascriptInterface
        public void goHome() {
            ActivityStack.finishAllExceptFirst();
        }

        @JavascriptInterface
        public void goShare(String shareTitls, String shareTxt, String shareImgUrl, String shareJumpUrl, String shareNum) {
            ShareHelper.share(context, shareTitls, shareTxt, shareImgUrl, shareJumpUrl, shareNum);
        }

        @JavascriptInterface
        public void finishTwoAc() {
            ActivityStack.finishTop(2);
        }

        @JavascriptInterface
        public void finishThreeAc() {
            AppConfig.isReady = true;
            ActivityStack.finishTop(3);
        }

        @JavascriptInterface
        public void getDevice(final String callback) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The reply has the form "android+<versionName>".
                    webView.loadUrl("javascript:" + callback + "('android+" + AppUtils.getVersionName(context) + "')");
                    LogUtil.v("javascript:" + callback + "('android+" + AppUtils.getVersionName(context) + "')");
                }
            });
        }
    }
}
