/*
 * Takes the payment password for a redemption and sends it as soon as the grid is full. The amount
 * and id come from extras "0" and "1". On success a HUD is shown and ActivityStack.finishTop(3)
 * runs two seconds later. A rejected or failed request clears the grid for another try.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.RedeemEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.SimpleHUD;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_dialog_redeem)
public class DialogRedeemActivity extends BaseActivity {

    @ViewInject(R.id.pswview)
    private GridPasswordView pswView;
    @ViewInject(R.id.money_tv)
    private TextView moneyTv;

    private Intent intent;
    private double redeemMoney;
    private int redeemId;

    @Override
    protected void initView() {
        intent = getIntent();
        // Both extras default to -1 when absent; the amount is shown through its double string
        // form, so 100 appears as ￥100.0.
        redeemMoney = intent.getDoubleExtra("0", -1);
        redeemId = intent.getIntExtra("1", -1);
        moneyTv.setText("￥" + redeemMoney);
        // Toggles the soft keyboard 200 ms after initView, from a Timer thread rather than the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 200);
    }

    @Override
    protected void initData() {
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Each completed entry sends one request with the redeem id, the amount and the
                // password read back from the grid.
                showLoading(null);
                http.activeRedeem(redeemId, redeemMoney, pswView.getPassWord(), new ResultCallback<RedeemEntry>() {
                    @Override
                    public void onResult(RedeemEntry response, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if (response.getCode() == 0) {
                                    SimpleHUD.showSuccessMessage(context, "已赎回至账户余额");
                                    // The two-second delay leaves the success HUD on screen before
                                    // the stack is unwound.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityStack.finishTop(3);
                                        }
                                    }, 2000);
                                } else {
                                    // Clearing the grid lets the user type again, and the next
                                    // full entry sends a new request.
                                    pswView.clearPassword();
                                    showToast(response.getMsg());
                                }
                                break;
                            default:
                                pswView.clearPassword();
                                showToast(result);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Event(R.id.close)
    private void closeClick(View v) {
        finish();
    }

    @Event(R.id.forgetpwd)
    private void forgetpwdClick(View v) {
        // Opens the password reset flow with the same argument the withdraw screen uses.
        openActivity(NewPayPwdFirstActivity.class, new Object[]{100});
    }
}
