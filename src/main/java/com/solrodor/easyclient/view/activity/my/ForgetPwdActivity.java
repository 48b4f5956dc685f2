/*
 * Resets a forgotten password in two steps: first an SMS code is requested for the entered phone,
 * then the phone, code and new password (entered twice) are submitted. getCodeClick validates the
 * phone and decides from the shared static ApiFlags.captchaRequired whether a picture captcha
 * comes first. If it does, confirming the captcha dialog calls requestSmsCode with the dialog's
 * views; if not, requestSmsCode is called directly with nulls. requestSmsCode acts on the server's
 * code: success starts a countdown on the get-code button, 10110 turns the captcha on and reopens
 * the dialog, and 10300 or an expired token clears the stored token and fetches a new one through
 * refreshAccessToken.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.getcode)
    private TextView getCodeTv;
    @ViewInject(R.id.phone_et)
    private EditText phoneEt;
    @ViewInject(R.id.smscode_et)
    private EditText smsCodeEt;
    @ViewInject(R.id.newpwd_et)
    private EditText newPwdEt;
    @ViewInject(R.id.comfirmpwd_et)
    private EditText confirmPwdEt;


    @Override
    protected void initView() {
        titleTv.setText("忘记密码");
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initData() {

    }

    @Event(value = R.id.back)
    private void backClick(View view) {
        finish();
    }

    /**
     * The dialog hands back its message view, itself, the typed code, the image view and the
     * captcha id. requestSmsCode uses them to dismiss the dialog on success, or to reload the
     * image and show the error inside the dialog on failure.
     */
    private void showCaptchaDialog() {
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(final TextView messageTv, final AlertDialog dialog,
                                   String captchaCode, final ImageView captchaImage, final String captchaId) {
                requestSmsCode(messageTv, dialog, captchaCode, captchaImage, captchaId);
            }
        });
    }

    @Event(value = R.id.getcode)
    private void getCodeClick(View view) {
        // The old error is cleared first, so a phone number that has been corrected loses its
        // error mark on this tap.
        phoneEt.setError(null);
        View focusView = null;
        boolean cancel = false;


        // The format check runs only when the field is not empty, so the phone field never gets
        // both errors at once.
        if (isAnyEmpty(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.isneed));
            focusView = phoneEt;
            cancel = true;
        } else {
            if (!CommonUtil.isValidPhone(getTextOf(phoneEt))) {
                phoneEt.setError(getResources().getString(R.string.nophone));
                focusView = phoneEt;
                cancel = true;
            }
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // captchaRequired is a shared Boolean that is worked out once, from whether
            // checkPicCodeActionList contains the action name mobileforgetpassword, and then
            // reused. A 10110 reply in requestSmsCode can later force it to true.
            if (ApiFlags.captchaRequired == null) {
                ApiFlags.captchaRequired = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("mobileforgetpassword");
            }
            if (ApiFlags.captchaRequired) {
                showCaptchaDialog();
            } else {
                // Without a captcha all five arguments are null; requestSmsCode reads them only in
                // branches guarded by captchaRequired.
                requestSmsCode(null, null, null, null, null);
            }
        }
    }

    /**
     * The arguments are all null when no captcha is used. captchaId and captchaCode go into the
     * request as they are, and the phone is also sent wrapped in a leading and trailing a, so
     * phone 123 becomes a123a.
     */
    private void requestSmsCode(final TextView messageTv, final AlertDialog dialog, final String captchaCode, final ImageView captchaImage, final String captchaId) {
        showLoading(null);
        http.mobileForgetPasswordCode(getTextOf(phoneEt), "a" + getTextOf(phoneEt) + "a",
                "4",
                captchaId, captchaCode, new ResultCallback<ResponseBase>() {

                    @Override
                    public void onResult(ResponseBase result, RequestResult state) {
                        // The progress dialog is dismissed before the switch, so every outcome,
                        // including errors, ends the loading state.
                        dismissProgressDialog();
                        switch (state) {
                            case OK:
                                if (result.getCode() == 0) {
                                    if (ApiFlags.captchaRequired) {
                                        dialog.dismiss();
                                    }
                                    showToast("发送成功");
                                    // The countdown is prepared on the get-code button through
                                    // startCountDown, and then countDownTimer is started, in that
                                    // order.
                                    startCountDown(getCodeTv);
                                    countDownTimer.start();
                                    break;
                                } else if (result.getCode() == 10110) {
                                    ApiFlags.captchaRequired = true;
                                    // goto captcha
                                    showCaptchaDialog();
                                    break;
                                } else if (result.getCode() == 10300) {
                                    App.settings.clearToken();
                                    refreshAccessToken();
                                }
                                // Shared error path: with a captcha, a new image is loaded for the
                                // same captchaId and the message appears inside the dialog;
                                // without one, the message is shown as a toast.
                                if (ApiFlags.captchaRequired) {
                                    // display error message and refresh captcha
                                    CaptchaHelper.loadCaptcha(captchaImage, captchaId);
                                    messageTv.setText(result.getMsg());
                                } else {
                                    showToast(result.getMsg());
                                }
                                break;
                            // On an expired token the stored token is cleared and a new one is
                            // requested asynchronously. The SMS request itself is not retried, so
                            // the user has to tap again once the token is back.
                            case TOKEN_EXPIRED:
                                App.settings.clearToken();
                                refreshAccessToken();
                                if (ApiFlags.captchaRequired) {
                                    // display error message and refresh captcha
                                    CaptchaHelper.loadCaptcha(captchaImage, captchaId);
                                    messageTv.setText(result.getMsg());
                                }
                                break;
                            // For any other state, the captcha image is refreshed if a captcha is
                            // in use, and the state itself is passed to showToast.
                            default:
                                if (ApiFlags.captchaRequired) {
                                    CaptchaHelper.loadCaptcha(captchaImage, captchaId);
                                }
                                showToast(state);
                                break;
                        }
                    }
                });
    }

    /**
     * Requests a client_credentials grant with the credentials from AppConfig. The token is stored
     * only on OK with a non-null result; every other state is ignored and nothing is shown.
     */
    private void refreshAccessToken() {
        http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword, new ResultCallback<TokenEntry>() {
            @Override
            public void onResult(TokenEntry result, RequestResult state) {
                switch (state) {
                    case OK:
                        if (result != null) {
                            App.settings.setToken(result);
                        }
                        break;
                }
            }
        });
    }

    @Event(value = R.id.sure)
    private void sureClick(View view) {
        // All four errors are cleared up front, so only the fields that fail this round are
        // marked.
        phoneEt.setError(null);
        smsCodeEt.setError(null);
        newPwdEt.setError(null);
        confirmPwdEt.setError(null);

        View focusView = null;
        boolean cancel = false;


        // The checks run in field order and each failure overwrites focusView, so focus lands on
        // the last failing field. For example, an empty SMS code and an empty confirm field put
        // focus on the confirm field.
        if (isAnyEmpty(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.isneed));
            focusView = phoneEt;
            cancel = true;
        } else {
            if (!CommonUtil.isValidPhone(getTextOf(phoneEt))) {
                phoneEt.setError(getResources().getString(R.string.nophone));
                focusView = phoneEt;
                cancel = true;
            }
        }
        if (isAnyEmpty(getTextOf(smsCodeEt))) {
            smsCodeEt.setError(getResources().getString(R.string.isneed));
            focusView = smsCodeEt;
            cancel = true;
        }
        if (isAnyEmpty(getTextOf(newPwdEt))) {
            newPwdEt.setError(getResources().getString(R.string.isneed));
            focusView = newPwdEt;
            cancel = true;
        }
        // The two password fields are checked only for being non-empty here, and both values are
        // sent exactly as entered.
        if (isAnyEmpty(getTextOf(confirmPwdEt))) {
            confirmPwdEt.setError(getResources().getString(R.string.isneed));
            focusView = confirmPwdEt;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showLoading(null);
            http.mobileForgetPassword(getTextOf(phoneEt), getTextOf(newPwdEt), getTextOf(confirmPwdEt), getTextOf(smsCodeEt),
                    "4", new ResultCallback<ResponseBase>() {
                        @Override
                        public void onResult(ResponseBase result, RequestResult state) {
                            dismissProgressDialog();
                            switch (state) {
                                case OK:
                                    // On code 0 the activity finishes after the toast; any other
                                    // code keeps the form open and shows the server's message.
                                    if (result.getCode() == 0) {
                                        showToast("修改成功！");
                                        finish();
                                    } else {
                                        showToast(result.getMsg());
                                    }
                                    break;
                                default:
                                    showToast(state);
                                    break;
                            }
                        }
                    });
        }
    }
}
