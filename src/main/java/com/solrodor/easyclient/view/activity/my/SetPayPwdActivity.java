/*
 * Sets the user's trade password. The user first requests an SMS code through getSmsCode, which on
 * success starts the countdown on the getcode button. sureClick then checks that the password,
 * repeat and SMS code fields are filled and sends all three to setTradepassword. On success the
 * cached user info is marked as having a trade password, RESULT_OK is returned to the caller and
 * the screen closes. Both requests pass the same fixed value "4".
 */
package com.solrodor.easyclient.view.activity.my;

import android.text.TextUtils;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置支付密码
 */
@ContentView(R.layout.activity_set_paypwd)
public class SetPayPwdActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.getcode)
    private TextView getcode;
    @ViewInject(R.id.password_et)
    private EditText password_et;
    @ViewInject(R.id.pwdagain_et)
    private EditText pwdagain_et;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;

    /**
     * Kept so the launching intent can be handed back through setResult on success.
     */
    private Intent intent;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        intent = getIntent();

        // Brings up the keyboard on the first password field as the screen opens.
        showKeyboard(password_et);
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_rl)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.getcode)
    private void getCodeClick(View v) {
        getSmsCode();
    }

    @Event(R.id.sure_btn)
    private void sureClick(View v) {
        // Clears the errors from the previous attempt before validating again, so only current
        // problems are shown.
        password_et.setError(null);
        pwdagain_et.setError(null);
        smscode_et.setError(null);

        // Every empty field gets an error, and focusView ends on the last empty one in field
        // order; for example, with the password and SMS code both blank, focus goes to the SMS
        // code field.
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(getTextOf(password_et))) {
            password_et.setError(getResources().getString(R.string.isneed));
            focusView = password_et;
            cancel = true;
        }
        if (TextUtils.isEmpty(getTextOf(pwdagain_et))) {
            pwdagain_et.setError(getResources().getString(R.string.isneed));
            focusView = pwdagain_et;
            cancel = true;
        }
        if (TextUtils.isEmpty(getTextOf(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }

        // focusView is never null here when cancel is true, because each branch sets both.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showLoading(null);
            // This method does not compare the two passwords; both are sent exactly as typed.
            http.setTradepassword(getTextOf(password_et), getTextOf(pwdagain_et), getTextOf(smscode_et),
                    "4", new ResultCallback<ResponseBase>() {
                        @Override
                        public void onResult(ResponseBase data, RequestResult code) {
                            // The dialog is dismissed before the result is examined, so it closes
                            // on every outcome.
                            dismissProgressDialog();
                            switch (code) {
                                case OK:
                                    if (data.getCode() == 0) {
                                        // Updates the copy held in App.settings, so later reads of
                                        // the cached user info report a trade password without a
                                        // new request.
                                        UserInfoResponse temp = App.settings.getUserInfo();
                                        temp.setHasTradePassword(true);
                                        App.settings.setUserInfo(temp);
                                        showToast("设置成功！");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        showToast(data.getMsg());
                                    }
                                    break;
                                // Any RequestResult other than OK is shown through the showToast
                                // overload that takes the result code.
                                default:
                                    showToast(code);
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        showLoading("发送短信中...");
        // Uses the same "4" value as the password request in sureClick; the other two arguments
        // are passed as null.
        http.setTradePasswordCode("4", null, null, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase data, RequestResult code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (data.getCode() == 0) {
                            showToast("短信已发出！");
                            // The countdown starts only after the server accepts the send, not
                            // when the button is tapped.
                            startCountDown(getcode);
                            countDownTimer.start();
                        } else {
                            showToast(data.getMsg());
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
