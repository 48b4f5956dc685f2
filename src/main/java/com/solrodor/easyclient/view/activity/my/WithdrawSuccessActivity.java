/*
 * Shows the result of a depository withdrawal application from a WithdrawResponse passed under
 * intent key "0". The card label comes from the cached user info. The toolbar's back and right
 * buttons and the hardware back key all call ActivityStack.finishTop(3), so they unwind three
 * activities at once instead of closing only this one.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.model.response.WithdrawResponse;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 存管提现申请成功
 */
@ContentView(R.layout.activity_withdraw_success)

public class WithdrawSuccessActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    /**
     * 银行卡信息
     */
    @ViewInject(R.id.bankid_tv)
    private TextView bankIdTv;
    /**
     * 提现金额
     */
    @ViewInject(R.id.amount_tv)
    private TextView amountTv;
    /**
     * 时间
     */

    @ViewInject(R.id.time_tv)
    private TextView timeTv;
    /**
     * 提示
     */

    @ViewInject(R.id.banktips_tv)
    private TextView bankTipsTv;
    /**
     * 提现返回数据
     */
    private WithdrawResponse withdrawResponse;

    /**
     * 返回 首页
     * @param v 当前view
     */
    @Event({R.id.back_iv, R.id.right})
    private void backClick(View v) {
        // Both the back icon and the right toolbar button unwind the top three activities in one
        // step.
        ActivityStack.finishTop(3);
    }

    @Override
    protected void initView() {
        titleTv.setText("提现结果");
        setSupportActionBar(toolbar);
        // Whoever starts this screen must put a WithdrawResponse under "0"; every following line
        // reads it.
        withdrawResponse = (WithdrawResponse) getIntent().getSerializableExtra("0");
        // The amount is shown exactly as the response holds it, prefixed with a full-width yuan
        // sign and not reformatted.
        amountTv.setText("￥" + withdrawResponse.getAmount());
        bankIdTv.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + "(" + App.settings.getUserInfo().getEndBankCard() + "）");
        timeTv.setText(withdrawResponse.getApplyTime());
        bankTipsTv.setText(withdrawResponse.getBankTips());
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same three-activity unwind instead of the default single
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.finishTop(3);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
