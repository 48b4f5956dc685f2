/*
 * First step of the trade-password flow. It requests an SMS code, sometimes behind an image
 * captcha, then sends that code to the server (plus an ID card number in update mode) and passes
 * the returned GUID on to NewPayPwdSecondActivity. The mode extra read in initView decides every
 * branch: 100 uses the update endpoints and shows the card field, and 200 uses the set endpoints.
 * Whether a captcha is needed is cached in static ApiFlags fields, first derived from
 * checkPicCodeActionList and forced to true when the server answers 10110. The captcha dialog
 * calls back into the same send method with the user's code and guid.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.model.entry.UserSetTradePasswordVerifyEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 *设置密码
 */
@ContentView(R.layout.activity_new_pay_pwd_first)
public class NewPayPwdFirstActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleView;

    @ViewInject(R.id.cardid_ll)
    private LinearLayout cardIdLayout;

    @ViewInject(R.id.cardid_et)
    private EditText cardIdInput;

    @ViewInject(R.id.smscode_et)
    private EditText smsCodeInput;

    @ViewInject(R.id.getcode)
    private TextView getCodeView;

    /**
     * Read from the intent extra keyed "0" in initView: 100 means change an existing trade
     * password and 200 means set one. A missing extra gives -1, which matches neither branch, so
     * the get-code and next buttons then do nothing.
     */
    private Integer mode;

    @Event(R.id.img_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * 显示图形码对话框
     */
    private void showCodeDialog() {
        // The callback receives the dialog's hint view, the dialog, the typed code, the captcha
        // image and the guid. It hands them all to the send method for the current mode, so a
        // failed send can refresh the image and show the server message inside the dialog.
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(TextView hintView, AlertDialog dialog, String code, ImageView imageView, String guid) {
                if (NewPayPwdFirstActivity.this.mode == 100) {
                    updateTradePasswordCode(hintView, dialog, code, imageView, guid);
                } else if (NewPayPwdFirstActivity.this.mode == 200) {
                    sendTradePasswordCode(hintView, dialog, code, imageView, guid);
                }
            }

        });
    }

    /**
     * 点击获取验证码
     * @param view
     */
    @Event(R.id.getcode)
    private void getCodeClick(View view) {

        // Any mode other than 100 or 200 ignores the tap.
        if (mode==100) {
            requestUpdateCode();
        } else if (mode==200) {
            requestSetCode();
        }
    }

    /**
     * 修改交易密码：获取验证码
     */
    private void requestUpdateCode() {
        // The flag is computed once per process. Null means not yet known, so the action name is
        // looked up in the list of actions that need a picture code. After that it is only ever
        // raised to true, on a 10110 reply.
        if (ApiFlags.updateTradePwdNeedsCaptcha == null) {
            ApiFlags.updateTradePwdNeedsCaptcha = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("updatetradepasswordcode");
        }
        if (ApiFlags.updateTradePwdNeedsCaptcha) {
            showCodeDialog();
        } else {
            // Without a captcha there is no dialog, so nulls are passed. The callback only touches
            // these arguments while the captcha flag is true.
            updateTradePasswordCode(null, null, null, null, null);
        }
    }

    /**
     * 修改交易密码的验证码
     * @param hintView
     * @param dialog
     * @param code
     * @param imageView
     * @param guid
     */
    private void updateTradePasswordCode(final TextView hintView, final AlertDialog dialog, String code, final ImageView imageView, String guid) {
        showLoading(null);
        http.updateTradePasswordCode("4", guid, code, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase o, RequestResult requestResult) {
                // The loading indicator is dismissed before any branch runs, so it is gone whether
                // the reply is a success, an error or a failure.
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (o.getCode() == 0) {
                            // A dialog exists only when the captcha path was taken; on the plain
                            // path dialog is null.
                            if (ApiFlags.updateTradePwdNeedsCaptcha) {
                                dialog.dismiss();
                            }
                            showToast("发送成功");
                            //获取验证码倒计时
                            startCountDown(getCodeView);
                            // Starts the countdown right after startCountDown has been given the
                            // get-code view.
                            countDownTimer.start();

                        } else if (o.getCode() == 10110) {//需要图形验证码
                            // Code 10110 means the server now demands a picture code. The flag is
                            // set so this retry and every later update request in the process open
                            // the dialog first.
                            ApiFlags.updateTradePwdNeedsCaptcha = true;
                            showCodeDialog();
                        } else {
                            // Other server errors: with the captcha path active, the image is
                            // reloaded for the same guid and the message goes to the dialog's
                            // hint. Otherwise the message is shown as a toast.
                            if (ApiFlags.updateTradePwdNeedsCaptcha) {
                                CaptchaHelper.loadCaptcha(imageView, guid);
                                hintView.setText(o.getMsg());
                            } else {
                                showToast(o.getMsg());
                            }
                        }
                        break;

                    default:
                        // On a non-OK result the captcha image is reloaded only on the captcha
                        // path, and the result kind is shown as a toast either way.
                        if (ApiFlags.updateTradePwdNeedsCaptcha) {
                            CaptchaHelper.loadCaptcha(imageView, guid);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * 设置交易密码：获取验证码
     */
    private void requestSetCode() {
        // Same lazy lookup as requestUpdateCode, but for the set action name and its own flag, so
        // the two flows cache independently.
        if (ApiFlags.setTradePwdNeedsCaptcha == null) {
            ApiFlags.setTradePwdNeedsCaptcha = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("settradepasswordcode");
        }
        if (ApiFlags.setTradePwdNeedsCaptcha) {
            showCodeDialog();
        } else {
            sendTradePasswordCode(null, null, null, null, null);
        }
    }

    /**
     * 设置交易密码的验证码
     * @param hintView
     * @param dialog
     * @param code
     * @param imageView
     * @param guid
     */
    private void sendTradePasswordCode(final TextView hintView, final AlertDialog dialog, String code, final ImageView imageView, String guid) {
        showLoading(null);
        // Mirrors updateTradePasswordCode step for step. It differs only in the endpoint and in
        // reading and writing setTradePwdNeedsCaptcha.
        http.setTradePasswordCode("4", guid, code, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase o, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (o.getCode() == 0) {
                            if (ApiFlags.setTradePwdNeedsCaptcha) {
                                dialog.dismiss();
                            }
                            showToast("发送成功");
                        //获取验证码倒计时
                        startCountDown(getCodeView);
                        countDownTimer.start();

                        } else if (o.getCode() == 10110) {//需要图形验证码
                            ApiFlags.setTradePwdNeedsCaptcha = true;
                            showCodeDialog();
                        } else {
                            if (ApiFlags.setTradePwdNeedsCaptcha) {
                                CaptchaHelper.loadCaptcha(imageView, guid);
                                hintView.setText(o.getMsg());
                            } else {
                                showToast(o.getMsg());
                            }
                        }
                        break;

                    default:
                        if (ApiFlags.setTradePwdNeedsCaptcha) {
                            CaptchaHelper.loadCaptcha(imageView, guid);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * Set mode sends only the SMS code. On code 0 the mode and the body's GUID go to the second
     * screen and this screen closes, so Back from the next step does not return here.
     */
    private final void verifySetPassword() {
        showLoading(null);
        http.setTradePwdVerify(getTextOf(smsCodeInput), new ResultCallback<UserSetTradePasswordVerifyEntry>() {
            @Override
            public void onResult(final UserSetTradePasswordVerifyEntry result,RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {

                    case OK:
                        if (0==result.getCode()) {
                            // The second screen reads mode from extra "0" and the GUID from extra
                            // "1", so this array must keep mode first.
                            openActivity(NewPayPwdSecondActivity.class, new Object[]{mode  ,result.getBody().getGUID() });
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * Update mode also sends the ID card number from the field that is shown only for mode 100.
     * Replies are handled exactly as in verifySetPassword.
     */
    private final void verifyUpdatePassword() {
        showLoading(null);
        http.updateTradePwdVerify(getTextOf(cardIdInput),getTextOf(smsCodeInput),new ResultCallback<UserSetTradePasswordVerifyEntry>() {
            @Override
            public void onResult(final UserSetTradePasswordVerifyEntry result,RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {

                    case OK:
                        if (0==result.getCode()) {
                            openActivity(NewPayPwdSecondActivity.class, new Object[]{mode  ,result.getBody().getGUID() });
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    @Event(R.id.btn)
    private void nextClick(View view) {
        // No local check of the inputs is made; the server's reply decides whether the flow moves
        // on.
        if (mode==100) {
            verifyUpdatePassword();
        } else if (mode==200) {
            verifySetPassword();
        }

    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // A missing extra yields -1, which leaves the title unset.
        mode = getIntent().getIntExtra("0", -1);

        if (mode==100) {
            titleView.setText("修改交易密码");
            // Only the update flow shows the ID card field and focuses it first. The set flow
            // focuses the SMS code input instead.
            VISIBLE(cardIdLayout);
            showKeyboard(cardIdInput);
        } else if (mode==200) {
            titleView.setText("设置交易密码");
            showKeyboard(smsCodeInput);
        }

    }

    /**
     * Nothing is loaded up front; all requests start from button taps.
     */
    @Override
    protected void initData() {

    }

}
