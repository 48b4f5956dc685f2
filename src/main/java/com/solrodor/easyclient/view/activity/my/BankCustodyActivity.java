/*
 * Shows the user's bank depository account and starts the depository web flows for binding,
 * unbinding, changing the bank phone and changing the trade password. loadAccount runs when the
 * views are set up and picks one of two layouts from the account state; it fills in the account
 * details only in the in-custody state. Each action button asks the server for a payload. On code
 * 0 it passes the body to DepositoryH5Activity under extra "0" and waits for a result. When that
 * activity returns RESULT_OK under BIND_REQUEST, the account is loaded again so the screen shows
 * the change.
 */
package com.solrodor.easyclient.view.activity.my;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.entry.DepositoryAccountEntry;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.DepositoryH5Activity;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户托管银行账户首页,资金托管
 */
@ContentView(R.layout.activity_bank_custody)
public class BankCustodyActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    TextView titleTv;

    /**
     * loadAccount shows noCustodyLl and hides isCustodyLl for state 0, and does the reverse for
     * state 2.
     */
    @ViewInject(R.id.nocustody_ll)
    LinearLayout noCustodyLl;
    @ViewInject(R.id.iscustody_ll)
    LinearLayout isCustodyLl;

    @ViewInject(R.id.username_tv)
    private TextView usernameTv;
    @ViewInject(R.id.bankcard_tv)
    private TextView bankCardTv;
    @ViewInject(R.id.bankphone_tv)
    private TextView bankPhoneTv;

    @Event(R.id.back_iv)
    private void backClick(View v) {
        //返回
        finish();
    }

    @Event(R.id.bind_bt)
    private void bindClick(View v) {
        //绑卡
        startBindCard();
    }

    @Event(R.id.unbind_rl)
    private void bankCardClick(View v) {
        //解绑卡
        startUnbindCard();
    }

    @Event(R.id.modphone_rl)
    private void bankPhoneClick(View v) {
        //修改银行卡绑定的手机号
        startUpdateBankCardPhone();
    }

    @Event(R.id.updpwd_rl)
    private void updPwdClick(View v) {
        //修改交易密码
        startUpdateTradePassword();
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // The account is fetched only after the views are bound, because loadAccount writes into
        // titleTv and both containers.
        loadAccount();
    }

    @Override
    protected void initData() {

    }

    /**
     * 加载账户信息
     */
    private void loadAccount() {
        showLoading(null);
        http.depositoryAccount(new ResponseCallback<DepositoryAccountEntry>() {
            @Override
            public void onSuccess(DepositoryAccountEntry result) {
                if (result.getCode() == 0) {
                    // State 0 means not yet in custody and 2 means in custody. Any other state
                    // leaves the title and both containers as the layout defines them.
                    if (result.getBody().getState() == 0) {
                        //未托管
                        titleTv.setText("银行存管");
                        VISIBLE(noCustodyLl);
                        GONE(isCustodyLl);
                    } else if (result.getBody().getState() == 2) {
                        //已托管
                        titleTv.setText("存管账户");
                        GONE(noCustodyLl);
                        VISIBLE(isCustodyLl);
                        //显示账户信息
                        showAccount(result.getBody());
                    }
                } else {
                    // A non-zero code shows the server message and leaves the layout unchanged.
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void showAccount(DepositoryAccountEntry.DepositoryAccountOutput bean) {
        // For real name A and identity value X the label reads A(X). The bank label puts the card
        // value in brackets and then adds the unbind text, so the row doubles as the unbind hint.
        usernameTv.setText(bean.getRealName() + "(" + bean.getUserIdentity() + ")");
        bankCardTv.setText(CommonUtil.getBankName(bean.getBankName()) + "(" + bean.getBankCard() + ")   " + "解绑");
        bankPhoneTv.setText(bean.getBankPhone() + "   " + "修改");
    }

    /**
     * BIND_REQUEST is shared by bind, unbind and bank phone change, so all three refresh the
     * account on success. UPDATE_PWD_REQUEST is used only for the trade password flow.
     */
    private static final int BIND_REQUEST = 100;
    private static final int UPDATE_PWD_REQUEST = 200;

    /**
     * 开始绑卡
     */
    private void startBindCard() {
        showLoading(null);
        http.depositoryBindCard(new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry result) {
                if (result.getCode() == 0) {
                    Intent intent = new Intent(context, DepositoryH5Activity.class);
                    intent.putExtra("0", result.getBody());
                    // The server body is the payload the web page needs, and it is handed on under
                    // key "0".
                    startActivityForResult(intent, BIND_REQUEST);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * 开始解绑卡
     */
    private void startUnbindCard() {
        showLoading(null);
        http.depositoryUnBindCard(new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry result) {
                if (result.getCode() == 0) {
                    Intent intent = new Intent(context, DepositoryH5Activity.class);
                    intent.putExtra("0", result.getBody());
                    // Unbinding reuses BIND_REQUEST, so a successful return reloads the account
                    // and can switch back to the not-in-custody layout.
                    startActivityForResult(intent, BIND_REQUEST);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * 开始修改交易密码
     */
    private void startUpdateTradePassword() {
        showLoading(null);
        http.depositoryUpdateTradePassword(new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry result) {
                if (result.getCode() == 0) {
                    Intent intent = new Intent(context, DepositoryH5Activity.class);
                    intent.putExtra("0", result.getBody());
                    // Password changes use UPDATE_PWD_REQUEST, which onActivityResult does not
                    // match, so returning from this flow does not reload the account.
                    startActivityForResult(intent, UPDATE_PWD_REQUEST);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * 开始修改绑定的银行卡的手机号
     */
    private void startUpdateBankCardPhone() {
        showLoading(null);
        http.depositoryUpdateBankCardPhone(new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry result) {
                if (result.getCode() == 0) {
                    Intent intent = new Intent(context, DepositoryH5Activity.class);
                    intent.putExtra("0", result.getBody());
                    startActivityForResult(intent, BIND_REQUEST);
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled web flow, or one started
        // with UPDATE_PWD_REQUEST, leaves the shown data as it was.
        if (requestCode == BIND_REQUEST && resultCode == RESULT_OK) {
            //存管页面返回后刷新账户信息
            loadAccount();
        }
    }
}
