/*
 * Computes simple interest for a deposit and shows it formatted: amount × (annual rate ÷ 100) ×
 * days ÷ 365. The annual rate and deposit type come from the launching intent's extras "0" and "1"
 * in initView. The compute button reads both input fields and shakes whichever is empty instead of
 * computing.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_calculator)
public class CalculatorActivity extends BaseActivity {

	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	@ViewInject(R.id.type_tv)
	private TextView typeTv;
	@ViewInject(R.id.lilv_tv)
	private TextView lilvTv;
	@ViewInject(R.id.money_tv)
	private TextView moneyTv;
	@ViewInject(R.id.day_et)
	private EditText dayEt;
	@ViewInject(R.id.money_et)
	private EditText moneyEt;
	
	private double annualRate;
	private int depositType ;

	@Event(R.id.back_ibtn)
	private void backClick(View view) {
		finish();
	}

	@Override
	protected void initView() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		// The rate is a percentage value such as 3.65, and it defaults to 0 when the extra is
		// absent. It is displayed with a "%" appended and divided by 100 in computeClick.
		annualRate = getIntent().getDoubleExtra("0",0);
		depositType = getIntent().getIntExtra("1",0);

		// Only type 1 replaces the type label; any other value leaves the layout's text in place.
		if(depositType == 1){
			typeTv.setText("定期");
		}
		lilvTv.setText(CommonUtil.formatAmount(annualRate)+"%");
	}

	@Override
	protected void initData() {

	}

	@Event(R.id.compute_btn)
	private void computeClick(View view){
		// The days field is checked first, so when both fields are empty only dayEt shakes.
		if (isAnyEmpty(getTextOf(dayEt))) {
			// 输入动画
			dayEt.startAnimation(shakeAnimation);
			return;
		}
		if (isAnyEmpty(getTextOf(moneyEt))) {
			// 输入动画
			moneyEt.startAnimation(shakeAnimation);
			return;
		}
		// Worked example: money 10000, rate 3.65 and 30 days give 10000 × 0.0365 × 30 ÷ 365 =
		// 30.0. Days are parsed as an int and money as a double.
		double reslut = Double.parseDouble(getTextOf(moneyEt)) * (annualRate / 100) * Integer.parseInt(getTextOf(dayEt)) / 365;
		moneyTv.setText(CommonUtil.formatAmount(reslut));
	}
}
