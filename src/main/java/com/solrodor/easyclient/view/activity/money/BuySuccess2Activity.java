/*
 * Success screen shown after a purchase. It reads the product, a source string and the order id
 * from the intent, requests the payment result for that order, and fills the amount, dates,
 * expected gains and a list of per-period redemption rows. The back button, the back key and the
 * "look at product" link all unwind the activity stack to its first screen. The "look at user"
 * link also sets two shared AppConfig values before unwinding. The share button passes the stored
 * payment result to a bottom popup.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.SuccPayEntry;
import com.solrodor.easyclient.model.response.GainsGrowthDetailList;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.SuccPayOutput;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.ShareBottomPW;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 利得成长成功页
 */

@ContentView(R.layout.activity_buy_success2)
public class BuySuccess2Activity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;

    @ViewInject(R.id.tag_tv)
    TextView tagTv;
    @ViewInject(R.id.starttime_tv)
    TextView startTimeTv;
    @ViewInject(R.id.endtime_tv)
    TextView endTimeTv;
    @ViewInject(R.id.money_tv)
    TextView moneyTv;
    @ViewInject(R.id.gain_tv)
    TextView gainTv;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;

    CommonAdapter adapter;

    private ProductResponse productResponse;

    private String source;

    private String orderId;

    SuccPayOutput payOutput;

    private ShareBottomPW sharePopup;

    @Event(value = R.id.back_iv)
    private void backClick(View view){
        ActivityStack.finishAllExceptFirst();
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // Extra "0" must hold a ProductResponse, since its name is read right away.
        productResponse = (ProductResponse)getIntent().getSerializableExtra("0");
        source = getIntent().getStringExtra("1");
        orderId = getIntent().getStringExtra("2");
        titleTv.setText(productResponse.getProductName());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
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
                    // Kept for the share popup; payOutput stays null until this response arrives.
                    payOutput = response.getBody();
                    moneyTv.setText("购买金额：" + response.getBody().getAmount() + "元");
                    startTimeTv.setText("起息日期：" + response.getBody().getStartTime());
                    endTimeTv.setText("到期日期：" + response.getBody().getEndTime());
                    gainTv.setText("到期收益：" + response.getBody().getMaxLixi() + "元");
                    // The tag is made visible only when experience money was used; otherwise it
                    // keeps the visibility set in the layout.
                    if (response.getBody().isUseExpMoney()) {
                        tagTv.setText(response.getBody().getNewExpMoneyUsedDesc());
                        VISIBLE(tagTv);
                    }
                    // Each entry in the growth list becomes one row showing its redeemable date,
                    // its day count with a 天 suffix and its base rate with a percent sign.
                    if(response.getBody().getGainsGrowthList() != null && response.getBody().getGainsGrowthList().size() > 0){
                        adapter = new CommonAdapter<GainsGrowthDetailList>(context,R.layout.item_buy_succ, response.getBody().getGainsGrowthList()) {
                            @Override
                            public void convert(ViewHolder holder, GainsGrowthDetailList item) {
                                holder.setText(R.id.data_tv, item.getCanRedeemTime());
                                holder.setText(R.id.day_tv, item.getBuyDays() + "天");
                                holder.setText(R.id.lilv_tv, item.getBaseLilv() + "%");
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    }
                }else{
                    showToast(response.getMsg());
                }
            }
        });
    }

    @Event(value = R.id.look_product_tv)
    private void lookProductClick(View view){
        ActivityStack.finishAllExceptFirst();
    }

    @Event(value = R.id.look_user_tv)
    private void lookUserClick(View view){
        // Both values are set before the stack is unwound, so the screen that remains sees the new
        // values.
        AppConfig.enabled = true;
        AppConfig.status = 2;
        ActivityStack.finishAllExceptFirst();
    }


    @Event(value = R.id.share_iv)
    private void shareClick(View view){
        // A new popup is built on each tap, using whatever payOutput holds at that moment.
        sharePopup = new ShareBottomPW(this, payOutput);
        sharePopup.showAtLocation((View) findViewById(R.id.activity_buy_success2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.finishAllExceptFirst();
            // Returning true consumes the back key, so the default behaviour of finishing only
            // this activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
