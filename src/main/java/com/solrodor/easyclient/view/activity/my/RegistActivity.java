/*
 * Runs the second registration step: it requests an SMS code for the phone number, then sets the
 * password and signs the user straight in. Whether the SMS request and the login each need a
 * captcha is decided lazily from ApiFlags.checkPicCodeActionList and cached in the shared static
 * ApiFlags fields. The server can also switch a step into captcha mode at runtime. When a captcha
 * is needed, requestCodeWithCaptcha shows the CaptchaHelper dialog and routes the verified input
 * to either requestMobileRegister or requestPasswordLogin. After a successful login, fetchUserInfo
 * stores the profile, keeps only the first activity and opens LockActivity.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.entry.UserRegisterEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil2;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册
 */

@ContentView(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.phone_et)
	private EditText phoneEt;

	@ViewInject(R.id.getcode)
	private TextView getCodeTv;

	@ViewInject(R.id.smscode_et)
	private EditText smsCodeEt;

	@ViewInject(R.id.password_et)
	private EditText passwordEt;

	@ViewInject(R.id.regist_bt)
	private Button registBt;

	@ViewInject(R.id.title_tv)
	private TextView titleTv;

	/**
	 * Phone number passed in as extra "0"; when present it pre-fills the phone field.
	 */
	private String presetPhone;

	/**
	 * errorTv, captchaDialog and captchaIv are null when no captcha is in use, so every use of
	 * them below sits behind the ApiFlags.mobileRegisterEnabled check. The dialog callback's
	 * captcha value arrives here as guid.
	 */
	private void requestMobileRegister(final TextView errorTv, final AlertDialog captchaDialog, String guid, final ImageView captchaIv, final String imageKey) {
		showLoading(null);

		http.mobileregister(getTextOf(phoneEt), imageKey, guid, new ResultCallback<ResponseBase>() {
			@Override
			public void onResult(ResponseBase responseBase, RequestResult result) {
				dismissProgressDialog();
				switch (result) {
				case OK:
					if (responseBase.getCode() == 0) {
						if (ApiFlags.mobileRegisterEnabled) {
							// The dialog is closed only on success; on failure it stays open so
							// the user can retry with a fresh image.
							captchaDialog.dismiss();
						}
						
						showToast("发送成功");

						// startCountDown prepares the shared countDownTimer for the code button,
						// and start() must follow it to begin the countdown.
						startCountDown(getCodeTv);
						countDownTimer.start();
					} else {
						// Code 10110 flips this step into captcha mode for the rest of the session
						// and immediately reopens the request through the captcha dialog.
						if (responseBase.getCode() == 10110) {
							ApiFlags.mobileRegisterEnabled = true;
							requestCodeWithCaptcha(true);
						} else {
							if (ApiFlags.mobileRegisterEnabled) {
								// A failed captcha attempt reloads the image, because a new
								// request needs a new picture; the server message is shown inside
								// the dialog rather than as a toast.
								CaptchaHelper.loadCaptcha(captchaIv, imageKey);
								errorTv.setText(responseBase.getMsg());
							} else {
								showToast(responseBase.getMsg());
							}
						}
					}
					break;
				case TOKEN_EXPIRED:
					// An expired token is dropped and a client-credentials token is fetched in the
					// background, but this request is not retried; the user must tap again.
					App.settings.clearToken();
					fetchGuestToken();
					if (ApiFlags.mobileRegisterEnabled) {
						CaptchaHelper.loadCaptcha(captchaIv, imageKey);
						errorTv.setText(responseBase.getMsg());
					}
					break;
				default:
					if (ApiFlags.mobileRegisterEnabled) {
						CaptchaHelper.loadCaptcha(captchaIv, imageKey);
					}
					showToast(result);
					break;
				}
			}
		});
	}

	/**
	 * The mobileRegister flag picks which request receives the verified dialog input: true sends
	 * the SMS-code request, false sends the login.
	 */
	private void requestCodeWithCaptcha(final boolean mobileRegister) {
		CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
			@Override
			public void onVerified(TextView tv, AlertDialog dialog, String captcha, ImageView iv, String configKey) {
				if (mobileRegister) {
					requestMobileRegister(tv, dialog, captcha, iv, configKey);
				} else {
					requestPasswordLogin(tv, dialog, captcha, iv, configKey);
				}
			}
		}
		);
	}
	/**
	 * Checked shows the password as plain text and unchecked masks it again.
	 */
	@Event(value = R.id.pwd, type = CompoundButton.OnCheckedChangeListener.class)
	private void pwdChangedClick(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			passwordEt.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else {
			passwordEt
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}
	@Event(R.id.regist_bt)
	private void registClick(View v) {
		smsCodeEt.setError(null);
		passwordEt.setError(null);
		
		boolean cancel = false;
		View focusView = null;
		
		// Both fields are checked so both can show an error at once. The password check runs
		// second, so when both are empty focus ends on the password field.
		if (isAnyEmpty(getTextOf(smsCodeEt))) {
			smsCodeEt.setError(getResources().getString(R.string.isneed));
			focusView = smsCodeEt;
			cancel = true;
		}
		
		if (isAnyEmpty(getTextOf(passwordEt))) {
			passwordEt.setError(getResources().getString(R.string.isneed));
			focusView = passwordEt;
			cancel = true;
		}
		
		if (cancel) {
			focusView.requestFocus();
		} else {
			showLoading(null);
			// The same password text is sent twice, filling both the password and confirmation
			// parameters.
			http.setPassword(getTextOf(phoneEt), getTextOf(passwordEt), getTextOf(passwordEt), getTextOf(smsCodeEt), new ResultCallback<UserRegisterEntry>() {
				@Override
				public void onResult(UserRegisterEntry entry, RequestResult result) {
					switch (result) {
					case OK:
						if (entry.getCode() == 0) {
							if (entry.getBody() != null) {
								// The loading dialog is not dismissed on this success path; it
								// stays up through the login and closes in fetchUserInfo or on a
								// failure branch.
								AppConfig.isLocked = true;
							}

							if (ApiFlags.needCaptcha == null) {
								// Cached in the static flag, so later logins in the same process
								// skip the list lookup.
								ApiFlags.needCaptcha = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("token");
							}
							
							if (ApiFlags.needCaptcha) {
								requestCodeWithCaptcha(false);
							} else {
								requestPasswordLogin(null, null, null, null, null);
							}
						} else {
							dismissProgressDialog();
							showToast(entry.getMsg());
						}
						break;
					default:
						dismissProgressDialog();
						showToast(result);
						break;
					}
				}
			});
		}
	}

	@Event(R.id.backBtn)
	private void backClick(View v) {
		finish();
	}
    
    /**
     * Stores a token only on OK with a non-null body; every other result is ignored silently.
     */
    private void fetchGuestToken() {
		http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword, new ResultCallback<TokenEntry>() {
			@Override
			public void onResult(TokenEntry token, RequestResult result) {
				switch (result) {
				case OK:
					if (token != null) {
						App.settings.setToken(token);
					}
					break;
				}
			}
		});
	}

	@Event(R.id.getcode)
	private void getCodeClick(View v) {
		if (ApiFlags.mobileRegisterEnabled == null) {
			// Computed only on the first tap; once set, the value is also changed by code 10110 in
			// requestMobileRegister.
			ApiFlags.mobileRegisterEnabled = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("mobileregister");
		}
		
		if (ApiFlags.mobileRegisterEnabled) {
			requestCodeWithCaptcha(true);
		} else {
			requestMobileRegister(null, null, null, null, null);
		}
	}
	
	private void fetchUserInfo() {
        http.getUserInfo(new ResultCallback<UserInfoEntry>() {
			@Override
			public void onResult(UserInfoEntry entry, RequestResult result) {
				dismissProgressDialog();
				switch (result) {
					case OK:
						if (entry.getCode() == 0) { // 获取信息成功
							App.settings.setUserInfo(entry.getBody());

							// 跳转主界面
							AppConfig.enabled = true;
							AppConfig.status = 0;

							ActivityStack.finishAllExceptFirst();

							openActivity(LockActivity.class, new Object[]{"4"});
						} else {
							showToast(entry.getMsg());
						}
						break;
					default:
						showToast(result);
						break;
				}
			}
		});
	}
	
	@Event(R.id.protocol)
	private void protocolClick(View v) {
		openActivity(Html5Activity.class, new Object[]{"星河理财用户注册协议", AppConfig.agreementUrl});
	}
	
	@Event(value = R.id.agree_cb, type = CompoundButton.OnCheckedChangeListener.class)
	private void agreeChangedClick(CompoundButton button, boolean checked) {
		// The register button is usable only while the agreement box is checked.
		if (checked) {
			registBt.setEnabled(true);
		} else {
			registBt.setEnabled(false);
		}
	}
	
	private void requestPasswordLogin(final TextView errorTv, final AlertDialog dialog, String guid, final ImageView captchaIv, final String imageKey) {
		http.goLogin(AppConfig.apiCredentials, getTextOf(phoneEt), getTextOf(passwordEt), imageKey, guid, new ResultCallback<TokenEntry>() {
			@Override
			public void onResult(TokenEntry token, RequestResult result) {
				switch (result) {
					case OK:
						// Records a profile sign-in with the analytics agent, using the phone
						// number as the account id.
						MobclickAgent.onProfileSignIn(getTextOf(phoneEt));
						
						if (ApiFlags.needCaptcha) {
							dialog.dismiss();
						}

						// The token is marked as a real user token before it is saved, replacing
						// any guest token, and then the profile request runs with it.
						token.setIs_really(true);
						App.settings.setToken(token);

						fetchUserInfo();
						break;
						// An OPENGUID result switches login into captcha mode for the session and
						// restarts the login through the captcha dialog.
						case OPENGUID:
							dismissProgressDialog();
							ApiFlags.needCaptcha = true;
							requestCodeWithCaptcha(false);
							break;
					default:
						dismissProgressDialog();
						if (ApiFlags.needCaptcha) {
							CaptchaHelper.loadCaptcha(captchaIv, imageKey);
						}
						showToast(result);
						break;
				}
			}
		});
	}

	@Override
	protected void initView() {
		setStatusBarColor2(0xFFF2F2F2);
		setNavigationBarColor2(0xFFF2F2F2);

		// The status bar is made translucent and the layout is offset by the bar's height, so the
		// light F2F2F2 colours set above sit behind it.
		StatusBarUtil2.setTranslucent(this, StatusBarUtil2.getStatusBarHeight(this));

		setSupportActionBar(toolbar);

		presetPhone = getIntent().getStringExtra("0");
		
		if (presetPhone != null) {
			phoneEt.setText(presetPhone);
		}
		
		titleTv.setText(AppConfig.newUserLabel);
		
		registBt.setText(AppConfig.confirmRegisterLabel);
	}

	@Override
	protected void initData() {
	}
}
