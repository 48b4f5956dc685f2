/*
 * Settings page showing the app version with entries for logout, bank quota lookup, web info pages
 * and an update check. The logout button's visibility follows whether the stored token is marked
 * real; it is set in initViews and refreshed in each onResume. Logout asks for confirmation, then
 * clears that flag, clears stored user info and opens LoginActivity. The update check compares the
 * server's version number with the installed version code and, if the server's is higher, offers
 * to start DownloadService with the download URL.
 */
package com.solrodor.easyclient.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.VersionEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.service.DownloadService;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.view.activity.more.BankQuotaSelActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_more)
public class MoreFragment extends FormBaseFragment {

	@ViewInject(R.id.version_tv)
	private TextView version_tv;

	@ViewInject(R.id.logout_bt)
	private Button logout_bt;

	@Override
	protected void initViews() {
		version_tv.setText("当前版本：" + AppUtils.getVersionName(getActivity()));
		if (!App.settings.getToken().is_really()) {
			logout_bt.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initData() {
	}

	@Event(R.id.logout_bt)
	private void logoutClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("温馨提示");
		builder.setMessage("是否确定注销账号");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The token object is kept and only its flag set false, then written back through
				// setToken, so screens that check is_really treat the user as logged out.
				TokenEntry token = App.settings.getToken();
				token.setIs_really(false);
				App.settings.setToken(token);
				App.settings.clearUserInfo();
				logout_bt.setVisibility(View.INVISIBLE);
				MobclickAgent.onProfileSignOff();
				openActivity(LoginActivity.class);
			}
		});
		builder.setNegativeButton("否", null);
		builder.show();
	}

	@Event(R.id.banksel_ll)
	private void bankselClick(View v) {
		openActivity(BankQuotaSelActivity.class);
	}

	@Event(R.id.aboutUs_ll)
	private void aboutUsClick(View v) {
		openActivity(Html5Activity.class, "关于我们",
				"https://www.client-site.example/H5/aboutUs.html");
	}

	@Event(R.id.safety_ll)
	private void safetyClick(View v) {
		openActivity(Html5Activity.class, "安全保障",
				"https://www.client-site.example/h5_native/companyInfo.html?index=1");
	}

	@Event(R.id.faq_ll)
	private void faqClick(View v) {
		openActivity(Html5Activity.class, "常见问题",
				"https://www.client-site.example/h5_native/faq.html");
	}

	@Event(R.id.version_ll)
	private void updateClick(View v) {
		showLoading("检查是否有新版本...");
		http.updateApp(new ResultCallback<VersionEntry>() {
			@Override
			public void onResult(final VersionEntry obj, RequestResult code) {
				dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.getCode() == 0) {
						// The version string must be a plain integer; Integer.parseInt throws
						// NumberFormatException on anything else, such as a dotted version name.
						int version = Integer.parseInt(obj.getBody()
								.getVersion());
						// Example: server 12 against installed 11 shows the download dialog; a
						// server value of 11 or lower only toasts that this is the latest version.
						if (version > AppUtils.getVersionCode(getActivity())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setTitle(obj.getBody().getTitle());
							builder.setMessage(obj.getBody().getMsg());
							builder.setPositiveButton("立即下载",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													getActivity()
															.getApplicationContext(),
													DownloadService.class);
											// The URL is read from the final obj captured by this
											// listener and handed to DownloadService as the url
											// extra.
											intent.putExtra("url", obj
													.getBody().getUrl());
											getActivity().startService(intent);
										}
									});
							builder.setNegativeButton("以后再说", null);
							builder.show();
						} else {
							showToast("已经是最新版本了>_<");
						}
					} else {
						showToast(obj.getMsg());
					}
					break;
				default:
					showToast(code);
					break;
				}
			}
		});
	}

	/**
	 * Both states are set because the user may log in or out on another screen while this fragment
	 * is away.
	 */
	@Override
	public void onResume() {
		if (!App.settings.getToken().is_really()) {
			logout_bt.setVisibility(View.INVISIBLE);
		} else {
			logout_bt.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

}
