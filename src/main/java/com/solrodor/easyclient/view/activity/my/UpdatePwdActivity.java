/*
 * Changes the login password using an SMS code. getCodeClick requests the code, first through a
 * picture-captcha dialog when ApiFlags.updatePasswordCodeFlag is on. sureClick checks both fields
 * and sends the new password. A 10110 reply sets the flag and reopens the dialog, whose callback
 * calls requestSmsCode again. The two methods can therefore cycle until the reply is something
 * other than 10110. A check box switches the new password field between masked and plain text.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改登录密码
 */
@ContentView(R.layout.activity_update_pwd)

public class UpdatePwdActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    /**
     * 获取验证码
     */
    @ViewInject(R.id.getcode)
    private TextView getCodeTv;

    @ViewInject(R.id.smscode_et)
    private EditText smsCodeEt;
    @ViewInject(R.id.newpwd_et)
    private EditText newPwdEt;



    /**
     * 发送验证码
     * @param phone   提示文本
     * @param dialog  图形验证码弹出框
     * @param tickets 图形验证码
     * @param code    图形验证码
     * @param capKey  图形验证码key
     */
    private void requestSmsCode(final TextView phone, final AlertDialog dialog, String tickets, final ImageView code, final String capKey) {
        showLoading(null);
        // The captcha key and ticket are null on the plain path and come from the dialog on the
        // captcha path. "4" is passed as the first argument on both paths.
        http.updatePasswordCode("4",capKey, tickets, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase responseBase, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        // Success shows no toast. It closes the captcha dialog if one was used and
                        // starts the resend countdown on getCodeTv.
                        if (responseBase.getCode() == 0) {
                            if (ApiFlags.updatePasswordCodeFlag) {
                                dialog.dismiss();
                            }
                            startCountDown(getCodeTv);
                            countDownTimer.start();
                        } else if (responseBase.getCode() == 10110) {// 需要图形验证
                            ApiFlags.updatePasswordCodeFlag = true;
                            showVerifyDialog();
                        } else {
                            // Other codes inside the captcha flow reload the image for the same
                            // key and show the message in the dialog. Outside that flow the
                            // message is toasted, since the view arguments are null there.
                            if (ApiFlags.updatePasswordCodeFlag) {
                                CaptchaHelper.loadCaptcha(code, capKey);
                                phone.setText(responseBase.getMsg());
                            } else {
                                showToast(responseBase.getMsg());
                            }
                        }

                        break;
                    default:
                        // On a transport failure the captcha image is refreshed only when the
                        // dialog path is active.
                        if (ApiFlags.updatePasswordCodeFlag) {
                            CaptchaHelper.loadCaptcha(code, capKey);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * 返回
     * @param v view
     */
    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    /**
     * 显示图形验证码
     */
    private void showVerifyDialog() {
        // When the dialog completes, its views, ticket and key go back into requestSmsCode, which
        // closes the dialog on success.
        CaptchaHelper.showGuidDialog(this.context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(final TextView phone, AlertDialog dialog, String tickets, final ImageView code, final String capKey) {
                requestSmsCode(phone, dialog, tickets, code, capKey);
            }
        });
    }

    /**
     * 发送验证码
     * @param v view
     */
    @Event(R.id.getcode)
    private void getCodeClick(View v) {
        // Resolved lazily, once per process, from ApiFlags.checkPicCodeActionList. A later 10110
        // can still force it on.
        if (ApiFlags.updatePasswordCodeFlag == null) {
            ApiFlags.updatePasswordCodeFlag = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("updatepasswordcode");
        }
        // The Boolean set just above is unboxed here, so the null check must come first.
        if (ApiFlags.updatePasswordCodeFlag) {
            showVerifyDialog();
        } else {
            requestSmsCode(null, null, null, null, null);
        }
    }

    /**
     * 是否显示密码
     * @param buttonView cb
     * @param isChecked  是否选中
     */
    @Event(value = R.id.eye_cb, type = CompoundButton.OnCheckedChangeListener.class)
    private void pwdChangedClick(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows the password as plain text; unchecked masks it again.
            newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 确定
     * @param sure
     */
    @Event(R.id.sure_btn)
    private void sureClick(View sure) {
        // Earlier errors are cleared first so only current problems show. If both fields are
        // empty, focus goes to the new password field because it is checked last.
        smsCodeEt.setError(null);
        newPwdEt.setError(null);
        View focusView = null;
        boolean cancel = false;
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
        if (cancel) {
            focusView.requestFocus();
        } else {
            showLoading(null);
            // The new password fills both password slots after the first argument, followed by the
            // SMS code and "4". Code 0 toasts success and closes the screen; other codes toast the
            // server message.
            http.updatePassword("123456", getTextOf(newPwdEt),
                    getTextOf(newPwdEt), getTextOf(smsCodeEt), "4", new ResultCallback<ResponseBase>() {
                        @Override
                        public void onResult(ResponseBase responseBase, RequestResult requestResult) {
                            dismissProgressDialog();
                            switch (requestResult) {
                                case OK:
                                    if (responseBase.getCode() == 0) {
                                        showToast("修改成功！");
                                        finish();
                                    } else {
                                        showToast(responseBase.getMsg());
                                    }
                                    break;
                                default:
                                    showToast(requestResult);
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        titleTv.setText("修改登录密码");
        setSupportActionBar(toolbar);
        // Focus and the keyboard go straight to the SMS code field.
        showKeyboard(smsCodeEt);
    }

    @Override
    protected void initData() {

    }
}
