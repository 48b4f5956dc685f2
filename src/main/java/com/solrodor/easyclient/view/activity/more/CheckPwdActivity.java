/*
 * Unlock screen with a date greeting that accepts either a drawn pattern or a fingerprint,
 * depending on the stored finger setting. Each finished pattern from Lock9View goes to
 * verifyPassword. On success that opens MainActivity, and on a wrong pattern it counts errors in
 * errorCount and logs out after the fifth. logout asks the server to reset the gesture password
 * without waiting for the reply. It then clears the stored user info and token, opens MainActivity
 * and then LoginActivity, and finishes.
 */
package com.solrodor.easyclient.view.activity.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil2;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.FingerprintDialogFragment;
import com.takwolf.android.lock9.Lock9View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_check_pwd)
public class CheckPwdActivity extends BaseActivity {

    @ViewInject(R.id.lock_9_view)
    private Lock9View lockView;
    @ViewInject(R.id.day_tv)
    private TextView dayTv;
    @ViewInject(R.id.month_tv)
    private TextView monthTv;
    @ViewInject(R.id.desc_tv)
    private TextView greetingTv;
    @ViewInject(R.id.error_tv)
    TextView errorTv;
    @ViewInject(R.id.finger_ll)
    private LinearLayout fingerLayout;

    /**
     * Count of wrong patterns, held only by this instance. A new instance starts again at 0.
     */
    int errorCount = 0;

    /**
     * 调用校验密码接口
     */
    private void verifyPassword(String psd) {
        showLoading(null);
        http.verifyGesturePassword(psd, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase responseBase) {
                if (responseBase.getCode() == 0) {
                    errorTv.setText("请绘制解锁图案");
                    errorTv.setTextColor(getResources().getColor(R.color.textColor3));
                    openActivity(MainActivity.class);
                    finish();
                } else if (responseBase.getCode() == 15005) {
                    openActivity(MainActivity.class);
                    finish();
                } else if (responseBase.getCode() == 15004) { // 密码错误
                    // The increment happens before the subtraction, so the first wrong pattern
                    // reports 4 tries left and the fifth reports 0. Example: errorCount 2 becomes
                    // 3, and the text shows 2.
                    errorTv.setText("密码错误，您还可以绘制" + (5 - ++errorCount) + "次");
                    errorTv.setTextColor(getResources().getColor(R.color.regular_status_color3));
                    // Once the count reaches 5, the dialog is shown and logout runs in the same
                    // callback.
                    if (errorCount >= 5) {
                        createProgressDialog("超过最大错误次数，请重新登陆");
                        logout();
                    }
                } else {
                    // Any other code shows the server message and leaves errorCount unchanged.
                    createProgressDialog(responseBase.getMsg());
                }
            }
        });
    }

    @Event(value = R.id.finger_btn)
    private void fingerClick(View v) {
        showFingerprintDialog();
    }

    @Event(value = R.id.forgetlock_btn)
    private void forgetLockClick(View v) {
        logout();
    }

    /**
     * 问候语
     */
    private void showDateGreeting() {
        Date d = new Date();
        // With Locale.US, "d" gives the day without padding and "MMM" the abbreviated English
        // month, for example 7 and "Mar".
        DateFormat dayFormat = new SimpleDateFormat("d", Locale.US);
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.US);
        dayTv.setText(dayFormat.format(d));
        monthTv.setText(monthFormat.format(d));

        String strHour;
        Integer nowHour;

        // HH yields 0–23 in the default time zone, which the ranges below rely on.
        DateFormat pftHour = new SimpleDateFormat("HH", Locale.US);

        strHour = pftHour.format(d);

        nowHour = Integer.parseInt(strHour);
        // The five ranges cover hours 0–23 with no gap or overlap: 5–10, 11–12, 13–17, 18–23 and
        // 0–4. Example: 12:30 gives hour 12, which selects greeting2.
        if (nowHour >= 5 && nowHour < 11) {
            greetingTv.setText(getString(R.string.greeting1));
        } else if (nowHour >= 11 && nowHour < 13) {
            greetingTv.setText(getString(R.string.greeting2));
        } else if (nowHour >= 13 && nowHour < 18) {
            greetingTv.setText(getString(R.string.greeting3));
        } else if (nowHour >= 18 && nowHour < 24) {
            greetingTv.setText(getString(R.string.greeting4));
        } else if (nowHour >= 0 && nowHour < 5) {
            greetingTv.setText(getString(R.string.greeting5));
        }
    }

    private void showFingerprintDialog() {
        FingerprintDialogFragment f = new FingerprintDialogFragment();
        f.show(getFragmentManager(), "checkpwd");
    }

    /**
     * 注销
     */
    final void logout() {
        // The reply is ignored. The local sign-out below runs at once, whatever the server
        // answers.
        http.resetGesturePassword(new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase responseBase, RequestResult result) {

            }
        });
        App.settings.clearUserInfo();
        App.settings.clearToken();
        openActivity(MainActivity.class);
        // Opened after MainActivity so that LoginActivity ends up on top, with "lock" passed to
        // it.
        openActivity(LoginActivity.class, "lock");
        finish();
    }

    @Override
    protected void initView() {
        setStatusBarColor2(android.graphics.Color.WHITE);
        setNavigationBarColor2(android.graphics.Color.WHITE);
        StatusBarUtil2.setStatusBarColor(this, StatusBarUtil2.getStatusBarColor(this));
        showSplash();
        showDateGreeting();
        updateLockState();
    }

    @Override
    protected void initData() {
        lockView.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // Every finished pattern, right or wrong, is sent to the server. No check is made
                // locally.
                verifyPassword(password);
            }
        });
    }

    /**
     * 更新指纹解锁状态
     */
    public void updateLockState() {
        // getFinger must be non-null. Only the exact value "1" selects fingerprint mode; any other
        // value shows the pattern view.
        if (App.settings.getFinger().equals("1")) { // 指纹解锁
            GONE(lockView);
            GONE(errorTv);
            VISIBLE(fingerLayout);
            // In fingerprint mode the dialog opens at once, and the finger button can reopen it
            // later.
            showFingerprintDialog();
        } else { // 手势解锁
            VISIBLE(lockView);
            VISIBLE(errorTv);
            GONE(fingerLayout);
        }
    }
}
