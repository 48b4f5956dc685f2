/*
 * Resets the user's trade password from an ID card number, an SMS verification code and a new
 * password. The getcode button asks the server to send a code and, on a zero response code, starts
 * a countdown on that button. The sure button checks that all three fields are filled and then
 * submits them. Both requests show a loading dialog that their callbacks dismiss before reading
 * the result, and a successful submit closes the screen.
 */
package com.solrodor.easyclient.view.activity.my;

import android.text.TextUtils;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_update_pay_pwd)
public class UpdatePayPwdActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.cardid_et)
	private EditText cardid_et;// 身份证号

	@ViewInject(R.id.smscode_et)
	private EditText smscode_et;// 验证码

	@ViewInject(R.id.paypwd_et)
	private EditText paypwd_et;// 交易密码

	@ViewInject(R.id.getcode)
	private TextView getcode;// 获取验证码

	@Override
	protected void initView() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		showKeyboard(cardid_et);
	}

	@Override
	protected void initData() {
	}

	@Event(R.id.sure_bt)
	private void sureClick(View v) {
		// Old error marks are cleared first so a field fixed since the last tap no longer shows
		// its error.
		cardid_et.setError(null);
		smscode_et.setError(null);
		paypwd_et.setError(null);
		boolean cancel = false;
		// Checks run top to bottom and each failing one overwrites focusView, so focus lands on
		// the last empty field; with all three empty, the password field gets focus while all
		// three show the error.
		View focusView = null;
		// 身份证号
		if (TextUtils.isEmpty(getTextOf(cardid_et))) {
			cardid_et.setError(getResources().getString(R.string.isneed));
			focusView = cardid_et;
			cancel = true;
		}
		// 验证码
		if (TextUtils.isEmpty(getTextOf(smscode_et))) {
			smscode_et.setError(getResources().getString(R.string.isneed));
			focusView = smscode_et;
			cancel = true;
		}
		// 密码
		if (TextUtils.isEmpty(getTextOf(paypwd_et))) {
			paypwd_et.setError(getResources().getString(R.string.isneed));
			focusView = paypwd_et;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			showLoading(null);
			// Only one password field is read, so its text fills both password arguments, and the
			// SMS code is passed after them.
			http.updateTradePassword(getTextOf(cardid_et),
					getTextOf(paypwd_et), getTextOf(paypwd_et),
					getTextOf(smscode_et), "4", new ResultCallback<ResponseBase>() {
						@Override
						public void onResult(ResponseBase obj, RequestResult code) {
							dismissProgressDialog();
							switch (code) {
							case OK:
								// A transport-level OK can still carry a nonzero server code; its
								// message is shown and the screen stays open for another try.
								if (obj.getCode() == 0) {
									showToast("修改成功！");
									finish();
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
	}

	@Event(R.id.getcode)
	private void getCodeClick(View v) {
		showLoading(null);
		http.updateTradePasswordCode("4", null, null, new ResultCallback<ResponseBase>() {
			@Override
			public void onResult(ResponseBase obj, RequestResult code) {
				dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.getCode() == 0) {
						showToast("发送成功");
						startCountDown(getcode);
						// The countdown starts only after the server confirms the send, so a
						// failed request never starts it.
						countDownTimer.start();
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

	@Event(R.id.back_ll)
	private void backClick(View v) {
		finish();
	}

	@Event(value = R.id.eye, type = CompoundButton.OnCheckedChangeListener.class)
	private void pwdChangedClick(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text; unchecked masks it again.
		if (isChecked) {
			// 显示密码
			paypwd_et.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else {
			// 隐藏密码
			paypwd_et.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}
}
