/*
 * Pay screen for buying a product. initView reads the amount (extra "0"), the product (extra "1")
 * and an optional interest coupon (extra "2"), fills the balance and bank choices and requests the
 * bank's payment limits. Tapping buy either sends the order through the depository flow, which
 * opens an H5 page with the server's result, or places it directly. A direct order then opens a
 * confirmation dialog activity for balance or bank payment. Direct balance payment requires a
 * trade password; without one the user is sent to set it first.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.BankLimitEntry;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.DepositoryH5Activity;
import com.solrodor.easyclient.view.activity.my.NewPayPwdFirstActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付界面
 */
@ContentView(R.layout.activity_pay)
public class PayActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.amount_tv)
    private TextView amountTv;
    @ViewInject(R.id.balance_rb)
    private RadioButton balanceRb;
    @ViewInject(R.id.bank_rb)
    private RadioButton bankRb;
    @ViewInject(R.id.banklimit_tv)
    TextView bankLimitTv;
    @ViewInject(R.id.red_tv)
    private TextView redTv;

    /**
     * The amount string from extra "0". It must parse as a double, since initView, buy and
     * depositoryBuy all call Double.parseDouble on it.
     */
    String amount;
    ProductResponse product;


    private int payType; // 支付方式 0：账户余额；1：银行卡

    //加息券实体的初始化
    private InterestCouponForOrderOutput coupon = null;

    /**
     * Set in buyClick from the balance radio and sent to http.buy. It also decides which dialog
     * activity opens after a successful order.
     */
    boolean useBalance = false;


    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.buy_tv)
    private void buyClick(View v) {
        // Goes ahead in depository mode, when bank payment is chosen, or when the user already has
        // a trade password. Only direct balance payment without a trade password falls through to
        // the prompt.
        if (AppConfig.defaultCount.equals("1") || !balanceRb.isChecked() || App.settings.getUserInfo().isHasTradePassword()) {
            String str = "银行卡支付";
            if (balanceRb.isChecked()) {
                useBalance = true;
                payType = 0;
            } else {
                useBalance = false;
                payType = 1;
            }
            if (useBalance) {
                str = "余额支付";
            }
            // Null when no coupon was passed in, so the request then carries no coupon id.
            Integer couponId;
            if (coupon != null) {
                couponId = coupon.getId();
                str = str + "/使用了加息劵";
            } else {
                couponId = null;
            }
            // The analytics label joins the payment kind and the optional coupon note with the
            // current time and the user id, each separated by '+'.
            MobclickAgent.onEvent(context, "PayMoney", str + "+" + CommonUtil.getCurrentTime() + "+" + App.settings.getUserInfo().getId());
            // defaultCount "1" sends the order through the depository H5 flow; any other value places
            // the order directly.
            if (AppConfig.defaultCount.equals("1")) {
                depositoryBuy(couponId);
            } else {
                buy(couponId);
            }
        } else {
            showToast("请先设置交易密码");
            // Passes 200 as the first extra to the trade-password setup screen.
            openActivity(NewPayPwdFirstActivity.class, new Object[]{200});
        }
    }

    private void buy(Integer couponId) {
        showLoading(null);
        http.buy(product.getProductObjId(), Double.parseDouble(amount), useBalance, payType, product.getProductName(), couponId, new ResponseCallback<RechargeEntry>() {
            @Override
            public void onSuccess(RechargeEntry entry) {
                if (entry.getCode() == 0) {
                    if (useBalance) {
                        // Both dialogs receive the same three extras: the amount string, the
                        // response body and the product.
                        openActivity(DialogUseBalanceBuyActivity.class, new Object[]{amount, entry.getBody(), product});
                    } else {
                        openActivity(DialogBuyActivity.class, new Object[]{amount, entry.getBody(), product});
                    }
                } else {
                    showToast(entry.getMsg());
                }
            }
        });
    }

    private void depositoryBuy(Integer couponId) {
        showLoading(null);
        http.depositoryBuy(product.getProductObjId(), Double.parseDouble(amount), payType, couponId, new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry entry) {
                if (entry.getCode() == 0) {
                    // The response body is forwarded as the only extra to the H5 page.
                    openActivity(DepositoryH5Activity.class,new Object[]{entry.getBody()});
                } else {
                    showToast(entry.getMsg());
                }
            }
        });
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        titleTv.setText("支付");
        amount = getIntent().getStringExtra("0");
        product = (ProductResponse) getIntent().getSerializableExtra("1");
        coupon = (InterestCouponForOrderOutput) getIntent().getSerializableExtra("2");
        amountTv.setText("￥" + amount);
        balanceRb.setText("金库账户支付(可用余额" + CommonUtil.formatAmount(App.settings.getUserInfo().getBalance()) + ")");
        bankRb.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + "支付 (" + App.settings.getUserInfo().getEndBankCard() + ")");
        balanceRb.setChecked(true);
        // Balance is preselected. If the amount exceeds the available balance, the balance option
        // is disabled and bank is selected instead, e.g. an amount of 500 with a balance of 300
        // forces bank payment.
        if (Double.parseDouble(amount) > App.settings.getUserInfo().getBalance()) {
            balanceRb.setEnabled(false);
            bankRb.setChecked(true);
        } else {
            balanceRb.setEnabled(true);
        }
        loadBankLimit();
    }

    @Override
    protected void initData() {

        // The red notice shows only the first time the bank option is checked. That check replaces
        // the null setting with "false", so later checks and every uncheck hide it.
        bankRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (App.settings.getShowBuyRedText() == null && isChecked) {
                    App.settings.setShowBuyRedText("false");
                    VISIBLE(redTv);
                } else {
                    INVISIBLE(redTv);
                }
            }
        });
    }

    private void loadBankLimit() {
        // The user's bank name is sent as the lookup code. The limit line appears only for code 0;
        // otherwise it keeps its laid-out visibility.
        http.getBankLimitByCode(App.settings.getUserInfo().getBankName(), new ResponseCallback<BankLimitEntry>() {
            @Override
            public void onSuccess(BankLimitEntry entry) {
                if (entry.getCode() == 0) {
                    bankLimitTv.setText("每笔最多支付" + entry.getBody().getMaxAmountStr() + "元，每天最多支付" + entry.getBody().getDailyAmountStr() + "元");
                    VISIBLE(bankLimitTv);
                }
            }
        });
    }
}
