/*
 * Second step of the trade-password flow: the user types a six-digit password twice in a grid
 * view. When both entries match, the password is sent to the server with the GUID from the first
 * step. The mode and GUID extras read in initView select the update or set endpoint. firstInput
 * holds the first entry between two onInputFinish calls and is reset to null on a mismatch or a
 * server error, which restarts the cycle. On success a HUD is shown and the screen finishes two
 * seconds later; setting a password also marks the cached user info.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.SimpleHUD;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 *设置新密码
 */
@ContentView(R.layout.activity_new_pay_pwd_second)
public class NewPayPwdSecondActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleView;

    @ViewInject(R.id.tv)
    TextView hintView;

    @ViewInject(R.id.pswview)
    private GridPasswordView passwordView;

    private Integer mode;
    private String guid;

    @Event(R.id.img_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * Null means the next completed entry is the first one. Otherwise it holds that entry while
     * waiting for confirmation.
     */
    String firstInput = null;

    final void showKeyboardDelayed() {
        // java.util.Timer runs the task on its own background thread 500 ms later. toggleSoftInput
        // flips the keyboard state, so a call while the keyboard is already showing hides it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 500);
    }

    /**
     * 设置交易密码
     *
     * @param password
     */
    private void setTradePassword(final String password) {
        showLoading(null);
        // The password is sent as both the value and its confirmation, because the two entries
        // were already compared before this call.
        http.setTradePwdConfirm(password, password, guid, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (0 == result.getCode()) {
                    // The cached user info is rewritten with hasTradePassword true, so later reads
                    // of App.settings reflect the new password.
                    UserInfoResponse user = App.settings.getUserInfo();
                    user.setHasTradePassword(true);
                    App.settings.setUserInfo(user);
                    SimpleHUD.showSuccessMessage(context, "设置成功");
                    // Finishing two seconds later leaves the success message on screen for that
                    // long.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    // A server rejection restarts entry. The first entry is dropped, the hint
                    // returns to the first prompt and the message appears in a dialog. The
                    // keyboard reopens after 500 ms plus the timer's own 500 ms.
                    firstInput = null;
                    hintView.setText("六位数字交易密码");
                    createProgressDialog(result.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showKeyboardDelayed();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * 修改交易密码
     *
     * @param password
     */
    private void updateTradePassword(final String password) {
        showLoading(null);
        // Same as setTradePassword except for the endpoint, and the cached user info is not
        // changed.
        http.updateTradePwdConfirm(password, password, guid, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (0 == result.getCode()) {
                    SimpleHUD.showSuccessMessage(context, "修改成功");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    firstInput = null;
                    hintView.setText("六位数字交易密码");
                    createProgressDialog(result.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showKeyboardDelayed();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // Extra "0" is the mode and "1" the GUID, as sent by NewPayPwdFirstActivity. A missing
        // mode gives -1 and leaves the title unset.
        mode = getIntent().getIntExtra("0", -1);
        guid = getIntent().getStringExtra("1");

        if (mode==100) {
            titleView.setText("修改交易密码");
        } else if (mode==200) {
            titleView.setText("设置交易密码");
        }

        showKeyboardDelayed();
    }

    @Override
    protected void initData() {
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Example: typing 123456 stores it and asks again. Typing 123456 again submits it,
                // while typing 654321 instead clears the stored entry and shows an error.
                if (firstInput == null) {
                    firstInput = psw;
                    hintView.setText("再输一遍，确认无误");
                } else if (firstInput.equals(psw)) {
                   if (mode==100) {
                       updateTradePassword(psw);
                   }else if (mode==200) {
                       setTradePassword(psw);
                   }
                } else {
                    firstInput = null;
                    hintView.setText("六位数字交易密码");
                    SimpleHUD.showErrorMessage(context, "两次输入不一致，请重新设置");
                    // The keyboard reopens after this 2000 ms delay plus the timer's 500 ms.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showKeyboardDelayed();
                        }
                    }, 2000);
                }
                // The grid is cleared after every completed entry, match or not, so each round
                // starts with six empty cells.
                passwordView.clearPassword();
            }
        });
    }

}
