/*
 * Account settings screen that toggles gesture-lock and fingerprint login and links to password
 * change, about, depository and logout. initView hides the fingerprint row when the API level or
 * the hardware cannot support it. onResume syncs both switches from App.settings and turns the
 * gesture lock off on the server when both are on. Switch taps change the matching setting;
 * turning the gesture lock off goes through resetGesturePassword, which updates the cached user
 * info only after the server confirms. Logout swaps the stored token for a guest token from
 * getGrantToken.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.AboutUsActivity;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.FingerprintDialogFragment;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_account_center)
public class NewAccountCenterActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleText;
    @ViewInject(R.id.openlock_sw)
    public Switch openLockSwitch;
    @ViewInject(R.id.updlock_ll)
    private LinearLayout updLockLayout;
    @ViewInject(R.id.updlock_line)
    private View updLockLine;
    @ViewInject(R.id.openfinger_sw)
    public Switch openFingerSwitch;
    @ViewInject(R.id.openfinger_ll)
    private LinearLayout openFingerLayout;
    @ViewInject(R.id.aboutus_red)
    private ImageView aboutUsRed;
    @ViewInject(R.id.aboutus_in)
    private ImageView aboutUsIn;

    @Override
    protected void initView() {
        titleText.setText("\u8d26\u6237\u8bbe\u7f6e");
        setSupportActionBar(toolbar);
        //指纹 API 需要 Android 6.0 及以上
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            // A null service or no detected sensor hides the row. Enrolled fingerprints are not
            // checked here.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()){
                // 当前设备不支持指纹检测
                GONE(openFingerLayout);
            }
            else{
                VISIBLE(openFingerLayout);
            }
        }
        else{
            GONE(openFingerLayout);
        }
    }

    @Override
    protected void initData() {
    }

    @Event(R.id.updpwd_ll)
    private void updpwdClick(View view) {
        openActivity(UpdatePwdActivity.class);
    }

    /**
     * 开启指纹登录吗
     * @param view
     */
    @Event(R.id.openfinger_sw)
    private void openfingerClick(View view) {
        // The switch has already toggled when the click arrives, so isChecked gives the new state.
        if(openFingerSwitch.isChecked()) {
            // With the gesture lock on, the user must confirm first. Cancelling turns the switch
            // back off, and no setting is written.
            if(openLockSwitch.isChecked()) {
                //如果当前设置了锁屏手势密码，提醒用户指纹登录会关闭手势验证
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("\u6e29\u99a8\u63d0\u793a");
                builder.setMessage("\u5f00\u542f\u6307\u7eb9\u767b\u5f55\uff0c\u5c06\u81ea\u52a8\u5173\u95ed\u624b\u52bf\u5bc6\u7801\u767b\u5f55");
                builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //跳出指纹验证弹窗，提示用户操作
                        showFingerprintDialog();
                    }
                });
                builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openFingerSwitch.setChecked(false);
                    }
                });
                builder.show();
            }
            else{
                showFingerprintDialog();
            }
        }
        else{
            // Turning the switch off only clears the local flag; no server call is made.
            App.settings.setFinger("0");
        }
    }

    /**
     * 跳出指纹验证弹窗，提示用户操作
     */
    private void showFingerprintDialog(){
        // This screen writes no setting when fingerprint is turned on; refreshGestureViews later
        // shows whatever getFinger() holds.
        FingerprintDialogFragment mFragment = new FingerprintDialogFragment();
        //弹出指纹框
        mFragment.show(getFragmentManager(), "newaccountcenter");
    }

    @Event(R.id.openlock_sw)
    private void onStatusChangedClick(View view) {
        // Turning the switch on when no gesture is set opens LockActivity with "1". If a gesture
        // already exists, nothing else happens here.
        if (openLockSwitch.isChecked()) {
            // 开启
            if(App.settings.getUserInfo().getGestureSetting() == 0)
                //尚未设置手势密码时，去设置
                openActivity(LockActivity.class, "1");
        }
        else {
            // 关闭
            resetGesturePassword();
        }
    }

    public void resetGesturePassword() {
        // Shown with no text; dismissed for every result below.
        showLoading(null);
        http.resetGesturePassword(new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase entry, RequestResult status) {
                dismissProgressDialog();
                switch (status) {
                    case OK:
                        // Only a zero code counts as success: the cached user info is changed and
                        // saved back, the edit rows are hidden and the switch stays off. Any
                        // failure turns the switch back on, because the tap had already turned it
                        // off.
                        if(entry.getCode() == 0) {
                            //更新本地保存的用户信息
                            UserInfoResponse userInfoResponse = App.settings.getUserInfo();
                            userInfoResponse.setGestureSetting(0);
                            App.settings.setUserInfo(userInfoResponse);
                            GONE(updLockLayout);
                            GONE(updLockLine);
                            openLockSwitch.setChecked(false);
                        }
                        else{
                            showToast(entry.getMsg());
                            openLockSwitch.setChecked(true);
                        }
                        break;
                    default:
                        showToast(status);
                        openLockSwitch.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * 修改手势密码按钮点击
     * @param view
     */
    @Event(R.id.updlock_ll)
    private void updLockClick(View view) {
        openActivity(LockActivity.class, "2");
    }

    @Event(R.id.aboutus_ll)
    private void aboutUSClick(View view) {
        openActivity(AboutUsActivity.class);
    }

    @Event(R.id.depository_ll)
    private void depositoryClick(View view) {
        // A state of 1 leads to the activation dialog; any other value opens BankCustodyActivity.
        if ( App.settings.getUserInfo().getDepositoryAccountState() == 1)
            // 还没开通存管
            openActivity(DialogActivationActivity.class);
        else {
            // 已开通
            openActivity(BankCustodyActivity.class);
        }
    }

    /**
     * 刷新手势密码和指纹登录相关的View
     */
    private void refreshGestureViews(){
        // 根据情况来判断开关情况
        if(App.settings.getFinger().equals("1")) {
            //当前用户设置了指纹登录
            openFingerSwitch.setChecked(true);
        }
        else{
            // Any value other than "1" shows fingerprint as off.
            openFingerSwitch.setChecked(false);
        }
        // A gesture setting other than 0 or 1 leaves the lock switch and the edit rows as they
        // were.
        if (App.settings.getUserInfo().getGestureSetting() == 1) {
            //当前用户设置了锁屏手势
            openLockSwitch.setChecked(true);
            VISIBLE(updLockLayout);
            VISIBLE(updLockLine);
        }
        else if(App.settings.getUserInfo().getGestureSetting() == 0){
            openLockSwitch.setChecked(false);
            GONE(updLockLayout);
            GONE(updLockLine);
        }
    }

    @Event(R.id.logout_bt)
    private void logoutClick(View view) {
        MobclickAgent.onEvent(this, "Logout");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u6e29\u99a8\u63d0\u793a");
        builder.setMessage("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u8d26\u53f7\u5417\uff1f");
        builder.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //退出
                logout();
            }
        });
        // A null listener just closes the dialog.
        builder.setNegativeButton("\u5426", null);
        builder.show();
    }

    @Event(R.id.back_iv)
    private void backClick(View view) {
        finish();
    }

    /**
     * 退出用户，换回游客模式的Token
     */
    private void logout() {
        showLoading("\u9000\u51fa\u8d26\u53f7\u4e2d...");
        // Requests a client_credentials grant using only the app's own credentials, not the
        // user's.
        http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword, new ResultCallback<TokenEntry>() {
            @Override
            public void onResult(TokenEntry entry, RequestResult status) {
                dismissProgressDialog();
                switch (status) {
                    case OK:
                        // A null entry or a non-OK status leaves the user logged in and the screen
                        // open; only the indicator is dismissed.
                        if(entry != null) {
                            // Both are cleared before the new token is stored, so no user info
                            // remains alongside the guest token.
                            App.settings.clearUserInfo();
                            App.settings.clearToken();
                            // 然后存token，这个Token只是游客模式的Token
                            App.settings.setToken(entry);
                            // Same flag reset as LoginActivity.leaveLogin uses when leaving the
                            // login screen.
                            AppConfig.enabled = true;
                            AppConfig.status = 0;
                            finish();   // 直接关闭
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // 根据情况来判断开关情况
        refreshGestureViews();
        // Fingerprint and gesture lock are kept exclusive: if both read as on after the refresh,
        // the gesture lock is reset on the server.
        if(openLockSwitch.isChecked() && openFingerSwitch.isChecked())
            //指纹登录与手势密码同时开启时，关闭手势密码
            resetGesturePassword();
        // A new version shows the red marker in place of the normal icon on the about row.
        if(CommonUtil.hasNewVersion(context)) {
            VISIBLE(aboutUsRed);
            GONE(aboutUsIn);
        }
        else {
            GONE(aboutUsRed);
            VISIBLE(aboutUsIn);
        }
        super.onResume();
    }
}
