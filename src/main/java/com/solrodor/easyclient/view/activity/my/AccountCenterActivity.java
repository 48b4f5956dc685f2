/*
 * Shows the signed-in user's account settings and turns taps on them into navigation, server
 * requests and local setting changes. refreshView reads the cached user record and flags in
 * App.settings and redraws the rows; it runs on every onResume and again after a successful unbind
 * cancellation. The two switches and their handlers keep gesture lock and fingerprint login from
 * both staying on. Calls to resetGesture, cancelUnbindCard, applyUnbindCard and logout show a
 * loading indicator and handle the reply in a callback. Each success updates App.settings first
 * and then the view, so the next refreshView draws the same state.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.activity.more.AboutUsActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.FingerprintDialogFragment;
import com.solrodor.easyclient.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Every field marked with a view annotation is filled from this layout's view ids before initView
 * runs.
 */
@ContentView(R.layout.activity_account_center)
public class AccountCenterActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.paypwd_tv)
    private TextView payPwdTv;
    @ViewInject(R.id.phone_tv)
    private TextView phoneTv;
    @ViewInject(R.id.realname_tv)
    private TextView realNameTv;
    @ViewInject(R.id.endbankcard_tv)
    private TextView endBankCardTv;

    /**
     * Checked mirrors a gesture setting of 1 in the cached user record; the click handler and
     * resetGesture also set it directly.
     */
    @ViewInject(R.id.openlock_sw)
    public Switch lockSwitch;

    /**
     * Checked mirrors the stored finger flag being the string "1".
     */
    @ViewInject(R.id.openfinger_sw)
    public Switch fingerSwitch;

    @ViewInject(R.id.updlock_ll)
    private LinearLayout updLockLayout;
    @ViewInject(R.id.updlock_line)
    private View updLockLine;
    @ViewInject(R.id.openfinger_ll)
    private LinearLayout openFingerLayout;
    @ViewInject(R.id.endbankcard_ll)
    private LinearLayout endBankCardLayout;

    @ViewInject(R.id.bank_iv)
    private ImageView bankIcon;

    @ViewInject(R.id.blue_tv)
    private TextView blueTv;
    @ViewInject(R.id.red_tv)
    private TextView redTv;
    @ViewInject(R.id.bindcard_tv)
    private TextView bindCardTv;

    @ViewInject(R.id.aboutus_red)
    private ImageView aboutUsRed;
    @ViewInject(R.id.aboutus_in)
    private ImageView aboutUsIn;

    /**
     * The fingerprint row is shown only on API 23 or higher, where FingerprintManager exists, and
     * only if the service is present and reports hardware. In every other case the row stays
     * hidden.
     */
    @Override
    protected void initView() {
        titleTv.setText("账户设置");
        setSupportActionBar(toolbar);
        // Html.fromHtml turns the font tag into a coloured span, so only the bracketed link text
        // is drawn in blue.
        bindCardTv.setText(Html.fromHtml("未认证" + "(<font color=\"#1e85e2\">点击绑卡认证</font>)"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(
                    Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                GONE(openFingerLayout);
            } else {
                VISIBLE(openFingerLayout);
            }
        } else {
            GONE(openFingerLayout);
        }
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.aboutus_ll)
    private void aboutUSClick(View view) {
        openActivity(AboutUsActivity.class);
    }

    @Event(R.id.back_btn)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.bindcard_ll)
    private void cardManageClick(View view) {
        // If a card is already bound, tapping this row does nothing.
        if (!App.settings.getUserInfo().isBindedCard()) {
            openActivity(BindCardActivity.class);
        }
    }

    /**
     * Rebuilds every row from App.settings on each call, so it can be run as often as needed.
     * Gesture rows, unbind labels and switch states are all derived here.
     */
    final void refreshView() {
        if (App.settings.getFinger().equals("1")) {
            fingerSwitch.setChecked(true);
        } else {
            fingerSwitch.setChecked(false);
        }

        phoneTv.setText(App.settings.getUserInfo().getPhone());

        if (App.settings.getUserInfo().isHasTradePassword()) {
            payPwdTv.setText("修改交易密码");
        } else {
            payPwdTv.setText("设置交易密码");
        }

        // With no bound card, the card row and the real-name line are hidden and only the bind
        // prompt shows. With a card bound, this is reversed.
        if (!App.settings.getUserInfo().isBindedCard()) {
            GONE(endBankCardLayout);
            VISIBLE(bindCardTv);
            GONE(realNameTv);
        } else {
            bankIcon.setImageResource(CommonUtil.getBankIcon(App.settings.getUserInfo().getBankName()));
            endBankCardTv.setText("(" + App.settings.getUserInfo().getEndBankCard() + ")");
            realNameTv.setText(
                    App.settings.getUserInfo().getRealName() + "(" + App.settings.getUserInfo().getUserIdentity() + ")");
            // An unbind state of 0 shows the blue "cancel unbind" label; a state of 1 shows only
            // the red label. Any other state leaves both labels as the previous refresh left them.
            if (App.settings.getUserInfo().isApplyUnbindCard()) {
                if (App.settings.getUserInfo().getApplyUnbindCardState() == 0) {
                    blueTv.setText("取消解绑");
                    VISIBLE(blueTv);
                    GONE(redTv);
                } else if (App.settings.getUserInfo().getApplyUnbindCardState() == 1) {
                    GONE(blueTv);
                    VISIBLE(redTv);
                }
            } else {
                blueTv.setText("解绑");
                VISIBLE(blueTv);
                GONE(redTv);
            }
            VISIBLE(endBankCardLayout);
            GONE(bindCardTv);
            VISIBLE(realNameTv);
        }

        // Only the values 1 and 0 are handled; any other value leaves the switch and the
        // change-lock row as they were.
        if (App.settings.getUserInfo().getGestureSetting() == 1) {
            lockSwitch.setChecked(true);
            VISIBLE(updLockLayout);
            VISIBLE(updLockLine);
        } else if (App.settings.getUserInfo().getGestureSetting() == 0) {
            lockSwitch.setChecked(false);
            GONE(updLockLayout);
            GONE(updLockLine);
        }
    }

    /**
     * Gets a fresh client-credentials token first and only then drops the user session. If the
     * request fails or returns null, the dialog is dismissed and the user stays signed in here.
     */
    private void logout() {
        showLoading("退出账号中...");
        http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword,
                new ResultCallback<TokenEntry>() {
                    @Override
                    public void onResult(TokenEntry result, RequestResult requestResult) {
                        dismissProgressDialog();
                        switch (requestResult) {
                            case OK:
                                if (result != null) {
                                    // 清除数据对象中的用户信息
                                    App.settings.clearUserInfo();
                                    // The old token is cleared before the new one is stored; the
                                    // reverse order would wipe the token just received.
                                    App.settings.clearToken();
                                    App.settings.setToken(result);
                                    // Resets the global AppConfig flags to the signed-out values
                                    // before closing this screen.
                                    AppConfig.enabled = true;
                                    AppConfig.status = 0;
                                    finish();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The tag "accountcenter" lets the fragment manager find this dialog instance later.
     */
    private void showFingerprintDialog() {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.show(getFragmentManager(), "accountcenter");
    }

    /**
     * On code 0, the application flag is cleared in the cached user record and saved back;
     * refreshView then shows the plain "unbind" label again. Other codes only show the server
     * message.
     */
    private void cancelUnbindCard() {
        showLoading(null);
        http.cancelApplyUnBindCard(new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (result.getCode() == 0) {
                    showToast("取消成功");
                    UserInfoResponse response = App.settings.getUserInfo();
                    response.setApplyUnbindCard(false);
                    App.settings.setUserInfo(response);
                    refreshView();
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Logs an analytics event and then asks for confirmation. Only the positive button calls
     * logout; the negative button has no listener, so it just closes the dialog.
     */
    @Event(R.id.logout_btn)
    private void logoutClick(View view) {
        MobclickAgent.onEvent(this, "Logout");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要退出账号吗？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });

        builder.setNegativeButton("否", null);
        builder.show();
    }

    /**
     * Asks the server whether an unbind request is allowed. Code 0 opens the unbind screen. Codes
     * 10434, 10435 and 10437 each show the unbind dialog with variant 1, 0 and 2. Any other code
     * shows the server message.
     */
    private void applyUnbindCard() {
        showLoading(null);
        http.canApplYunBindCard(new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (result.getCode() == 0) {
                    openActivity(UnBindCardActivity.class);
                } else if (result.getCode() == 10434) {
                    DialogHelper.showUnbindDialog(context, result.getMsg(), 1);
                } else if (result.getCode() == 10435) {
                    DialogHelper.showUnbindDialog(context, result.getMsg(), 0);
                } else if (result.getCode() == 10437) {
                    DialogHelper.showUnbindDialog(context, result.getMsg(), 2);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Runs after the switch has already toggled, so isChecked is the new state. Turning it on
     * opens LockActivity with "1" only if no gesture is set yet. Turning it off calls
     * resetGesture, which turns the switch back on if the reset fails.
     */
    @Event(R.id.openlock_sw)
    private void onStatusChangedClick(View view) {
        if (lockSwitch.isChecked()) {
            // 开启手势密码
            if (App.settings.getUserInfo().getGestureSetting() == 0) {
                openActivity(LockActivity.class, "1");
            }
        } else {
            // 关闭手势密码，调用接口重置手势密码
            resetGesture();
        }
    }

    /**
     * Turning fingerprint login on while the lock switch is on first asks for confirmation;
     * cancelling unchecks the switch again. Turning it off only stores "0" in the finger flag.
     */
    @Event(R.id.openfinger_sw)
    private void openfingerClick(View view) {
        if (fingerSwitch.isChecked()) {
            // 判断如果此时用了手势密码，打开指纹登录的时候需要给出提示
            if (lockSwitch.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("开启指纹登录，将自动关闭手势密码登录");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showFingerprintDialog();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fingerSwitch.setChecked(false);
                    }
                });
                builder.show();
            } else {
                showFingerprintDialog();
            }
        } else {
            App.settings.setFinger("0");
        }
    }

    /**
     * The card row and the blue label share this handler. A pending request in state 0 is
     * cancelled, state 1 only gets an informational dialog, and with no request the server is
     * asked whether unbinding is allowed.
     */
    @Event({ R.id.endbankcard_ll, R.id.blue_tv })
    private void unBindClick(View view) {
        if (App.settings.getUserInfo().isApplyUnbindCard()) {
            if (App.settings.getUserInfo().getApplyUnbindCardState() == 0) {
                // 取消申请解绑银行卡
                cancelUnbindCard();
            } else if (App.settings.getUserInfo().getApplyUnbindCardState() == 1) {
                // 弹框提示：已经提交申请，解绑正在处理中...
                DialogHelper.showTextDialog(context, "解绑正在处理中，不可撤销", "");
            }
        } else {
            // 检查是否可以申请解绑，可以则进入解绑页面
            applyUnbindCard();
        }
    }

    @Event(R.id.updlock_ll)
    private void updLockClick(View view) {
        openActivity(LockActivity.class, "2");
    }

    /**
     * A trade password can only be set with a bound card. The extra 100 opens the change flow and
     * 200 opens the first-time flow.
     */
    @Event(R.id.paypwd_ll)
    private void updpaypwdClick(View view) {
        // 判断是否绑定了银行卡，绑定银行卡才能设置交易密码
        if (App.settings.getUserInfo().isBindedCard()) {
            // 判断当前是否设置过密码，设置过则修改，未设置过则新设
            if (App.settings.getUserInfo().isHasTradePassword()) {
                openActivity(NewPayPwdFirstActivity.class, 100);
            } else {
                openActivity(NewPayPwdFirstActivity.class, 200);
            }
        } else {
            SimpleHUD.showErrorMessage(context, "设置交易密码请先关联银行卡");
            // Waits 2000 ms so the error HUD can be read before the bind-card screen opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(BindCardActivity.class);
                }
            }, 2000);
        }
    }

    @Event(R.id.updpwd_ll)
    private void updpwdClick(View view) {
        openActivity(UpdatePwdActivity.class);
    }

    /**
     * Public, so it can be called from outside this screen as well as from onResume and the lock
     * switch. On code 0 it saves a gesture setting of 0 and hides the change-lock row. On a
     * non-zero code or a failed request, it turns the switch back on to show that the gesture is
     * still set.
     */
    public void resetGesture() {
        showLoading(null);
        http.resetGesturePassword(new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (result.getCode() == 0) {
                            UserInfoResponse response = App.settings.getUserInfo();
                            response.setGestureSetting(0);
                            App.settings.setUserInfo(response);
                            GONE(updLockLayout);
                            GONE(updLockLine);
                            lockSwitch.setChecked(false);
                        } else {
                            showToast(result.getMsg());
                            lockSwitch.setChecked(true);
                        }
                        break;
                    default:
                        showToast(requestResult);
                        lockSwitch.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * refreshView must run first so the two switches reflect stored settings before they are
     * compared. If both are on, the gesture is reset so fingerprint login wins. The about-us badge
     * then shows the red marker when CommonUtil reports a newer version.
     */
    @Override
    protected void onResume() {
        refreshView();

        // 手势密码和指纹同时开启时，重置手势密码
        if (lockSwitch.isChecked() && fingerSwitch.isChecked()) {
            resetGesture();
        }

        if (CommonUtil.hasNewVersion(context)) {
            VISIBLE(aboutUsRed);
            GONE(aboutUsIn);
        } else {
            GONE(aboutUsRed);
            VISIBLE(aboutUsIn);
        }
        super.onResume();
    }
}
