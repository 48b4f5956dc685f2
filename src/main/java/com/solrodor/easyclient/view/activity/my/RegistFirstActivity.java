/*
 * Runs the first registration step: the user enters a phone number and accepts the agreement, and
 * the number is checked locally and then against the server. A new number moves on to
 * RegistActivity with the returned user id and the phone. Code 10102, or the right toolbar button,
 * leads to login instead. How login is reached depends on sourceActivity, the class name of the
 * activity just below this one in ActivityStack.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.PhoneRegisterEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil2;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册
 */

@ContentView(R.layout.activity_regist_first)
public class RegistFirstActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;

	@ViewInject(R.id.title_tv)
	private TextView titleTv;

	@ViewInject(R.id.phone_et)
	private EditText phoneEt;

	@ViewInject(R.id.regist_bt)
	private Button registBt;
   
    
    /**
     * Holds the starting intent itself, reused as the result intent when control returns to
     * LoginActivity.
     */
    private Intent resultIntent;
    
    private String phone;
    
    private String sourceActivity = null;

	@Event(value = R.id.agree_cb, type = CompoundButton.OnCheckedChangeListener.class)
	private void agreeChangedClick(CompoundButton button, boolean checked) {
		if (checked) {
			registBt.setEnabled(true);
		} else {
			registBt.setEnabled(false);
		}
	}
	@Event(R.id.backBtn)
	private void backClick(View v) {
		finish();
	}

	private void submitPhone() {

		phoneEt.setError(null);

		boolean cancel = false;
		View focusView = null;

		// The empty check comes first, so the format check in CommonUtil.isValidPhone only sees
		// non-empty text.
		if (isAnyEmpty(getTextOf(phoneEt))) {
			phoneEt.setError(getResources().getString(R.string.isneed));
			focusView = phoneEt;
			cancel = true;
		} else if (!CommonUtil.isValidPhone(getTextOf(phoneEt))) {
			phoneEt.setError(getResources().getString(R.string.nophone));
			focusView = phoneEt;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {

			showLoading(null);

			http.phoneRegister(getTextOf(phoneEt), new ResultCallback<PhoneRegisterEntry>() {
				@Override
				public void onResult(PhoneRegisterEntry entry, RequestResult result) {
					dismissProgressDialog();

					switch (result) {
					case OK:
						if (entry.getCode() == 0) {
							// Passes the server's user id and the typed phone in that order.
							openActivity(RegistActivity.class, new Object[]{entry.getBody().getUserId(), getTextOf(phoneEt)});
						} else {
							showToast(entry.getMsg());
							// 跳转登录
                            if (entry.getCode() == 10102){
                                // If this screen was opened from LoginActivity, the phone goes
                                // back through setResult and this screen closes. Otherwise a new
                                // LoginActivity is opened with the phone, and this screen finishes
                                // so it does not stay on the stack.
                                if (sourceActivity.equals("LoginActivity")) {
                                    resultIntent.putExtra("phone",getTextOf(phoneEt));
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else {
                                    openActivity(LoginActivity.class, new Object[]{getTextOf(phoneEt)});
                                    finish();
                                }

                            }
						}
						break;
					default:
						showToast(result);
						break;
					}
				}
			});
		}
	}

	@Event(R.id.regist_bt)
	private void registClick(View v) {
		submitPhone();
	}
	
	@Event(R.id.rightBtn)
	private void rightClick(View v) {
		// Same routing as the 10102 case: when the caller is LoginActivity, finishing alone
		// returns to it; otherwise LoginActivity is opened with no extras.
		if (sourceActivity.equals("LoginActivity")){
			finish();
	    }
        else {
			openActivity(LoginActivity.class, new Object[]{});
			finish();
		}
	}
	
	@Event(R.id.protocol)
	private void protocolClick(View v) {
		openActivity(Html5Activity.class, new Object[]{"星河理财用户注册协议", AppConfig.agreementUrl});
	}

	@Override
	protected void initView() {
		setStatusBarColor2(0xFFF2F2F2);
		setNavigationBarColor2(0xFFF2F2F2);

		StatusBarUtil2.setTranslucent(this, StatusBarUtil2.getStatusBarHeight(this));

		setSupportActionBar(toolbar);

		resultIntent = getIntent();
		phone = resultIntent.getStringExtra("0");
		if (phone != null) {
			phoneEt.setText(phone);
		}
        titleTv.setText(AppConfig.newUserLabel);
		
		// The activity count minus two is the entry under this one, so the stack must already
		// contain this activity when initView runs.
		sourceActivity = ActivityStack.getActivity(ActivityStack.getActivityCount() - 2).getClass().getSimpleName();
	}

	@Override
	protected void initData() {
		
	}
}
