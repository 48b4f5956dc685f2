/*
 * Runs the SMS-confirmed payment step of a purchase. On open it reads the amount, the recharge
 * response and the product from the launching intent, shows the amount and the payment method, and
 * at once asks for an SMS code. The code request goes either straight to payCode or first through
 * a captcha dialog, depending on the cached ApiFlags.payEnabled flag, and a successful send starts
 * a 60-second resend countdown. Confirming calls pay. The result is then either decided from the
 * returned states or settled by polling getPayState every second until the server stops reporting
 * processing. On success, one of two success screens is chosen by the product's object type.
 */
package com.solrodor.easyclient.view.activity.money;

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
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.RechargeResponse;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.CountDownHelper;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_buy)
public class DialogBuyActivity extends BaseActivity {

    /**
     * Doubles as the resend button and the countdown display: startCountdown disables it and shows
     * the seconds left, then restores it as "重发" when the countdown finishes.
     */
    @ViewInject(R.id.getcode)
    private TextView sendCodeText;

    @ViewInject(R.id.paymoney_tv)
    private TextView payMoneyText;

    @ViewInject(R.id.payway_tv)
    private TextView payWayText;

    @ViewInject(R.id.bt)
    private Button confirmButton;

    @ViewInject(R.id.smscode_et)
    private EditText smsCodeInput;

    private Intent intent;//用于传递参数

    private RechargeResponse rechargeResponse;//用于传递参数

    private String amount;//用于传递参数

    /**
     * Set from the pay response before any branching, so that queryPayState can pass it to the
     * success screen; the poll itself queries with rechargeResponse.getOrderNo().
     */
    private String orderNo;//订单编号

    private ProductResponse product;

    /**
     * Null until the first successful code send, which is why onDestroy checks it; each successful
     * send builds a new helper.
     */
    private CountDownHelper countdown;

    @Override
    protected void initView() {
        intent = getIntent();
        // The extras "0", "1" and "2" must be present, because rechargeResponse and product are
        // used later without null checks.
        amount = intent.getStringExtra("0");
        rechargeResponse = (RechargeResponse) intent.getSerializableExtra("1");
        product = (ProductResponse) intent.getSerializableExtra("2");
        payMoneyText.setText("￥"+amount);
        // Balance payments show a fixed label; otherwise the label is the bank name mapped by
        // CommonUtil followed by the stored card ending.
        if (rechargeResponse.isUseBalance()) {
            payWayText.setText("账户余额");
        } else {
            payWayText.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + App.settings.getUserInfo().getEndBankCard());
        }
        // The first code is requested as soon as the screen opens, so the user does not have to
        // press resend.
        requestSmsCode();
    }

    @Override
    protected void initData() {
        smsCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any single character enables confirm and clearing the field disables it;
                // submitPay still checks for an empty value on its own.
                if(s.length() >= 1){
                    confirmButton.setEnabled(true);
                }else{
                    confirmButton.setEnabled(false);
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
        // Stopping here keeps the countdown listener from updating sendCodeText after the screen
        // is gone.
        if (countdown != null) {
            countdown.stop();
        }
    }

    @Event(R.id.getcode) //重发
    private void sendSmsClick(View v) {
        // Logs the resend with a value made of the current time, "+", and the stored user id.
        MobclickAgent.onEvent(context, "Pay_SMS_Resend", CommonUtil.getCurrentTime()+"+"+App.settings.getUserInfo().getId());
        requestSmsCode();
    }

    @Event(R.id.bt)
    private void btClick(View v) {
        MobclickAgent.onEvent(context, "Pay_SMS_Confirm", CommonUtil.getCurrentTime()+"+"+App.settings.getUserInfo().getId());
        submitPay();
    }

    private void submitPay() {
        smsCodeInput.setError(null);

        boolean cancel = false;
        // An empty code puts an error on the field and focuses it, so no request is sent.
        if (isAnyEmpty(getTextOf(smsCodeInput))) {
            smsCodeInput.setError(getResources().getString(R.string.isneed));
            cancel = true;
        }

        if (cancel) {
            smsCodeInput.requestFocus();
        } else {
            showLoading(null);
            // The typed SMS code goes in the slot where DialogUseBalanceBuyActivity passes the pay
            // password, and this call passes 0 where that one passes 1.
            http.pay(rechargeResponse.getPayChannCode(),rechargeResponse.isUseBalance(),rechargeResponse.getOrderNo(),rechargeResponse.getChannPayStr(),getTextOf(smsCodeInput),rechargeResponse.getTradeNo(),
                    rechargeResponse.isPlatformSms(),0,rechargeResponse.getInterestCouponId(),new ResultCallback<PayEntry>() {
                @Override
                public void onResult(PayEntry obj, RequestResult result) {
                    // Dismissed before the switch, so every outcome, including network failure,
                    // clears the loading indicator.
                    dismissProgressDialog();
                    switch (result) {
                        case OK:
                            if(obj.getCode() == 0){
                                orderNo = obj.getBody().getOrderNo();
                                // On a balance payment, success is known at once from either state
                                // being "Succ". A failed state shows the server's message and any
                                // other state is confirmed by polling.
                                if (rechargeResponse.isUseBalance()) {
                                    if(obj.getBody().getSubmitPayState().equals("Succ") || obj.getBody().getPayState().equals("Succ")){
                                        UserInfoResponse us = App.settings.getUserInfo();
                                        // The stored balance is lowered locally by the parsed
                                        // amount; for example, a balance of 500.0 with amount
                                        // "100" becomes 400.0. An amount that is not numeric
                                        // throws NumberFormatException.
                                        us.setBalance(us.getBalance() - Double.parseDouble(amount));
                                        App.settings.setUserInfo(us);
                                        showToast("支付成功!");
                                        // Object types 2 and 3 open BuySuccess2Activity; every
                                        // other type opens BuySuccessActivity, with the same three
                                        // extras.
                                        if(product.getProductObjType() == 2 || product.getProductObjType() == 3){
                                            openActivity(BuySuccess2Activity.class, product, amount, obj.getBody().getOrderNo());
                                        }else{
                                            openActivity(BuySuccessActivity.class, product, amount, obj.getBody().getOrderNo());
                                        }
                                    } else if (obj.getBody().getSubmitPayState().equals("Failed") || obj.getBody().getPayState().equals("Failed")) {
                                        // When both states fail, the submit message wins, because
                                        // the submit state is checked first.
                                        showToast(obj.getBody().getSubmitPayState().equals("Failed") ? obj.getBody().getSubmitPayMsg() : obj.getBody().getPayMsg());
                                    } else {
                                        queryPayState();
                                    }
                                } else {
                                    // On the card path no "Succ" state is trusted directly:
                                    // anything short of a failure is confirmed by polling.
                                    if (obj.getBody().getSubmitPayState().equals("Failed") || obj.getBody().getPayState().equals("Failed")) {// 支付失败
                                        if (obj.getBody().getSubmitPayState().equals("Failed")) {
                                            showToast(obj.getBody().getSubmitPayMsg());
                                        } else {
                                            showToast(obj.getBody().getPayMsg());
                                        }
                                    } else {// 未失败，查询支付状态
                                        queryPayState();
                                    }
                                }
                            }else{
                                // A nonzero response code shows the server's message and leaves
                                // the screen open for another try.
                                showToast(obj.getMsg());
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

    @Event(2131820862)
    private void closeClick(View v) {
        finish();
    }

    /**
     * 请求短信验证码，开启验证码接口时先显示验证码弹框
     */
    private void requestSmsCode() {
        // 获取flags配置
        if (ApiFlags.payEnabled == null) {
            // The flag is computed once from ApiFlags.checkPicCodeActionList and cached in a static
            // field, so it is shared by all later screens until it is reset. A 10110 reply can later
            // force it to true.
            ApiFlags.payEnabled = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("pay");
        }
        // True means the captcha dialog must be passed before each SMS request, including resends.
        if (ApiFlags.payEnabled) {//开启验证码接口
            showPayDialog();
        } else {// 关闭验证码接口
            // With the captcha off, there is no dialog, error view, image or captcha value, so all
            // of these are null. The callback only touches them when they are present.
            payWithSmsCode(null, null, null, null,null);
        }
    }

    /**
     * 显示验证码弹框
     */
    private void showPayDialog(){
        // The dialog passes its error view, its own handle, the request id, the image view and the
        // captcha value back, so payWithSmsCode can report errors inside the dialog.
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {

            @Override
            public void onVerified(TextView errorTv, AlertDialog dialog, String requestId, ImageView check_iv, String lightValue) {
                payWithSmsCode(errorTv, dialog, requestId, check_iv,lightValue);
            }
        });
    }

    /**
     * Requests the SMS code. The dialog-related arguments are either all from the captcha callback
     * or all null, and the null checks below choose between in-dialog errors and toasts.
     */
    private void payWithSmsCode(final TextView errorTv, final AlertDialog dialog, String requestId, final ImageView check_iv,final String lightValue) {
        showLoading(null);
        http.payCode(rechargeResponse.getPayChannCode(),rechargeResponse.getOrderNo(),rechargeResponse.getTradeNo(),rechargeResponse.isPlatformSms(),lightValue,requestId,new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase obj, RequestResult result) {
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if(obj.getCode() == 0){
                            // The dialog closes only on success; on other codes it stays open with
                            // a fresh captcha so the user can retry.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // startCountdown must run before start(), because it is what assigns
                            // the countdown field.
                            startCountdown(sendCodeText);
                            countdown.start();
                            showKeyboard(smsCodeInput);
                        }else if(obj.getCode() == 10110){
                            ApiFlags.payEnabled = true;
                            showPayDialog();
                        }else{
                            if (errorTv != null && check_iv != null) {
                                // The captcha image is reloaded before the message is shown, so
                                // the user answers a fresh captcha.
                                CaptchaHelper.loadCaptcha(check_iv, lightValue);
                                errorTv.setText(obj.getMsg());
                            }else{
                                showToast(obj.getMsg());
                            }
                        }
                        break;
                    default:
                        // A network failure also refreshes the captcha when one is shown, but
                        // reports the error as a toast rather than in the dialog.
                        if (check_iv != null) {
                            CaptchaHelper.loadCaptcha(check_iv, lightValue);
                        }
                        showToast(result);
                        break;
                }
            }
        });
    }

    /**
     * 倒计时
     */
    private void startCountdown(final TextView textView) {
        countdown = new CountDownHelper();
        // 60 000 ms total with 1 000 ms ticks; a tick with 59 000 ms left shows "59", and the
        // label stays disabled until onFinish.
        countdown.setTotalTime(60 * 1000);
        countdown.setIntervalTime(1000);
        countdown.setListener(new CountDownHelper.CountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "");
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重发");
            }
        });
    }

    /**
     * Unlike pay and payCode, this poll shows no loading indicator and dismisses none.
     */
    private void queryPayState() {
        http.getPayState(rechargeResponse.getOrderNo(),new ResultCallback<PayStateEntry>() {

            @Override
            public void onResult(PayStateEntry obj, RequestResult result) {
                switch (result) {
                    case OK:
                        if(obj.getCode() == 0){
                            // 3 is handled as success and 1 as still processing; any other value
                            // ends polling with the server's payMsg.
                            if (obj.getBody().getPaySucced() == 3) {
                                showToast("支付成功!");
                                if(product.getProductObjType() == 2 || product.getProductObjType() == 3){
                                    openActivity(BuySuccess2Activity.class, product, amount, orderNo);
                                }else{
                                    openActivity(BuySuccessActivity.class, product, amount, orderNo);
                                }
                            }else if(obj.getBody().getPaySucced() == 1){//处理中
                                // The state is polled again every second for as long as the server
                                // reports processing and the screen is not destroyed. A network
                                // failure or an error code ends the polling with a toast.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isDestroyed())
                                            queryPayState();
                                    }
                                }, 1000);
                            }else{
                                showToast(obj.getBody().getPayMsg());
                            }
                        }else{
                            showToast(obj.getMsg());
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
