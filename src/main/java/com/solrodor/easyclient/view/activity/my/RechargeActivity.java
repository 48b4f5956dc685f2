/*
 * Recharge screen: it shows the user's bound bank card and that bank's single and daily limits,
 * then takes and checks an amount. It submits the amount either as a depository recharge, which
 * opens an H5 page, or as a plain recharge, which opens DialogRechargeActivity.
 * AppConfig.defaultCount equal to "1" selects the depository path and also requires the account's
 * depository state to be 2. maxAmount starts at 1e7 and is replaced by the limit loaded in
 * initView. The text watcher keeps the typed amount at or below it and enables the button only for
 * non-empty text other than a lone dot.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.model.entry.BankLimitEntry;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.activity.more.DepositoryH5Activity;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 *充值
 */
@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.recharge_bt)
    private Button goRechargeBT;

    @ViewInject(R.id.bankid_tv)
    private TextView bankIDTV;

    @ViewInject(R.id.money_et)
    EditText moneyET;

    @ViewInject(R.id.bank_iv)
    private ImageView bankIConIV;

    @ViewInject(R.id.banklimit_tv)
    private TextView bankLimitTV;

    @ViewInject(R.id.del_iv)
    private ImageView delIV;

    @Event(R.id.img_back)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.recharge_bt)
    //点击充值
    private void goRechargeClick(View view) {
        // In depository mode, an account whose depository state is not 2 is sent to the activation
        // dialog, and no amount check is made.
        if (AppConfig.defaultCount.equals("1"))
            if (App.settings.getUserInfo().getDepositoryAccountState() != 2) {
                openActivity(DialogActivationActivity.class);
                return;
            }
        // Checks run in order: empty, then a lone ".", then negative. The first failure sets the
        // field error, and parsing only happens once the text is known to be neither empty nor
        // ".".
        boolean cancel = false;
        moneyET.setError(null);

        // 充值金额不能为空
        if (isAnyEmpty(getTextOf(moneyET))) {
            moneyET.setError(getResources().getString(R.string.isneed));
            cancel = true;
        } else if (getTextOf(moneyET).equals(".")) {
            moneyET.setError(getResources().getString(R.string.nonum));
            cancel = true;
        } else if (Double.parseDouble(getTextOf(moneyET)) < 0) {
            moneyET.setError(getResources().getString(R.string.recharge_money));
            cancel = true;
        }
        // On failure, focus goes back to the amount field where the error is attached.
        if (cancel) {
            moneyET.requestFocus();
        } else {
            if (AppConfig.defaultCount.equals("1")) {
                submitDepositoryRecharge();//存管充值
            } else {
                submitRecharge();//普通充值
            }
        }
    }

    //普通充值
    private void submitRecharge() {
        showLoading(null);

        // The amount is parsed again from the field at submit time. Both recharge kinds pass the
        // literal 1 as the second argument.
        http.recharge(Double.parseDouble(getTextOf(moneyET)), 1
                , new ResponseCallback<RechargeEntry>() {
                    @Override
                    public void onSuccess(RechargeEntry result) {
                        if (0 == result.getCode()) {
                            // On success, the response body and the raw amount text are passed to
                            // the confirmation screen.
                            openActivity(DialogRechargeActivity.class, new Object[]{
                                    result.getBody(), getTextOf(moneyET)});
                        } else {
                            createProgressDialog(result.getMsg());
                        }
                    }
                });
    }

    //存管充值
    private void submitDepositoryRecharge() {
        showLoading(null);
        http.depositoryRecharge(Double.parseDouble(getTextOf(moneyET)), 1,
                new ResponseCallback<CallbackServerResultEntry>() {
                    @Override
                    public void onSuccess(CallbackServerResultEntry result) {

                        if (0 == result.getCode()) {
                            // The body returned by the server is handed to the H5 page for the
                            // depository flow.
                            openActivity(DepositoryH5Activity.class, new Object[]{result.getBody()});
                        } else {
                            createProgressDialog(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Upper bound used by the text watcher. 1e7 applies until the bank limit arrives, and it stays
     * if that request fails or returns a nonzero code.
     */
    private double maxAmount = 1e7;//最大金额

    private void loadBankLimit() {
        showLoading(null);
        // The limit is looked up by the bank name held in the cached user info.
        http.getBankLimitByCode(App.settings.getUserInfo().getBankName(),
                new ResultCallback<BankLimitEntry>() {
                    @Override
                    public void onResult(BankLimitEntry o, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if (0 == o.getCode()) {
                                    maxAmount = o.getBody().getMaxAmount();
                                    bankLimitTV.setText("单笔限额"
                                            + o.getBody().getMaxAmountStr() + "，"
                                            + "单日限额"
                                            + o.getBody().getDailyAmountStr());
                                    // The keyboard is opened only after a successful limit load.
                                    showKeyboard(moneyET);
                                }
                                break;
                            // Other results leave the default limit and the limit text unchanged.
                            default:
                                break;
                        }
                    }
                });
    }

    @Event(R.id.del_iv)
    private void delNumClick(View v) {
        moneyET.setText("");

    }

    /**
     * 充值记录
     */
    @Event(R.id.rightbtn)
    private void rightClick(View v) {
        openActivity(RecordActivity.class, new Object[]{Integer.valueOf(1)});

    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The label combines the bank display name from CommonUtil with the card's last digits in
        // parentheses.
        bankIDTV.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName())
                + "(尾号" + App.settings.getUserInfo().getEndBankCard() + "）");
        bankIConIV.setImageResource(CommonUtil
                .getBankIcon(App.settings.getUserInfo().getBankName()));
        loadBankLimit();
    }

    @Override
    protected void initData() {
        moneyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Example with maxAmount 50000: typing 60000 parses above the limit, so the field
                // is rewritten to the formatted 50000. That setText fires this watcher again, and
                // the new value passes.
                if (s.length() >= 1) {
                    VISIBLE(delIV);
                    // A lone "." would make Double.parseDouble throw, so it only disables the
                    // button.
                    if (s.toString().equals(".")) {
                        goRechargeBT.setEnabled(false);
                    } else {
                        goRechargeBT.setEnabled(true);
                        if (Double.parseDouble(s.toString()) > maxAmount) {
                            moneyET.setText(CommonUtil.formatAmount(maxAmount));
                        }
                    }
                } else {
                    // Empty text hides the clear icon and disables the button.
                    GONE(delIV);
                    goRechargeBT.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
