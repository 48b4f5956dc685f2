/*
 * Shows a web page or a raw HTML snippet in a WebView, with the screen's look and behaviour chosen
 * by an integer mode read from the launching intent. initView reads the title, the address and the
 * mode, adjusts the toolbar, and then either loads HTML directly or calls setupWebView.
 * setupWebView configures the WebView, writes a cookie for mode 100, installs a client that
 * records each navigated URL, and loads the page. Page script calls into the app through
 * JsInterface, registered as "jobj". Some of these calls answer only while the current page has
 * the same host as the starting address. The url field is shared by navigation, cookie sync and
 * back handling.
 */
package com.solrodor.easyclient.view.activity.more;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.FixedAssetsV2Response;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.ShareHelper;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.index.DialogImgActivity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.InviteActivity;
import com.solrodor.easyclient.view.activity.my.NewGiftActivity;
import com.solrodor.easyclient.view.activity.my.RegistActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.rey.material.widget.ProgressView;

import java.net.URLEncoder;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by the xUtils annotations, so the injected views below are only usable once
 * initView runs.
 */
@ContentView(R.layout.activity_html5)
public class Html5Activity extends BaseActivity {
	@ViewInject(R.id.appbar)
	private AppBarLayout appBarLayout;
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	@ViewInject(R.id.title_tv)
	private TextView titleTv;
	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewInject(R.id.progressview)
	private ProgressView progressView;
	@ViewInject(R.id.subtitle_tv)
	private TextView subtitleTv;
	@ViewInject(R.id.back_iv)
	private ImageView backIv;
	@ViewInject(R.id.right_iv)
	private ImageView rightIv;
	private String title;
	private Intent intent;
	/**
	 * Starts as the intent address and is overwritten with each URL passed through
	 * shouldOverrideUrlLoading; in mode 700 it holds HTML markup instead.
	 */
	private String url;
	/**
	 * Keeps the original address unchanged, because isTrustedPage compares hosts against it after
	 * url has moved on.
	 */
	private String startUrl;
	/**
	 * Read from extra "2" and defaults to -1, which matches none of the mode branches.
	 */
	private int openMode;
	private FixedAssetsV2Response fixedAssets;

	@Event(R.id.back_ll)
	private void backClick(View v) {
		finish();
	}

	/**
	 * Must run after initView has set url and openMode, since it reads both; the cookie step also
	 * needs fixedAssets.
	 */
	private void setupWebView() {
		progressView.start();

		// 设置编码格式，防止乱码
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// 设置支持javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);

		// Disables the cache so each visit fetches fresh content.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true); // 显示缩放控制按钮
		webView.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 和setUseWideViewPort(true)一起解决网页自适应问题
		// Exposes every @JavascriptInterface method of JsInterface to page script as window.jobj.
		webView.addJavascriptInterface(new JsInterface(), "jobj");
		webView.getSettings().setLoadWithOverviewMode(true); // 加载完成后，缩放屏幕

		// 设置UA参数
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "$yidianjinku/android/" + AppUtils.getVersionName(context) + "/" + Build.VERSION.SDK_INT + "$");
		Log.d("MIR", "UserAgent" + webView.getSettings().getUserAgentString());

		// Only mode 100 carries the asset record from extra "3", so cookies are built only then.
		if (openMode == 100) {
			// 同步cookie
			syncCookies();
		}

		// 加载Web地址
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// In mode 500 the toolbar title is replaced by the loaded page's own title.
				if (openMode == 500) {
					titleTv.setText(view.getTitle());
				}
			}

			// In mode 300 the back icon is hidden, so a failed load sends the user to MainActivity
			// instead of leaving a dead screen.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showToast("加载失败");
				if (openMode == 300) {
					openActivity(MainActivity.class);
					finish();
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				showToast("加载失败");
				if (openMode == 300) {
					openActivity(MainActivity.class);
					finish();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url2) {
				// Returning true means the WebView drops the new request. Example: url is A and a
				// link to A is tapped, so the view goes back one step and true is returned. A link
				// to B is loaded, B is stored in url, and false is returned.
				boolean needGoBack = false;
				// 屏蔽重复点击事件
				if (url != null && url2 != null && url2.equals(url)) {
					webView.goBack();
					needGoBack = true;
				} else {
					view.loadUrl(url2);
					url = url2;
				}
				return needGoBack;

			}

		});

		// The client and cookie are set before this call so the first page gets them.
		webView.loadUrl(url);
	}

	/**
	 * Asks the server for a fresh token and reports the outcome to the page function named by
	 * callback.
	 */
	private void refreshTokenAndCallJs(final String callback) {
		http.refreshToken(AppConfig.apiCredentials, "refresh_token", new ResultCallback<TokenEntry>() {

			@Override
			public void onResult(final TokenEntry entry, RequestResult requestResult) {
				dismissProgressDialog();
				// OK stores the token and calls callback('T$access_token') for token T.
				// REQUEST_FAILURE only shows a message, with no JS call. Any other result calls
				// callback('null').
				switch (requestResult) {
				case OK:
					entry.setIs_really(true);
					App.settings.setToken(entry);

					// The network callback may run off the UI thread, and WebView.loadUrl must run
					// on it, so the call is posted to the view.
					webView.post(new Runnable() {
						@Override
						public void run() {
							// Skips the JS call when the current page's host differs from the
							// start address host.
							if (!isTrustedPage()) {
								return;
							}
							webView.loadUrl("javascript:" + callback + "('" + App.settings.getToken().getAccess_token() + "$access_token" + "')");
						}
					});
					break;

				case REQUEST_FAILURE:
					showToast("用户相关数据过期，请重新登录后继续操作");
					break;

				default:
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript:" + callback + "('null')");
						}
					});
					break;
				}
			}
		});
	}

	/**
	 * 加载HTML数据
	 */
	private void loadHtmlContent(String html) {
		// A null snippet becomes an empty page instead of passing null to the WebView.
		if (html == null)
			html = "";
		// Passing a null base URL loads the markup without an origin. JavaScript and the "jobj"
		// bridge are not set up on this path.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 和setUseWideViewPort(true)一起解决网页自适应问题
		webView.getSettings().setLoadWithOverviewMode(true); // 加载完成后，缩放屏幕
		webView.requestFocus();
		// Every link is loaded in the same view rather than handed to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * 同步cookie
	 */
	@SuppressWarnings("deprecation")
	private void syncCookies() {
		// CookieSyncManager must exist before sync() is called at the end.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		String value = null;
		// 使用encode()将value值编码，不然读取时可能会出错

		try {
			// The cookie value joins asset fields and the URL-encoded real name as
			// "msg={k=v,...}". Dates are cut to their first 10 characters. Any exception, for
			// example from a date shorter than 10 characters, leaves value null.
			value = "msg={" + "BaseLilv=" + fixedAssets.getLilv() + "," + "LILV=" + fixedAssets.getBaseLilv() + "," + "amount=" + fixedAssets.getAmount() + "," + "createTime=" + fixedAssets.getStartDate().substring(0, 10) + "," + "endTime=" + fixedAssets.getEndDate().substring(0, 10) + "," + "name="
					+ URLEncoder.encode(App.settings.getUserInfo().getRealName(), "UTF-8") + "," + "userIdentity=" + App.settings.getUserInfo().getUserIdentity() + "}";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cookie is scoped to url, which here still equals the starting address.
		cookieManager.setCookie(url, value);

		CookieSyncManager.getInstance().sync();
		// 测试cookie
		String cookie = cookieManager.getCookie(url);
		if (cookie != null) {
			System.out.println("Update Cookie" + cookie);
		}
	}

	@Override
	protected void initView() {

		setSupportActionBar(toolbar);
		// Extras "0", "1" and "2" give the title, the address or markup, and the mode.
		intent = getIntent();
		title = intent.getStringExtra("0");
		url = intent.getStringExtra("1");
		startUrl = url;
		LogUtil.v(url);
		openMode = intent.getIntExtra("2", -1);

		titleTv.setText(title);
		// Modes 200 and 300 show the subtitle; 300 also hides the back icon. Mode 600 shows the
		// right icon and recolours the toolbar and status bar. Mode 700 loads markup and returns
		// before setupWebView.
		if (openMode == 100) {
			fixedAssets = (FixedAssetsV2Response) intent.getSerializableExtra("3");
		} else if (openMode == 200) {
			VISIBLE(subtitleTv);
		} else if (openMode == 300) {
			VISIBLE(subtitleTv);
			GONE(backIv);
		} else if (openMode == 600) {
			VISIBLE(rightIv);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.appbar_elevation));
			}
			backIv.setImageResource(R.mipmap.icon_back);
			titleTv.setTextColor(getResources().getColor(R.color.white));
			toolbar.setBackgroundResource(R.color.main_color);
			setStatusBarColor2(getResources().getColor(R.color.main_color));
			StatusBarUtil.setStatusBarMode(this, false);
		} else if (openMode == 700) {// 加载HTML代码
			loadHtmlContent(url);
			return;
		}

		setupWebView();
	}

	/**
	 * Opens another instance of this screen for the configured sign calendar URL, with its title.
	 */
	@Event(R.id.right_ll)
	private void rightClick(View v) {
		openActivity(Html5Activity.class, new Object[] { "本月签到日历", AppConfig.signCalendarUrl });
	}

	@Override
	protected void initData() {
	}

	/**
	 * js调用java的桥梁
	 *
	 */
	final class JsInterface {

		/**
		 * An unconfirmed token sends the user to registration; otherwise a toast names the
		 * logged-in phone when user info exists.
		 */
		@JavascriptInterface
		public void goRegist() {
			if (!App.settings.getToken().is_really()) {
				openActivity(RegistActivity.class);
				finish();
			} else {
				showToast((App.settings.getUserInfo() == null ? "账号" : "账号" + App.settings.getUserInfo().getPhone()) + "已登录");
			}
		}

		@JavascriptInterface
		public void goIndex() {
			openActivity(MainActivity.class);
			finish();
		}

		@JavascriptInterface
		public void refreshToken(String callback) {
			refreshTokenAndCallJs(callback);
		}

		/**
		 * The token suffix tells the page which kind it gets: "$access_token" when the token is
		 * confirmed, "$client_access_token" otherwise.
		 */
		@JavascriptInterface
		public void getToken(final String callback) {

			webView.post(new Runnable() {
				@Override
				public void run() {
					if (!isTrustedPage()) {
						return;
					}
					if (App.settings.getToken().is_really()) {
						webView.loadUrl("javascript:" + callback + "('" + App.settings.getToken().getAccess_token() + "$access_token" + "')");
					} else {
						webView.loadUrl("javascript:" + callback + "('" + App.settings.getToken().getAccess_token() + "$client_access_token" + "')");
					}
				}
			});
		}

		/**
		 * Hands back the configured API user value; unlike getToken, there is no host check here.
		 */
		@JavascriptInterface
		public void getClientID(final String callback) {

			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:" + callback + "('" + AppConfig.apiUser + "')");
				}
			});
		}

		/**
		 * Example: version name 2.1 and callback cb produce javascript:cb('android+2.1').
		 */
		@JavascriptInterface
		public void getDevice(final String callback) {

			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:" + callback + "('android+" + AppUtils.getVersionName(context) + "')");
					LogUtil.v("javascript:" + callback + "('android+" + AppUtils.getVersionName(context) + "')");
				}
			});
		}

		@JavascriptInterface
		public void closeActivity() {
			finish();
		}

		@JavascriptInterface
		public void goGift() {
			openActivity(NewGiftActivity.class);
			finish();
		}

		@JavascriptInterface
		public void goInvite() {
			if (!App.settings.getToken().is_really()) {
				showToast("请先登录！");
			} else {
				openActivity(InviteActivity.class);
				finish();
			}
		}

		// APP分享链接
		@JavascriptInterface
		public void goShare(String title, String content, String targetUrl, String img, String type) {
			ShareHelper.share(context, title, content, targetUrl, img, type);
		}

		// APP跳转接口
		@JavascriptInterface
		public void goActivity(final String className) {
			// Bridge methods run on a WebView background thread, so the host check and navigation
			// are posted to the UI thread.
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (!isTrustedPage()) {
						return;
					}
					try {
						@SuppressWarnings("rawtypes")
						Class classTemp = Class.forName(className);
						openActivity(classTemp);
						finish();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
		}

		// 返回购买首页
		@JavascriptInterface
		public void goBuy() {
			// Sets global config flags, then closes every activity on the stack except the first
			// one.
			AppConfig.enabled = true;
			AppConfig.status = 1;
			ActivityStack.finishAllExceptFirst();
		}

		// 跳转绑储蓄卡
		@JavascriptInterface
		public void goBindCard() {
			openActivity(BindCardActivity.class);
			finish();
		}

		// 查看大图
		@JavascriptInterface
		public void setImg(String imgUrl) {
			LogUtil.v(imgUrl);
			openActivity(DialogImgActivity.class, new Object[] { imgUrl });
		}
	}

	/**
	 * Returns false when either address is missing. Example: if the page started on host h and is
	 * now on another host, the hosts differ and the result is false.
	 */
	private boolean isTrustedPage() {
		String current = webView.getUrl();
		if (startUrl == null || current == null) {
			return false;
		}
		String host = Uri.parse(startUrl).getHost();
		return host != null && host.equals(Uri.parse(current).getHost());
	}

	@Override
	public void onBackPressed() {
		// If the current page equals the last URL recorded by shouldOverrideUrlLoading, the screen
		// closes even when history exists; otherwise it steps back one page.
		if (webView.canGoBack()) {
			if (webView.getUrl().equals(url))
				super.onBackPressed();
			else
				webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 自定义ChromeClient
	 *
	 */
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the spinner stops and hides. Any lower value restarts it only if it was
			// hidden, so repeated progress events do not restart it each time.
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
}
