/*
 * Lets a user sign in with a phone number and password. initView pre-fills the phone field from
 * saved settings or the launch extra, and notes whether the screen was opened in lock mode.
 * loginClick checks both fields, then either calls doLogin directly or first opens the check
 * dialog through startFingerprintLogin, whose callback passes its code and id into doLogin. On
 * success the token is stored, the phone is saved if remember is ticked, and fetchUserInfo loads
 * the profile before the screen closes. The back button and the back key both go through
 * leaveLogin, which acts differently in lock mode.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil2;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.phone_et)
    private EditText phoneEt;
    @ViewInject(R.id.password_et)
    private EditText passwordEt;
    @ViewInject(R.id.remember_cb)
    private CheckBox rememberCb;

    /**
     * Raw value of the "0" intent extra: either the marker "lock" or a phone number to pre-fill.
     */
    private String extraValue;  // 启动时传入的参数
    /**
     * Set only when extraValue equals "lock". leaveLogin uses it to choose between closing just
     * this screen and unwinding the whole stack.
     */
    private boolean lockMode = false;


    @Override
    protected void initView() {

        setStatusBarColor2(0xfff2f2f2);
        setNavigationBarColor2(0xfff2f2f2);
        StatusBarUtil2.setStatusBarMode(this, StatusBarUtil2.getStatusBarMode(this));
        toolbar.setBackgroundResource(R.color.gray0);
        setSupportActionBar(toolbar);
        // 填充已保存的手机号
        if (App.settings.getUserName() != null)
            phoneEt.setText(App.settings.getUserName());

        // A phone number passed at launch overrides the saved one filled in above; the lock marker
        // leaves the field as it was.
        extraValue  = getIntent().getStringExtra("0");
        if(extraValue != null) {
            if(extraValue.equals("lock")){
                //表明是从手势密码验证过来重新登陆的
                    lockMode = true;
            }
            else {
                // 传入的是手机号
                phoneEt.setText(extraValue);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 登录按钮点击，一系列事件从这里开始
     * @param view
     */
    @Event(R.id.login_bt)
    private void loginClick(View view) {
        MobclickAgent.onEvent(this, "Login");

        // Reset errors.
        phoneEt.setError(null);
        passwordEt.setError(null);

        // Both fields are checked even when the phone fails, so both can show errors at once.
        // focusView ends on the last failing field, so the password field gets focus when both
        // fail.
        boolean cancel = false;
        View focusView = null;

        // Check if the user entered a phone.
        if (isAnyEmpty(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.isneed));
            focusView = phoneEt;
            cancel = true;
        } else if (!CommonUtil.isValidPhone(getTextOf(phoneEt))) {
            phoneEt.setError(getResources().getString(R.string.nophone));
            focusView = phoneEt;
            cancel = true;
        }

        // Check if the user entered a password.
        if (isAnyEmpty(getTextOf(passwordEt))) {
            passwordEt.setError(getResources().getString(R.string.isneed));
            focusView = passwordEt;
            cancel = true;
        } else if (getTextOf(passwordEt).length() < 6) {
            passwordEt.setError(getResources().getString(R.string.pwdisshort));
            focusView = passwordEt;
            cancel = true;
        }

        if (cancel) {
            // There was an error;
            focusView.requestFocus();
        } else {
            // needCaptcha is shared static state and is worked out only while it is still null: it
            // becomes true only when the action list contains "token". After that it keeps its
            // value, though doLogin can also switch it on.
            if(ApiFlags.needCaptcha == null) //尚未确定时，根据类型列表判断是否需要验证
                ApiFlags.needCaptcha = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("token");
            if(ApiFlags.needCaptcha)
                //显示人机检测
                startFingerprintLogin();
            else {
                // All nulls mean no check dialog, so the request goes out with no code or id.
                doLogin(null, null, null, null, null);
            }
        }
    }

    /**
     * 登录，需要验证码时由验证对话框传入参数，不需要时全部为null
     * @param context
     * @param ad
     * @param code
     * @param captcha_img
     * @param capChaId
     */
    private void doLogin(final TextView context, final AlertDialog ad, String code, final ImageView captcha_img, final String capChaId){
        // On success the loading indicator stays up until fetchUserInfo finishes. Every other
        // branch below dismisses it.
        showLoading("\u6b63\u5728\u767b\u5f55...");
        http.goLogin(AppConfig.apiCredentials, getTextOf(phoneEt), getTextOf(passwordEt), capChaId, code, new ResultCallback<TokenEntry>() {
            @Override
            public void onResult(TokenEntry entry, RequestResult status) {
                switch (status) {
                    case OK:
                        MobclickAgent.onProfileSignIn(getTextOf(phoneEt));
                        if(ApiFlags.needCaptcha)
                            ad.dismiss();
                        // The token is marked with setIs_really(true) before it replaces the
                        // stored token.
                        entry.setIs_really(true);
                        App.settings.setToken(entry);
                        if (rememberCb.isChecked()) {
                            App.settings.setUserName(getTextOf(phoneEt));
                        }
                        fetchUserInfo();    // 登录成功后，获取用户信息
                        break;

                    case ISREGISTERROR:
                        dismissProgressDialog();
                        showToast(status);
                        // The typed phone goes to the registration screen as its extra argument.
                        openActivity(RegistActivity.class, getTextOf(phoneEt));  // 跳转到注册界面
                        break;
                    case OPENGUID:
                        //需要进行人机识别
                        dismissProgressDialog();
                        // Setting the shared flag makes later taps in loginClick go straight to
                        // the dialog, and makes the default branch reload the picture on failure.
                        ApiFlags.needCaptcha = true;
                        startFingerprintLogin();
                        break;
                    default:
                        dismissProgressDialog();
                        if(ApiFlags.needCaptcha) {//因为可能是验证码登陆错误
                            // When a check is in force, a failed attempt reloads the picture for
                            // the same id, so the next try uses a fresh image.
                            CaptchaHelper.loadCaptcha(captcha_img, capChaId);
                        }
                        showToast(status);
                        break;
                }
            }
        });
    }

    /**
     * 开启人机识别对话框
     */
    private void startFingerprintLogin(){
        // The callback hands back the dialog and its widgets, so doLogin can dismiss it on success
        // or reload its picture on failure.
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(final TextView context, final AlertDialog ad, String code, final ImageView captcha_img, String capChaId) {
                //获取了code后，开始登陆
                doLogin(context, ad, code, captcha_img, capChaId);
            }
        });
    }

    /**
     * 忘记密码按钮点击
     * @param view
     */
    @Event(R.id.forgetpwd_tv)
    private void forgetpwdClick(View view) {
        openActivity(ForgetPwdActivity.class);
    }

    /**
     * 注册按钮点击
     * @param view
     */
    @Event(R.id.register_tv)
    private void registClick(View view) {
        openActivity(RegistActivity.class);
    }

    /**
     * 明文密码选择框改变点击
     * @param compoundButton
     * @param checked
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.pwdshow_cb)
    private void pwdChangedClick(CompoundButton compoundButton, boolean checked) {
        // HideReturnsTransformationMethod shows the text plainly; PasswordTransformationMethod
        // masks it.
        if (checked) {
            // 明文
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 密文
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 返回按钮点击
     * @param view
     */
    @Event(R.id.back_iv)
    private void backClick(View view) {
        leaveLogin();
    }

    /**
     * 离开登录页
     * leaveLogin与返回键onKeyDown结合使用，来判断是否是锁屏过来的
     */
    private void leaveLogin(){
        // In lock mode only this screen closes, returning to whatever opened it. Otherwise the
        // shared AppConfig flags are reset and every activity but the first on the stack is
        // finished.
        if(this.lockMode){
            // 是从锁屏过来的
            finish();
        }
        else{
            AppConfig.enabled = true;
            AppConfig.status = 0;
            ActivityStack.finishAllExceptFirst();
        }
    }

    /**
     * 按键监听
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {     // 返回键
            leaveLogin();
            // Returning true consumes the back key, so the default finish does not run on top of
            // leaveLogin.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 登录成功后，获取用户信息
     */
    private void fetchUserInfo() {
        http.getUserInfo(new ResultCallback<UserInfoEntry>() {
            @Override
            public void onResult(UserInfoEntry entry, RequestResult status) {
                // The indicator left up by doLogin is dismissed here for every outcome.
                dismissProgressDialog();
                switch (status) {
                    case OK:
                        // A transport-level OK can still carry a non-zero code. In that case the
                        // server message is shown and the screen stays open, although the token
                        // was already saved.
                        if (entry.getCode() == 0) {
                            App.settings.setUserInfo(entry.getBody());
                            showToast("\u767b\u5f55\u6210\u529f");
                            finish();
                        } else {
                            showToast(entry.getMsg());
                        }
                        break;
                    default:
                        showToast(status);
                        break;
                }
            }
        });
    }
}
