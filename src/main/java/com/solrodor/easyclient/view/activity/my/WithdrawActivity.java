/*
 * Withdraws money from the account balance to the bound bank card. initView fills in the card
 * details and any pending withdrawals from App.settings and the intent. initData keeps the amount
 * field at or below the balance. withdrawClick validates the amount before checkWithdrawable asks
 * the server whether a withdrawal is allowed. After that the flow splits on
 * AppConfig.defaultCount. When it is "1", the user needs an activated depository account and the
 * amount goes through submitWithdraw, which opens the returned page in DepositoryH5Activity. For
 * any other value, the user needs a trade password and the amount is handed to
 * DialogWithdrawActivity.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogFactory;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.entry.CanWithdrawOrRedeemToBankEntry;
import com.solrodor.easyclient.view.activity.more.DepositoryH5Activity;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提现
 */
@ContentView(R.layout.activity_withdraw)

public class WithdrawActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    /**
     * 提现金额输入框
     */
    @ViewInject(R.id.money_et)
    EditText moneyEt;

    /**
     * 提现按钮
     */

    @ViewInject(R.id.withdraw_bt)
    private Button withdrawBt;

    /**
     * 银行卡name
     */
    @ViewInject(R.id.bankid_tv)
    private TextView bankIdTv;
    /**
     * 银行卡图标
     */
    @ViewInject(R.id.bank_iv)
    private ImageView bankIv;

    /**
     * 银行卡人名和手机号
     */
    @ViewInject(R.id.usermsg_tv)
    private TextView userMsgTv;
    /**
     * 是否有正在提现
     */
    @ViewInject(R.id.over_tv2)
    private TextView overTv;
    /**
     * 是否有正在提现布局
     */
    @ViewInject(R.id.over_ll2)
    private LinearLayout overLl;

    /**
     * 提现描述
     */
    @ViewInject(R.id.desc_tv)
    private TextView descTv;
    /**
     * 清除金额
     */
    @ViewInject(R.id.del_iv)
    private ImageView delIv;

    //是否有提现

    private Integer pendingCount;

    /**
     * 返回
     * @param v 当前view
     */
    @Event(R.id.back_iv)

    private void backClick(View v) {
        finish();
    }

    /**
     * 检查可提现否
     */
    private void checkWithdrawable() {
        showLoading(null);
        http.canWithdraw(new ResponseCallback<CanWithdrawOrRedeemToBankEntry>() {

            @Override
            public void onSuccess(CanWithdrawOrRedeemToBankEntry response) {
                if (response.getCode() == 0) {
                    if (response.getBody().isCanDo()) {// 可以提现
                        // The same defaultCount check as in withdrawClick picks the follow-up. "1"
                        // submits directly; other values pass the typed amount text on as the
                        // extra.
                        if (AppConfig.defaultCount.equals("1")) {
                            submitWithdraw();
                        } else {
                            openActivity(DialogWithdrawActivity.class, getTextOf(moneyEt));
                        }
                    } else {// 不可提现
                        // A refusal shows a fixed one-button dialog about the daily limit, not the
                        // server's message.
                        DialogFactory.createOneButtonDialog(
                                WithdrawActivity.this.context, "每位客户每天最多提现3笔", null, "好吧，知道了", null);
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 清除金额
     * @param del 当前del
     */
    @Event(R.id.del_iv)
    private void delNumClick(View del) {
        // Emptying the field also hides this icon and disables the withdraw button through the
        // watcher set up in initData.
        moneyEt.setText("");

    }

    /**
     * 查看正在提现的
     * @param left
     */
    @Event(R.id.next_ll2)
    private void goWithDrawingClick(View left) {
        openActivity(WithdrawingActivity.class);
    }

    /**
     * 存管银行提现
     */
    final void submitWithdraw() {
        showLoading(null);
        // The amount is parsed again from the field text. withdrawClick has already ruled out
        // empty text and a lone ".".
        http.depositoryWithdraw(Double.parseDouble(getTextOf(moneyEt)), new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry response) {
                if (response.getCode() == 0) {// 申请成功
                    // The response body is passed unchanged as the extra for the H5 page.
                    openActivity(DepositoryH5Activity.class, response.getBody());
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 提现历史
     * @param right
     */
    @Event(R.id.right)
    private void rightClick(View right) {
        openActivity(RecordActivity.class, 2);
    }

    /**
     * 提现
     * @param withdraw 当前view
     */
    @Event(R.id.withdraw_bt)
    private void withdrawClick(View withdraw) {
        boolean cancel = false;
        // Account checks run before any amount check and return early. If the user is sent to
        // activation or to set a password, the amount is not validated.
        if (AppConfig.defaultCount.equals("1")) {
            if (App.settings.getUserInfo().getDepositoryAccountState() != 2) {// 存管未激活
                openActivity(DialogActivationActivity.class);
                return;
            }
        } else {
            if (!App.settings.getUserInfo().isHasTradePassword()) {// 未设置密码
                showToast("请先设置交易密码");
                openActivity(NewPayPwdFirstActivity.class, 200);
                return;
            }
        }

        // Amount checks stop at the first failure: empty, a lone ".", negative, then above the
        // balance. With a balance of 100, "150" gets the too-big error and "0" passes on to the
        // server check.
        moneyEt.setError(null);
        if (isAnyEmpty(getTextOf(moneyEt))) {
            moneyEt.setError(getResources().getString(R.string.isneed));
            cancel = true;
        } else if (getTextOf(moneyEt).equals(".")) {
            moneyEt.setError(getResources().getString(R.string.nonum));
            cancel = true;
        } else if (Double.parseDouble(getTextOf(moneyEt)) < 0) {
            moneyEt.setError(getResources().getString(R.string.withdraw_money));
            cancel = true;
        } else if (App.settings.getUserInfo().getBalance() < Double.parseDouble(getTextOf(moneyEt))) {
            moneyEt.setError(getResources().getString(R.string.toobig));
            cancel = true;
        }
        if (cancel) {
            moneyEt.requestFocus();
        } else {
            checkWithdrawable();
        }

    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The pending count arrives under intent key "0" and defaults to 0. A positive count shows
        // the notice row, for example "您当前有2笔正在提现中，这里" for 2.
        pendingCount = getIntent().getIntExtra("0", 0);
        if (pendingCount > 0) {
            overTv.setText("您当前有" + pendingCount + "笔正在提现中，这里");
            VISIBLE(overLl);
        } else {
            GONE(overLl);
        }
        // The card label is the bank name from CommonUtil followed by "尾号" and the card tail in
        // brackets.
        bankIdTv.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + "(" + "尾号" + App.settings.getUserInfo().getEndBankCard() + ")");
        bankIv.setImageResource(CommonUtil.getBankIcon(App.settings.getUserInfo().getBankName()));
        userMsgTv.setText(App.settings.getUserInfo().getRealName() + " " + App.settings.getUserInfo().getBankPhone());
        descTv.setText(AppConfig.withdrawDescription);
        showKeyboard(moneyEt);
    }

    @Override
    protected void initData() {
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the clear icon. A lone "." keeps the button disabled because it
                // would not parse as a number.
                if (s.length() >= 1) {
                    VISIBLE(delIv);
                    if (s.toString().equals(".")) {
                        withdrawBt.setEnabled(false);
                    } else {
                        withdrawBt.setEnabled(true);
                        // Input above the balance is replaced with the formatted balance. For
                        // example, typing 500 with 320.5 available sets the text to
                        // formatAmount(320.5). That setText runs this watcher again with the new
                        // text.
                        if (Double.parseDouble(s.toString()) > App.settings.getUserInfo().getBalance()) {
                            moneyEt.setText(CommonUtil.formatAmount(App.settings.getUserInfo().getBalance()));
                        }
                    }
                } else {
                    // Empty text hides the clear icon and disables the button.
                    GONE(delIv);
                    withdrawBt.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        // The hint is rebuilt on every resume, so it shows the balance currently held in
        // App.settings.
        moneyEt.setHint("最多" + CommonUtil.formatAmount(App.settings.getUserInfo().getBalance()) + "元，提现免费");
        super.onResume();
    }
}
