/*
 * Purchase success screen that reads the product and order id from the intent, requests the
 * payment result and shows the amount, start and end dates, expected gains and rate. When a coupon
 * was used, the coupon part is added to both the gains and the rate. If experience money was used,
 * its description pops up in a dialog. Back navigation, by button or by key, unwinds the stack to
 * its first screen, and the share button opens a popup with the stored payment result.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.SuccPayEntry;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.SuccPayOutput;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.ShareBottomPW;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_buy_success)
public class BuySuccessActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.productName_tv)
    private TextView productNameTv;
    @ViewInject(R.id.money_tv)
    TextView moneyTv;
    @ViewInject(R.id.gain_tv)
    TextView gainTv;
    @ViewInject(R.id.starttime_tv)
    TextView startTimeTv;
    @ViewInject(R.id.endtime_tv)
    TextView endTimeTv;
    @ViewInject(R.id.lilv_tv)
    TextView lilvTv;

    private ProductResponse product;

    private String source;

    private String orderId;

    SuccPayOutput payOutput;

    private ShareBottomPW sharePopup;


    /**
     * Bound to back_iv and to one more view given by a raw numeric id; both unwind the stack to
     * the first screen.
     */
    @Event(value = {R.id.back_iv, 2131820817})
    private void backClick(View view){
        ActivityStack.finishAllExceptFirst();
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        product = (ProductResponse)getIntent().getSerializableExtra("0");
        source = getIntent().getStringExtra("1");
        orderId = getIntent().getStringExtra("2");

        productNameTv.setText(product.getProductName());

        loadPaymentResult();
    }

    @Override
    protected void initData() {
    }

    private void loadPaymentResult(){
        showLoading(null);
        http.SuccPay(orderId, new ResponseCallback<SuccPayEntry>() {
            @Override
            public void onSuccess(SuccPayEntry response) {
                if(response.getCode() == 0){
                    // Stored for the share popup, which receives null if it is tapped before this
                    // point.
                    payOutput = response.getBody();
                    moneyTv.setText("￥" + response.getBody().getAmount());
                    startTimeTv.setText(response.getBody().getStartTime());
                    endTimeTv.setText(response.getBody().getEndTime());
                    if (response.getBody().isUseExpMoney()) {
                        // The dialog's only button has no listener, so tapping it just closes the
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(response.getBody().getNewExpMoneyUsedDesc());
                        builder.setNegativeButton("知道了", null);
                        builder.show();
                    }

                    // With a coupon, the gains and rate both carry a "+coupon" part; without one,
                    // only the base values are shown.
                    if (response.getBody().isUseInterestCoupon()) {
                        gainTv.setText(response.getBody().getMaxLixi() + "元" + "+" + response.getBody().getInterestCouponLixi() + "元");

                        // Equal minimum and maximum rates give a single figure; otherwise a range
                        // is shown. Example: min 6 and max 8 with a coupon of 1 give "6~8%+1%",
                        // while min and max both 6 give "6%+1%".
                        if (response.getBody().getMinLilv().compareTo(response.getBody().getMaxLilv()) == 0) {
                            lilvTv.setText(response.getBody().getMinLilv() + "%" + "+" + response.getBody().getInterestCouponLilv() + "%");
                        } else {
                            lilvTv.setText(response.getBody().getMinLilv() + "~" + response.getBody().getMaxLilv() + "%" + "+" + response.getBody().getInterestCouponLilv() + "%");
                        }
                    } else {
                        gainTv.setText(response.getBody().getMaxLixi() + "元");
                        if (response.getBody().getMinLilv().compareTo(response.getBody().getMaxLilv()) == 0) {
                            lilvTv.setText(response.getBody().getMinLilv() + "%");
                        } else {
                            lilvTv.setText(response.getBody().getMinLilv() + "~" + response.getBody().getMaxLilv() + "%");
                        }
                    }
                }else{
                    showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * Bound only by a raw numeric id; a new popup is built on each tap.
     */
    @Event(value = 2131820818)
    private void shareClick(View view){
        sharePopup = new ShareBottomPW(this, payOutput);
        sharePopup.showAtLocation((View) findViewById(R.id.activity_buy_success), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.finishAllExceptFirst();
            // Consuming the back key keeps the default finish of this one activity from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
