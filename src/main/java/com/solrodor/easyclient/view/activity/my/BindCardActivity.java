/*
 * Collects a user's real name, identity number, bank card number, phone and SMS code, validates
 * them, and submits a bank card binding. Getting the SMS code may first go through an image
 * captcha dialog. That is controlled by the shared ApiFlags.captchaEnabled flag, which is computed
 * on first use and can be switched on by a server response. After a successful bind, the user info
 * is fetched again and stored in App.settings before BindSuccActivity opens and this screen
 * closes. The bind button is enabled only while the agreement checkbox is checked.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.BindCardEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.BindCardResponse;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.IntervalAddTagEditText;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 银行卡绑定页面
 */

@ContentView(R.layout.activity_bind_card)
public class BindCardActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.getcode)
    private TextView getCodeTv;             //获取验证码按钮

    @ViewInject(R.id.bank_tv)
    private TextView bankTv;                //银行
    @ViewInject(R.id.realname_et)
    private EditText realNameEt;            //真实姓名
    @ViewInject(R.id.useridentity_et)
    private EditText userIdentityEt;        //身份证号码
    @ViewInject(R.id.cardno_et)
    private IntervalAddTagEditText cardNoEt;         //银行卡号
    @ViewInject(R.id.phone_et)
    private EditText phoneEt;               //手机号
    @ViewInject(R.id.smscode_et)
    private EditText smsCodeEt;             //短信验证码
    @ViewInject(R.id.bind_bt)
    private Button bindBt;                  //绑定

    /**
     * The bank picker is anchored to bank_iv and filled from menu_bank in initView. initData
     * attaches its click listener, so initView must run first.
     */
    private PopupMenu bankPopupMenu;
    private Menu bankMenu;

    private Intent intent;
    /**
     * Read from extra "0" in initView, defaults to -1 when that extra is absent, and is forwarded
     * to BindSuccActivity after a successful bind.
     */
    private int bindType;

    @Event(R.id.back_iv)
    private void backClick(View v) {
        //返回
        finish();
    }

    @Event(R.id.bank_rl)
    private void bankClick(View v) {
        //选择银行卡
        bankPopupMenu.show();
    }

    @Event(R.id.bank_limit_tv)
    private void bankLimitClick(View v) {
        //银行限额
        openActivity(Html5Activity.class, new Object[]{"银行限额", AppConfig.bankLimitUrl});
    }

    @Event(R.id.bind_bt)
    private void bindClick(View v) {
        //绑定
        realNameEt.setError(null);
        userIdentityEt.setError(null);
        cardNoEt.setError(null);
        phoneEt.setError(null);
        smsCodeEt.setError(null);

        boolean cancel = false;
        View focusView = null;
        // Every field is checked even after one fails, so all errors appear at once. focusView is
        // overwritten on each failure, so focus lands on the last failing field in this order.
        // Example: with an empty name and an invalid phone, both fields show errors and the phone
        // field gets focus.
        if (isAnyEmpty(getTextOf(realNameEt))) {
            realNameEt.setError(getResources().getString(R.string.isneed));
            focusView = realNameEt;
            cancel = true;
        }
        if (isAnyEmpty(getTextOf(userIdentityEt))) {
            userIdentityEt.setError(getResources().getString(R.string.isneed));
            focusView = userIdentityEt;
            cancel = true;
        }
        if (isAnyEmpty(getTextOf(cardNoEt))) {
            cardNoEt.setError(getResources().getString(R.string.isneed));
            focusView = cardNoEt;
            cancel = true;
        }
        // The phone format check runs only when the field is not empty, so an empty phone shows
        // the required message rather than the format one.
        if (isAnyEmpty(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.isneed));
            focusView = phoneEt;
            cancel = true;
        } else if (!CommonUtil.isValidPhone(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.nophone));
            focusView = phoneEt;
            cancel = true;
        }
        if (isAnyEmpty(getTextOf(smsCodeEt))) {
            smsCodeEt.setError(getResources().getString(R.string.isneed));
            focusView = smsCodeEt;
            cancel = true;
        }

        if (cancel) {
            // focusView is set whenever cancel becomes true, so this never dereferences null.
            focusView.requestFocus();
        } else {
            showLoading(null);
            http.bindCard(cardNoEt.toString(), getTextOf(userIdentityEt), getTextOf(realNameEt), getTextOf(phoneEt), getTextOf(smsCodeEt), new ResultCallback<BindCardEntry>() {
                @Override
                public void onResult(BindCardEntry result, RequestResult requestResult) {
                    // The progress indicator shown above is dismissed before the result is
                    // inspected, whatever the outcome.
                    dismissProgressDialog();
                    switch (requestResult) {
                        case OK:
                            // Transport success (OK) and business success (code 0) are checked
                            // separately. Any other RequestResult is shown as a toast.
                            if (result.getCode() == 0) {
                                onBindSuccess(result.getBody());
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
    }

    @Event(R.id.getcode)
    private void getCodeClick(View v) {
        //获取验证码
        phoneEt.setError(null);
        boolean cancel = false;
        View focusView = null;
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
            // captchaEnabled is a shared nullable flag. On first use it becomes true only when the
            // server's action list contains "bindcard", and later calls reuse the stored value.
            if (ApiFlags.captchaEnabled == null) {
                ApiFlags.captchaEnabled = Arrays.asList(ApiFlags.checkPicCodeActionList)
                        .contains("bindcard");
            }
            if (ApiFlags.captchaEnabled) {
                showSmsDialog();
            } else {
                // Without a captcha there is no dialog, so all dialog arguments are null.
                // requestBindSmsCode touches them only when captchaEnabled is true.
                requestBindSmsCode(null, null, null, null, null);
            }
        }
    }

    /**
     * Sends the SMS code request for the phone in phoneEt. The dialog views are used only while
     * captchaEnabled is true. The dialog is dismissed on success; on failure the captcha image is
     * reloaded and the server message is shown in tvs.
     */
    private void requestBindSmsCode(final TextView tvs, final AlertDialog ads, final String
            safecode, final ImageView ivs, final String captcha) {
        showLoading(null);
        http.bindCardCode(getTextOf(phoneEt), captcha, safecode, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (result.getCode() == 0) {
                            if (ApiFlags.captchaEnabled) {
                                ads.dismiss();
                            }
                            showToast("发送成功");
                            // The countdown is bound to the get-code button and starts only after
                            // the server confirms the send.
                            startCountDown(getCodeTv);
                            countDownTimer.start();
                        } else if (result.getCode() == 10110) {
                            ApiFlags.captchaEnabled = true;
                            showSmsDialog();
                        } else {
                            if (ApiFlags.captchaEnabled) {
                                // A rejected request reloads the captcha image and shows the
                                // reason inside the dialog instead of as a toast.
                                CaptchaHelper.loadCaptcha(ivs, captcha);
                                tvs.setText(result.getMsg());
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                        break;
                    default:
                        if (ApiFlags.captchaEnabled) {
                            CaptchaHelper.loadCaptcha(ivs, captcha);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * Opens the captcha dialog from CaptchaHelper. Once the user passes it, its callback supplies
     * the dialog views and codes that requestBindSmsCode needs.
     */
    private void showSmsDialog() {
        CaptchaHelper.showGuidDialog(context,
                new CaptchaHelper.GuidVerifiedCallback() {

                    @Override
                    public void onVerified(TextView tvs, AlertDialog ads,
                                           String safecode, ImageView ivs, String captcha) {
                        requestBindSmsCode(tvs, ads, safecode, ivs, captcha);
                    }
                });
    }

    /**
     * Keeps the bind button enabled exactly while the agreement checkbox is checked.
     */
    @Event(value = R.id.readmd, type = CompoundButton.OnCheckedChangeListener.class)
    private void onStatusChangedClick(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //状态为已选中
            bindBt.setEnabled(true);
        } else {
            //状态为为选中
            bindBt.setEnabled(false);
        }
    }

    @Event(R.id.protocol_tv)
    private void protocolClick(View v) {
        //收益权转让和服务协议
        openActivity(Html5Activity.class, new Object[]{"收益权转让和服务协议", AppConfig.buyAgreementUrl});
    }

    /**
     * 绑卡成功 逻辑
     */
    private void onBindSuccess(final BindCardResponse response) {
        // The user info is fetched and saved in App.settings before BindSuccActivity opens,
        // because that screen reads the name, identity and bank details from there. On any failure
        // a toast is shown and this screen stays open.
        showLoading("刷新用户数据中...");
        http.getUserInfo(new ResultCallback<UserInfoEntry>() {
            @Override
            public void onResult(UserInfoEntry result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (result.getCode() == 0) {
                            //更新UserSession 中的user info
                            App.settings.setUserInfo(result.getBody());

                            // BindSuccActivity expects the bind response under extra "0" and the
                            // bind type under "1". Calling finish() afterwards closes this form so
                            // it does not stay under the success screen.
                            openActivity(BindSuccActivity.class, new Object[]{response, bindType});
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

    @Override
    protected void initView() {
        titleTv.setText("绑定银行卡");
        setSupportActionBar(toolbar);

        bankPopupMenu = new PopupMenu(this, findViewById(R.id.bank_iv));
        bankMenu = bankPopupMenu.getMenu();
        getMenuInflater().inflate(R.menu.menu_bank, bankMenu);

        intent = getIntent();
        bindType = intent.getIntExtra("0", -1);

    }

    @Override
    protected void initData() {
        bankPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Picking a bank only changes the label text and colour. Returning false reports
                // the click as not handled by this listener.
                bankTv.setText(item.getTitle());
                bankTv.setTextColor(0xFF757575);

                return false;
            }
        });
    }
}
