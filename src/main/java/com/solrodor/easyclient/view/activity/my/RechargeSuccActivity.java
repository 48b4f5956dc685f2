/*
 * Shows the outcome of a recharge: the amount and creation time arrive as intent extras "0" and
 * "1", and the bank line is built from the stored user info. The toolbar back and right buttons
 * and the hardware back key all call ActivityStack.finishTop(2) rather than finish(), so every
 * exit from this screen goes through the same call.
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
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充值成功
 */

@ContentView(R.layout.activity_recharge_succ)
public class RechargeSuccActivity extends BaseActivity {
	
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	
	@ViewInject(R.id.title_tv)
	private TextView titleTv;
	
	@ViewInject(R.id.amount_tv)
	private TextView amountTv;
	
	@ViewInject(R.id.bankcard_tv)
	private TextView bankcardTv;
	
	@ViewInject(R.id.create_time_tv)
	private TextView createTimeTv;
    
    private String amount;
    
    private String createTime;

	@Event({R.id.backBtn, R.id.rightBtn})
	private void backClick(View v) {
		ActivityStack.finishTop(2);
	}

	@Override
	protected void initView() {
		setSupportActionBar(toolbar);
		
		titleTv.setText("充值结果");
		
		// Extras are read by position keys, so the caller must put the amount first and the time
		// second; a missing amount still renders, because Java string concatenation turns null
		// into "null".
		amount = getIntent().getStringExtra("0");
		
		createTime = getIntent().getStringExtra("1");
		
		amountTv.setText("￥" + amount);
		
		createTimeTv.setText(createTime);
		
		// The stored bank name passes through CommonUtil.getBankName, and the card ending is
		// appended directly with no separator.
		bankcardTv.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + App.settings.getUserInfo().getEndBankCard());
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		// The back key is consumed here so the default single-activity finish never runs; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.finishTop(2);
			consume = true;
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

}
