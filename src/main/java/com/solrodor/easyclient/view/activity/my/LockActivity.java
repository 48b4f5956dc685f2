/*
 * Runs the gesture-lock screen in one of four modes, chosen by an intent extra: "0" unlocks the
 * app, "1" and "4" set a new gesture, and "2" changes the gesture after checking the old one. Each
 * finished drawing reaches the Lock9View callback, which branches on mode and on firstGesture and
 * oldGestureVerified to build a draw-twice confirmation. Server calls verify, enable, update or
 * reset the gesture. Enabling or updating also marks the gesture as set in the stored user info
 * and closes the screen. Five failed unlock attempts reset the gesture and log the user out.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil2;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.takwolf.android.lock9.Lock9View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 手势锁屏界面
 */
@ContentView(R.layout.activity_lock)
public class LockActivity extends BaseActivity {

    @ViewInject(R.id.lock_9_view)
    private com.takwolf.android.lock9.Lock9View gestureView;

    @ViewInject(R.id.title_tv)
    TextView titleTv;

    @ViewInject(R.id.error_tv)
    TextView errorTv;

    @ViewInject(R.id.forget_tv)
    private TextView forgetTv;

    @ViewInject(R.id.phone_tv)
    private TextView phoneTv;

    /**
     * Selects the flow. A value other than "0", "1", "2" or "4" leaves the default title, and
     * drawings then do nothing.
     */
    private String mode;
    /**
     * Counts failed unlock attempts in mode "0". It only goes up; reaching 5 triggers
     * resetAndLogout.
     */
    int errorCount = 0;
    /**
     * The first drawing of a new gesture, waiting for a matching second drawing. It is cleared on
     * a mismatch, so the next drawing starts over.
     */
    private String firstGesture = null;
    /**
     * Used in mode "2". It is set once the server accepts the old gesture; until then each drawing
     * is checked as the old gesture.
     */
    boolean oldGestureVerified = false;

    @Override
    protected void initView() {

        setStatusBarColor2(-855310);
        setNavigationBarColor2(-855310);
        StatusBarUtil2.applyStatusBarStyle(this, StatusBarUtil2.getStatusBarStyle(this));

        // The extra is read under the key "0"; the value stored there, not the key, selects the
        // branch below.
        mode = getIntent().getStringExtra("0");
        if ("0".equals(mode)) {
            // Only unlock mode shows the splash and the forget link, which in this mode logs the
            // user out.
            showSplash();
            titleTv.setText("手势密码登录");
            forgetTv.setText("忘记手势");
            VISIBLE(forgetTv);
        } else if ("1".equals(mode)) {
            titleTv.setText("绘制手势密码");
        } else if ("2".equals(mode)) {
            titleTv.setText("验证旧手势");
        } else if ("4".equals(mode)) {
            titleTv.setText("绘制手势密码");
            forgetTv.setText("跳过,稍后再试");
            VISIBLE(forgetTv);
        }
        // The phone number is shown only when stored user info exists.
        if (App.settings.getUserInfo() != null) {
            phoneTv.setText(App.settings.getUserInfo().getPhone());
        }
    }

    @Override
    protected void initData() {
        gestureView.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String gesture) {
                if ("0".equals(mode)) {
                    verifyGesture(gesture, 0);
                } else if ("1".equals(mode) || "4".equals(mode)) {
                    // Example: draw A, and it is stored with a prompt to draw again. Draw A again,
                    // and enableGesture(A) runs. Draw B instead, and a toast shows, the title
                    // resets and firstGesture becomes null, so the next drawing counts as a first
                    // one.
                    if (firstGesture == null) {
                        //进入差从验证
                        firstGesture = gesture;
                        titleTv.setText("再次绘制手势密码");
                    } else {
                        if (firstGesture.equals(gesture)) {
                            //两次相同的手势，设置成功
                            enableGesture(gesture);
                        } else {
                            showToast("两次手势不一致，请重新绘制");
                            titleTv.setText("绘制手势密码");
                            firstGesture = null;
                        }
                    }
                } else if ("2".equals(mode)) {
                    // The first drawing is sent to verifyGesture with type 1. Once that sets
                    // oldGestureVerified, later drawings follow the same draw-twice path but end
                    // in updateGesture.
                    if (oldGestureVerified) {
                        if (firstGesture == null) {
                            //进入差从验证
                            firstGesture = gesture;
                            titleTv.setText("再次绘制手势密码");
                        } else {
                            if (firstGesture.equals(gesture)) {
                                //两次相同的手势，设置成功
                                updateGesture(gesture);
                            } else {
                                showToast("两次手势不一致，请重新绘制");
                                titleTv.setText("绘制新手势密码");
                                firstGesture = null;
                            }
                        }
                    } else {
                        verifyGesture(gesture, 1);
                    }
                }
            }
        });
    }

    /**
     * type 0 is an unlock attempt and type 1 is the old-gesture check in change mode; the response
     * codes are handled differently for each.
     */
    private void verifyGesture(String gesture, final int type) {
        showLoading(null);
        http.verifyGesturePassword(gesture, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                if (response.getCode() == 0) {
                    if (type == 0) {
                        GONE(errorTv);
                        openActivity(MainActivity.class);
                        finish();
                    } else {
                        titleTv.setText("绘制新手势密码");
                        oldGestureVerified = true;
                    }
                } else if (response.getCode() == 15005) {
                    if (type == 0) {
                        openActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    if (type == 0) {
                        errorCount++;
                        // Remaining attempts are 5 minus errorCount. For example, the third
                        // failure shows 2, and the fifth shows 0 and then logs the user out.
                        errorTv.setText("密码错误，您还可以绘制" + (5 - errorCount) + "次");
                        VISIBLE(errorTv);
                        if (errorCount >= 5) {
                            createProgressDialog("超过最大错误次数，请重新登陆");
                            resetAndLogout();
                        }
                    } else {
                        createProgressDialog("手势错误");
                    }
                }
            }
        });
    }

    @Event(R.id.forget_tv)
    private void forgetLockClick(View view) {
        // In mode "0" the forget link logs the user out. In mode "4" a toast shows and the screen
        // closes 1000 ms later. Other modes ignore the tap.
        if ("0".equals(mode)) {
            resetAndLogout();
        } else if ("4".equals(mode)) {
            showToast("以后可在“我的>账户设置”里加密");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    final void resetAndLogout() {
        // The reset request goes out with an empty callback. Local logout does not wait for it, so
        // the stored user info and token are cleared whatever the request's result.
        http.resetGesturePassword(new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase response, RequestResult result) {
            }
        });
        App.settings.clearUserInfo();
        App.settings.clearToken();
        // The main screen is started first and the login screen last, with "lock" passed to it,
        // before this screen finishes.
        openActivity(MainActivity.class);
        openActivity(LoginActivity.class, "lock");
        finish();
    }


    private void enableGesture(String gesture) {
        showLoading(null);
        http.enableGesturePassword(gesture, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                if (response.getCode() == 0) {
                    createProgressDialog("绘制成功");
                    // Marks the gesture as enabled (1) in the stored user info, saves it back and
                    // sets the finger setting to "0" before closing.
                    UserInfoResponse response1 = App.settings.getUserInfo();
                    response1.setGestureSetting(1);
                    App.settings.setUserInfo(response1);
                    App.settings.setFinger("0");
                    finish();
                } else {
                    createProgressDialog(response.getMsg());
                }
            }
        });
    }

    private void updateGesture(String gesture) {
        showLoading(null);
        http.updateGesturePassword(gesture, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase response, RequestResult result) {
                // Unlike enableGesture, this uses ResultCallback: it dismisses the dialog itself,
                // toasts transport failures, and leaves the finger setting unchanged.
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (response.getCode() == 0) {
                            showToast("绘制成功");
                            UserInfoResponse response1 = App.settings.getUserInfo();
                            response1.setGestureSetting(1);
                            App.settings.setUserInfo(response1);
                            finish();
                        } else
                            showToast(response.getMsg());
                        break;
                    default:
                        showToast(result);
                        break;
                }
            }
        });
    }

}
