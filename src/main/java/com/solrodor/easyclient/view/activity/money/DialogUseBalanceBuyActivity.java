/*
 * Confirms a balance purchase with a pay password typed into a grid input. It reads the amount,
 * the recharge response and the product from the intent under the same keys as DialogBuyActivity,
 * shows the amount, and forces the soft keyboard open after 200 ms. Filling the grid sends pay
 * with the password. A "Succ" state lowers the stored balance and opens a success screen chosen by
 * product object type, while an error code or network failure clears the grid for another attempt.
 * A forgot-password link opens NewPayPwdFirstActivity.
 */
package com.solrodor.easyclient.view.activity.money;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.RechargeResponse;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.activity.my.NewPayPwdFirstActivity;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_balance_buy)
public class DialogUseBalanceBuyActivity extends BaseActivity {

    @ViewInject(R.id.pswview)
    private GridPasswordView passwordView;//支付密码输入框

    @ViewInject(R.id.money_tv)
    private TextView moneyText;

    private String amount;//用于传递参数

    private RechargeResponse rechargeResponse;//用于传递参数

    private ProductResponse product;

    @Override
    protected void initView() {
        amount = getIntent().getStringExtra("0");
        rechargeResponse = (RechargeResponse) getIntent().getSerializableExtra("1");
        product = (ProductResponse) getIntent().getSerializableExtra("2");

        moneyText.setText("￥"+amount);
        // 200毫秒后自动弹出输入法
        Timer timer = new Timer();
        // The task runs on the Timer's own background thread. toggleSoftInput with SHOW_FORCED
        // toggles the keyboard, which shows it when it is hidden.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        };
        timer.schedule(timerTask, 200);
    }

    @Override
    protected void initData() {
        // Only onInputFinish acts; keystrokes before the grid is full are ignored.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                showLoading(null);
                // The password goes in the slot where DialogBuyActivity passes the SMS code, and
                // this call passes 1 where that one passes 0.
                http.pay(rechargeResponse.getPayChannCode(),rechargeResponse.isUseBalance(),rechargeResponse.getOrderNo(),rechargeResponse.getChannPayStr(),passwordView.getPassWord(),
                        rechargeResponse.getTradeNo(),rechargeResponse.isPlatformSms(),1, rechargeResponse.getInterestCouponId(),new ResultCallback<PayEntry>() {
                    @Override
                    public void onResult(PayEntry obj, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if(obj.getCode() == 0){
                                    // Only a balance payment reaches a success branch here. A
                                    // result that is not "Succ" shows the server's message.
                                    if (rechargeResponse.isUseBalance()) {
                                        if(obj.getBody().getSubmitPayState().equals("Succ") || obj.getBody().getPayState().equals("Succ")){
                                            UserInfoResponse us = App.settings.getUserInfo();
                                            // Same local balance update as the SMS path; for
                                            // example, 300.0 with amount "50" leaves 250.0.
                                            us.setBalance(us.getBalance() - Double.parseDouble(amount));
                                            App.settings.setUserInfo(us);
                                            showToast("支付成功!");
                                            if(product.getProductObjType() == 2 || product.getProductObjType() == 3){
                                                openActivity(BuySuccess2Activity.class, product, amount, obj.getBody().getOrderNo());
                                            }else{
                                                openActivity(BuySuccessActivity.class, product, amount, obj.getBody().getOrderNo());
                                            }
                                        } else {
                                            // Any state other than "Succ" ends here, showing
                                            // submitPayMsg when the submit state failed and payMsg
                                            // otherwise, even if neither state is "Failed".
                                            showToast(obj.getBody().getSubmitPayState().equals("Failed") ? obj.getBody().getSubmitPayMsg() : obj.getBody().getPayMsg());
                                        }
                                    }
                                }else{
                                    // Clearing the grid lets the next complete entry fire
                                    // onInputFinish again.
                                    passwordView.clearPassword();
                                    showToast(obj.getMsg());
                                }
                                break;
                            default:
                                passwordView.clearPassword();
                                showToast(result);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Event(2131820862)
    private void closeClick(View v) {
        finish();
    }

    @Event(R.id.forgetpwd_tv)
    private void forgetpwdClick(View v) {
        // Opens the pay-password screen with 100 as its argument.
        openActivity(NewPayPwdFirstActivity.class, 100);
    }
}
