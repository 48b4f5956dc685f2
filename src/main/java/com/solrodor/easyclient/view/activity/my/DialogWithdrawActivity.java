/*
 * Takes the payment password for a withdrawal, optionally goes through a captcha dialog, submits
 * the request, and then polls its state once a second up to a fixed number of times. The captcha
 * decision is the static ApiFlags.applyWithdrawFlag, computed lazily and switched on by server
 * code 10110. Loading is shown at submit and dismissed only on a final outcome, so it stays up
 * across polling. State 1 opens the success page, state 2 closes the screen, and running out of
 * polls unwinds to the first activity.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.model.entry.ApplyWithdrawEntry;
import com.solrodor.easyclient.model.entry.WithdrawEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_withdraw)
public class DialogWithdrawActivity extends BaseActivity {

    @ViewInject(R.id.pswview)
    private GridPasswordView pswView;
    @ViewInject(R.id.money_tv)
    private TextView moneyTv;

    private Intent intent;
    private String withdrawMoney;
    /**
     * Set once state 1 or 2 arrives, after which queryWithdrawState schedules no further polls.
     */
    private boolean isWithdrawDone = false;
    /**
     * Starts at 1 and is incremented before each scheduled poll. Calls made with 1 to 5 each
     * schedule one, leaving it at 6, so the sixth call gives up after at most five polls.
     */
    private int queryCount = 1;

    @Override
    protected void initView() {
        intent = getIntent();
        // Kept as a string for display and parsed with Double.parseDouble only at submit, where
        // text that is not a number throws NumberFormatException.
        withdrawMoney = intent.getStringExtra("0");
        moneyTv.setText("￥" + withdrawMoney);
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
                // Computed once by looking for "applywithdraw" in checkPicCodeActionList and then
                // cached in the static field.
                if (ApiFlags.applyWithdrawFlag == null) {
                    ApiFlags.applyWithdrawFlag = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("applywithdraw");
                }
                if (ApiFlags.applyWithdrawFlag) {
                    showSmsDialog();
                } else {
                    // Without a captcha every captcha argument is null.
                    submitWithdraw(null, null, null, null, null);
                }
            }
        });
    }

    private void submitWithdraw(final TextView viewCode, final AlertDialog dialog, String inputCode, final ImageView ivCode,
                                final String captchaStr) {
        showLoading(null);
        // The password is read from the grid at send time, so a submission from the captcha dialog
        // sends whatever entry is still in the grid.
        http.applyWithdraw(Double.parseDouble(withdrawMoney), pswView.getPassWord(), captchaStr, inputCode, new ResultCallback<ApplyWithdrawEntry>() {
            @Override
            public void onResult(ApplyWithdrawEntry response, RequestResult result) {
                switch (result) {
                    case OK:
                        if (response.getCode() == 0) {
                            // On success the captcha dialog is closed when the captcha path is on,
                            // and the returned id starts the polling while loading stays shown.
                            if (ApiFlags.applyWithdrawFlag) {
                                dialog.dismiss();
                            }
                            queryWithdrawState(response.getBody().getId());
                        } else if (response.getCode() == 10110) {
                            dismissProgressDialog();
                            // 10110 turns the cached flag on and opens the captcha dialog; the
                            // password is not cleared, so submitting from the dialog reuses it.
                            ApiFlags.applyWithdrawFlag = true;
                            showSmsDialog();
                        } else {
                            dismissProgressDialog();
                            // With the captcha path on, the error goes into the dialog and a new
                            // captcha is loaded while the password is kept; without it the grid is
                            // cleared and the message toasted.
                            if (ApiFlags.applyWithdrawFlag) {
                                CaptchaHelper.loadCaptcha(ivCode, captchaStr);
                                viewCode.setText(response.getMsg());
                            } else {
                                pswView.clearPassword();
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    default:
                        dismissProgressDialog();
                        // A transport failure always clears the password, and reloads the captcha
                        // only when that path is on.
                        if (ApiFlags.applyWithdrawFlag) {
                            CaptchaHelper.loadCaptcha(ivCode, captchaStr);
                        }
                        pswView.clearPassword();
                        showToast(result);
                        break;
                }
            }
        });
    }

    private void showSmsDialog() {
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(TextView viewCode, AlertDialog dialog, String inputCode, ImageView ivCode, String captchaStr) {
                submitWithdraw(viewCode, dialog, inputCode, ivCode, captchaStr);
            }
        });
    }


    // 每隔1秒查询一次提现状态，最多查询5次
    private void queryWithdrawState(final String withdrawId) {
        // Out of polls: a toast is shown and every activity except the first is finished.
        if (queryCount > 5) {
            showToast("请稍后查看");
            ActivityStack.finishAllExceptFirst();
        } else {
            if (!isWithdrawDone) {
                queryCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        http.getApplyWithdrawState(withdrawId, new ResultCallback<WithdrawEntry>() {
                            @Override
                            public void onResult(WithdrawEntry response, RequestResult result) {
                                switch (result) {
                                    case OK:
                                        if (response.getCode() == 0) {
                                            // State 0 is still pending: the recursive call
                                            // re-checks the cap before scheduling the next poll.
                                            if (response.getBody().getState() == 0) {
                                                isWithdrawDone = false;
                                                queryWithdrawState(withdrawId);
                                            } else if (response.getBody().getState() == 1) {
                                                dismissProgressDialog();
                                                isWithdrawDone = true;
                                                showToast(response.getBody().getWithdrawMsg());
                                                // The success page receives the whole response body.
                                                openActivity(WithdrawSuccessActivity.class, new Object[]{response.getBody()});
                                            } else if (response.getBody().getState() == 2) {
                                                dismissProgressDialog();
                                                isWithdrawDone = true;
                                                showToast(response.getBody().getWithdrawMsg());
                                                finish();
                                            }
                                        } else {
                                            // A non-zero code or a transport error dismisses
                                            // loading and stops polling without a message.
                                            dismissProgressDialog();
                                        }
                                        break;
                                    default:
                                        dismissProgressDialog();
                                        break;
                                }
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    @Event(R.id.close)
    private void closeClick(View v) {
        finish();
    }

    @Event(R.id.forgetpwd)
    private void forgetpwdClick(View v) {
        openActivity(NewPayPwdFirstActivity.class, new Object[]{100});
    }
}
