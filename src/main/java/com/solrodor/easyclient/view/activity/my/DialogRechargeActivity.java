/*
 * Confirms a recharge: it shows the amount and the bound bank card, requests an SMS code for the
 * order, submits the payment with the typed code, and then polls the payment state. Extra "0"
 * carries the RechargeResponse whose channel, order and trade data feed every request. Extra "1"
 * is the amount string, which is shown and later passed to the success page. Whether a captcha
 * dialog must come before the SMS request is cached in the static ApiFlags.payEnabled, which
 * server code 10110 switches on. A successful SMS request starts a 60-second countdown on the
 * get-code text, and onDestroy stops it.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.entry.PayStateEntry;
import com.solrodor.easyclient.model.response.RechargeResponse;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.CountDownHelper;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_recharge)
public class DialogRechargeActivity extends BaseActivity {

    @ViewInject(R.id.smscode_et)
    private EditText smsCodeEt;

    @ViewInject(R.id.getcode)
    private TextView getCodeTv;

    @ViewInject(R.id.paymoney_tv)
    private TextView payMoneyTv;
    @ViewInject(R.id.payway_tv)
    private TextView payWayTv;
    @ViewInject(R.id.bt)
    private Button payBtn;

    /**
     * Read in initView before checkSmsVerify runs, since both the SMS request and the payment use
     * its channel code, order number, trade number and platform-SMS flag.
     */
    private RechargeResponse rechargeResponse;
    private String money;
    /**
     * Stays null until an SMS request succeeds; each later success replaces it with a new helper.
     */
    private CountDownHelper countDownTimer2;
    private Intent intent;

    @Override
    protected void initView() {
        intent = getIntent();
        rechargeResponse = (RechargeResponse) intent.getSerializableExtra("0");
        money = intent.getStringExtra("1");
        payMoneyTv.setText("￥" + money);
        payWayTv.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName())
                + App.settings.getUserInfo().getEndBankCard());
        // Opening the screen requests a code right away, taking the same path as tapping the
        // get-code text.
        checkSmsVerify();
    }

    @Override
    protected void initData() {
        smsCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Any non-empty code enables the pay button and clearing the field disables it
                // again; the content of the code is not checked here.
                if (arg0.length() >= 1) {
                    payBtn.setEnabled(true);
                } else {
                    payBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any code was sent; stopping the helper
        // keeps onTick and onFinish from writing to the text after destroy.
        if (null != countDownTimer2)
            countDownTimer2.stop();

    }

    /**
     * 点击关闭
     */
    @Event(R.id.close)
    private void closeClick(View v) {
        finish();
    }

    /**
     * 点击确定
     */
    @Event(R.id.bt)
    private void btClick(View v) {
        submitPay();
    }

    /**
     * 点击获取验证码
     */
    @Event(R.id.getcode)
    private void sendSmsClick(View v) {
        checkSmsVerify();
    }

    /**
     * 交易确认
     */
    private void submitPay() {
        boolean cancel = false;
        View focusView = null;
        smsCodeEt.setError(null);
        String smsCode = getTextOf(smsCodeEt);
        // An empty code sets the field error and moves focus to it without sending anything.
        if (isAnyEmpty(smsCode)) {
            smsCodeEt.setError(getResources().getString(R.string.isneed));
            focusView = smsCodeEt;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            showLoading(null);
            // The code is read from the field again rather than reused from smsCode; the remaining
            // order data comes from rechargeResponse.
            http.pay(rechargeResponse.getPayChannCode(), false, rechargeResponse.getOrderNo(),
                    rechargeResponse.getChannPayStr(), getTextOf(smsCodeEt), rechargeResponse.getTradeNo(),
                    rechargeResponse.isPlatformSms(), 0, null,
                    new ResultCallback<PayEntry>() {
                        @Override
                        public void onResult(PayEntry response, RequestResult result) {
                            dismissProgressDialog();
                            switch (result) {
                                case OK:
                                    if (response.getCode() == 0) {
                                        // A "Failed" submit state or pay state ends the flow with
                                        // a message, and the submit message wins when both failed.
                                        // A submit state other than "Failed" with a pay state of
                                        // "Failed" shows the pay message. Polling starts only when
                                        // neither failed.
                                        if (response.getBody().getSubmitPayState().equals("Failed")
                                                || response.getBody().getPayState().equals("Failed")) {
                                            if (response.getBody().getSubmitPayState().equals("Failed")) {
                                                showToast(response.getBody().getSubmitPayMsg());
                                            } else {
                                                showToast(response.getBody().getPayMsg());
                                            }
                                        } else {
                                            // The progress dialog was already dismissed at the top
                                            // of this callback, so polling runs without it.
                                            queryPayState();
                                        }
                                    } else {
                                        showToast(response.getMsg());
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

    /**
     * 校验交易短信开关
     */
    private void checkSmsVerify() {
        // payEnabled is a nullable Boolean, computed once by looking for "pay" in
        // checkPicCodeActionList and then kept in the static field; in this file only code 10110
        // changes it afterwards.
        if (ApiFlags.payEnabled == null) {
            ApiFlags.payEnabled = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("pay");
        }
        if (ApiFlags.payEnabled) {
            showSmsDialog();
        } else {
            // Without a captcha every captcha argument is null, and the callbacks check for null
            // to tell the two paths apart.
            submitSmsCode(null, null, null, null, null);
        }
    }

    /**
     * 显示人机交互弹框
     */
    private void showSmsDialog() {
        // The dialog stays open while the request runs and is closed only on success, so errors
        // can be written into it and a fresh captcha loaded.
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(TextView viewCode, AlertDialog dialog, String inputCode, ImageView ivCode, String captchaStr) {
                submitSmsCode(viewCode, dialog, inputCode, ivCode, captchaStr);
            }
        });
    }

    /**
     * 获取交易验证码
     */
    private void submitSmsCode(final TextView viewCode, final AlertDialog dialog, String inputCode,
                               final ImageView ivCode, final String captchaStr) {
        showLoading(null);
        http.payCode(rechargeResponse.getPayChannCode(), rechargeResponse.getOrderNo(), rechargeResponse.getTradeNo(),
                rechargeResponse.isPlatformSms(), captchaStr, inputCode, new ResultCallback<ResponseBase>() {
                    @Override
                    public void onResult(ResponseBase resp, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if (resp.getCode() == 0) {
                                    // The dialog only exists when the captcha path was taken; off
                                    // that path dialog is null and must not be touched.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // startCountDown2 must run before start, because it is what
                                    // assigns countDownTimer2.
                                    startCountDown2(getCodeTv);
                                    //启动倒计时
                                    countDownTimer2.start();
                                    showKeyboard(smsCodeEt);
                                } else if (resp.getCode() == 10110) { //再次弹出验证码框
                                    // 10110 switches the cached flag on, so this request and any
                                    // later resend go through the captcha dialog.
                                    ApiFlags.payEnabled = true;
                                    showSmsDialog();
                                } else {
                                    // A non-null viewCode means the captcha path was taken: the
                                    // image is reloaded with captchaStr and the message is shown
                                    // inside the dialog; otherwise the message becomes a toast.
                                    if (viewCode != null) {
                                        CaptchaHelper.loadCaptcha(ivCode, captchaStr);
                                        viewCode.setText(resp.getMsg());
                                    } else {
                                        showToast(resp.getMsg());
                                    }
                                }
                                break;
                            default:
                                // On a transport failure the captcha image is reloaded only if one
                                // was shown, and the result is always toasted.
                                if (ivCode != null) {
                                    CaptchaHelper.loadCaptcha(ivCode, captchaStr);
                                }
                                showToast(result);
                                break;
                        }
                    }
                });
    }

    /**
     * 启动倒计时
     */
    private void startCountDown2(final TextView codeTv) {
        // Counts 60,000 ms in 1,000 ms steps. onTick shows whole seconds left, so 59,400 ms
        // displays 59, and keeps the text disabled until onFinish re-enables it with the resend
        // label.
        countDownTimer2 = new CountDownHelper();
        countDownTimer2.setTotalTime(60 * 1000);
        countDownTimer2.setIntervalTime(1000);
        countDownTimer2.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onFinish() {
                codeTv.setEnabled(true);
                codeTv.setText("重发");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                codeTv.setText(millisUntilFinished / 1000 + "");
                codeTv.setEnabled(false);
            }
        });
    }

    /**
     * 支付结果查询
     */
    private void queryPayState() {
        // Polls once per second for as long as the state is 1 and the screen is not destroyed.
        // State 3 opens the success page, and any other state or an error code shows its message.
        http.getPayState(rechargeResponse.getOrderNo(), new ResultCallback<PayStateEntry>() {
            @Override
            public void onResult(PayStateEntry response, RequestResult result) {
                switch (result) {
                    case OK:
                        if (response.getCode() == 0) {
                            // The success page receives the amount from extra "1" and the server's
                            // create time.
                            if (response.getBody().getPaySucced() == 3) {
                                //支付成功
                                openActivity(RechargeSuccActivity.class, new Object[]{money, response.getBody().getCreateTime()});
                            } else if (response.getBody().getPaySucced() == 1) {
                                //1秒后再次查询
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each poll is posted 1,000 ms after the previous response
                                        // arrives on a new Handler, so polls are spaced by one
                                        // second plus the request's own time.
                                        if (!isDestroyed())
                                            queryPayState();
                                    }
                                }, 1000);
                            } else {
                                showToast(response.getBody().getPayMsg());
                            }
                        } else {
                            showToast(response.getMsg());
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
