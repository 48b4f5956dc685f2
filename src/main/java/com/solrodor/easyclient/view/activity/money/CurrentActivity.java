/*
 * Drives the purchase screen for one product, which arrives in intent extra "0" along with an
 * optional starting amount in extra "1". initView builds the purchase-limit text and, for a user
 * with a bound card, loads order info; that sets maxAmount and the coupon row, then writes the
 * starting amount into the field. The amount watcher clamps input to maxAmount, enables buying
 * only when the amount is positive and the agreement box is checked, and shows income by
 * substituting the amount into the product's formula strings. A coupon picked in
 * SelAddLilvActivity comes back through onActivityResult and is handed to PayActivity by goToPay.
 */
package com.solrodor.easyclient.view.activity.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.Calculator;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.model.entry.OrderInitialEntry;
import com.solrodor.easyclient.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclient.model.response.OrderInitialOutput;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.math.BigDecimal;
import java.net.URLEncoder;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_current)
public class CurrentActivity extends BaseActivity {
	@ViewInject(R.id.agree_cb)
	private CheckBox agreeCb;
	@ViewInject(R.id.balance_tv)
	private TextView balanceTv;
	@ViewInject(R.id.newuser_desc)
	private TextView newUserDescTv;
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	@ViewInject(R.id.money_et)
	private EditText moneyEt;
	@ViewInject(R.id.buy_bt)
	private Button buyBt;
	@ViewInject(R.id.plan_gian_tv)
	private TextView planGainTv;
	//加息
	@ViewInject(R.id.addlilv_title_tv)
	private TextView addLilvTitleTv;
	@ViewInject(R.id.addlilv_desc_tv)
	private TextView addLilvDescTv;
	@ViewInject(R.id.addlilv_plan_gain_tv)
	private TextView addLilvPlanGainTv;
	@ViewInject(R.id.addlilv_ll)
	private LinearLayout addLilvLl;

	private ProductResponse product;
	private Intent intent;
	private OrderInitialOutput orderInitial;
	private String initialAmount = null;
	private String limitText;
	private boolean initialized = false;
	/**
	 * Stays null until order info loads, and the watcher skips clamping while it is null.
	 */
	private Integer maxAmount;

	@ViewInject(R.id.productName_tv)
	private TextView productNameTv;
	@ViewInject(R.id.freeAmount_tv)
	private TextView freeAmountTv;
	@ViewInject(R.id.minbuy_tv)
	private TextView minBuyTv;
	@ViewInject(R.id.del_iv)
	private ImageView delIv;

	/**
	 * A null value means no coupon is chosen; calcCouponIncome then returns null and goToPay omits
	 * the coupon.
	 */
	private InterestCouponForOrderOutput coupon = null; // 选中的加息券

	@Event(R.id.addlilv_ll)
	private void addLilvClick(View view) {
		// Request code 100 is the one that onActivityResult handles. The current coupon, if any,
		// is passed under extra "1".
		if(App.settings.getUserInfo().isBindedCard()){
			Intent intent = new Intent(context, SelAddLilvActivity.class);
			intent.putExtra("0", product.getProductObjId());
			if (coupon != null) {
				intent.putExtra("1", coupon);
			}
			startActivityForResult(intent, 100);
		}
	}

	@Event(value = R.id.agree_cb, type = CompoundButton.OnCheckedChangeListener.class)
	private void agreeChangedClick(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			// The amount text is parsed as a long. The buy button is enabled only when the box is
			// checked and the amount is above zero.
			if (isAnyEmpty(moneyEt.getText().toString()) || Long.parseLong(moneyEt.getText().toString()) <= 0)
				buyBt.setEnabled(false);

			else {
				buyBt.setEnabled(true);
			}
		} else {
			buyBt.setEnabled(false);
		}
	}

	@Event(R.id.back_ibtn)
	private void backClick(View view) {
		finish();
	}

	@Event(R.id.buy_bt)
	private void buyClick(View view) {
		// When defaultCount is "1" and the depository account state is anything other than 2, the
		// activation screen opens instead of a purchase.
		if (AppConfig.defaultCount.equals("1") && App.settings.getUserInfo().getDepositoryAccountState() != 2) {
			openActivity(DialogActivationActivity.class);
		} else {
			if (isAnyEmpty(getTextOf(moneyEt))) {
				showToast(getResources().getString(R.string.isneed));
			} else if (Double.parseDouble(calcIncome(getTextOf(moneyEt))) < 0.01) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("投资金额过小，预计利息为0元");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						goToPay();
					}
				});
				builder.setNegativeButton("取消", null);
				builder.show();
			} else {
				goToPay();
			}
		}
	}

	// 计算收益
	private String calcIncome(String amount) {
		// The "$" signs are escaped because "$" is an anchor in a regex. Example: the formula
		// "$amount$*0.05" with amount "1000" becomes "1000*0.05", which evaluates to 50.
		String expr = product.getLixiFormula().replaceAll("\\$amount\\$", amount);
		LogUtil.v(expr);
		double income = Calculator.evaluate(expr);
		return CommonUtil.formatAmount(income);
	}

	private void applyInitialAmount() {
		// The starting amount is capped at the product's free amount; for example, "5000" against
		// a free amount of 3000 writes "3000". Setting the text fires the watcher, which
		// recomputes the income.
		if (initialAmount != null) {
			if (Double.parseDouble(initialAmount) > product.getFreeAmount()) {
				// 有可能剩余金额小于initialAmount
				moneyEt.setText(CommonUtil.roundToInt(product.getFreeAmount().doubleValue()) + "");
			} else {
				moneyEt.setText(CommonUtil.roundToInt(Double.parseDouble(initialAmount)) + "");
			}
		}
	}

	/**
	 * Three placeholders are filled: the amount, the coupon rate as a fraction (a rate of 2
	 * becomes 0.02) and the product duration for days. With no coupon, the method returns null and
	 * its callers hide the extra-income line.
	 */
	private String calcCouponIncome(String amount) {
		String completeExpr = null;
		if (coupon != null) {
			completeExpr = product.getCompleteLixiFormula().replaceAll("\\$amount\\$", amount)
					.replaceAll("\\$yearlyLilv\\$", (Double.parseDouble(coupon.getRate().toString()) / 100) + "")
					.replaceAll("\\$days\\$", product.getDuration().toString());

			LogUtil.v(completeExpr);
			double income = Calculator.evaluate(completeExpr);
			return CommonUtil.formatAmount(income);
		}
		return completeExpr;
	}

	@Event(R.id.del_iv)
	private void delNumClick(View view) {
		moneyEt.setText("");
	}

	private void goToPay() {
		if (coupon != null) {
			openActivity(PayActivity.class, getTextOf(moneyEt), product, coupon);
		} else {
			openActivity(PayActivity.class, getTextOf(moneyEt), product);
		}
	}

	private void loadOrderInitialInfo() {
		showLoading(null);
		// The loading indicator shown before the call is dismissed on every result, including
		// failures.
		http.getOrderInitialInfo(product.getProductObjId(), new ResultCallback<OrderInitialEntry>() {

			@Override
			public void onResult(OrderInitialEntry result, RequestResult requestResult) {
				dismissProgressDialog();
				switch (requestResult) {
				case OK:
					if (result.getCode() == 0) {
						// The watcher clamps typed amounts to this rounded free-buy amount.
						maxAmount = CommonUtil.roundToInt(result.getBody().getFreeBuyAmout().doubleValue());
						freeAmountTv.setText("剩余可购买" + CommonUtil.roundToInt(result.getBody().getFreeBuyAmout().doubleValue()) + "元");
						orderInitial = result.getBody();
						// State 2 is the only one that makes the coupon row visible. States 0 and
						// 1 change only its title.
						if(result.getBody().getInterestCouponExistState() == 0){
							addLilvTitleTv.setText("您没有任何加息券");
						}else if(result.getBody().getInterestCouponExistState() == 1){
							addLilvTitleTv.setText("无可用加息券");
						}else if(result.getBody().getInterestCouponExistState() == 2){	//有可用加息券
							addLilvTitleTv.setText(Html.fromHtml("<font color=\"#383e44\">"+orderInitial.getInterestCouponCount()+"</font>张加息券可用"));
							VISIBLE(addLilvLl);
						}
						// This runs after maxAmount is set, so the starting amount written here is
						// also subject to the clamp.
						applyInitialAmount();
					} else {
						showToast(result.getMsg());
					}
					break;
				default:
					showToast(requestResult);
					break;
				}
			}

		});
	}

	@Event(R.id.protocol_tv)
	private void protocolClick(View view) {
		try {
			// The query carries the minimum rate, the rate and the URL-encoded company name. Any
			// exception while building it shows a toast instead of opening the page.
			openActivity(Html5Activity.class, "收益权转让和服务协议",
					AppConfig.buyAgreementUrl + "?MinLilv=" + product.getMinLilv() + "&Lilv=" + product.getLilv() + "&CompanyName="
							+ URLEncoder.encode(product.getAssetsCompanyName(), "UTF-8"));
		} catch (Exception e) {
			showToast("参数缺失");
			e.printStackTrace();
		}
	}

	// 显示键盘
	@Event(R.id.number_rl)
	private void showKeyBoardClick(View view) {
		showKeyboard(moneyEt);
	}

	@Override
	protected void initView() {
		setStatusBarColor2(getResources().getColor(R.color.main_color));
		setSupportActionBar(toolbar);
		StatusBarUtil.setStatusBarMode(CurrentActivity.this, false);

		intent = getIntent();
		product = (ProductResponse) intent.getSerializableExtra("0");
		initialAmount = intent.getStringExtra("1");

		// 加载产品信息
		if (product.getMaxHoldAmount().compareTo(BigDecimal.ZERO) == -1) {
			limitText = CommonUtil.roundToInt(product.getMinBuyAmount()) + "元起,购买金额必须是"
					+ CommonUtil.roundToInt(product.getMinBuyAmount()) + "元的整倍数";
		} else {
			if (product.getMaxHoldAmount().doubleValue() % 10000.0 == 0.0) {
				limitText = CommonUtil.roundToInt(product.getMinBuyAmount()) + "元起,"
						+ "每人最大可持有" + CommonUtil.roundToInt(product.getMaxHoldAmount().doubleValue() / 10000.0) + "万元";
			} else {
				limitText = CommonUtil.roundToInt(product.getMinBuyAmount()) + "元起,"
						+ "每人最大可持有" + product.getMaxHoldAmount().doubleValue() / 10000.0 + "万元";
			}
		}

		productNameTv.setText(product.getProductName());
		minBuyTv.setText(limitText);
		// A "-" is shown in place of the balance when there is no user info.
		balanceTv.setText("可使用余额(" + (App.settings.getUserInfo() == null ? "-" : CommonUtil.formatAmount(App.settings.getUserInfo().getBalance())) + "元)或银行卡购买");
		// Product types 1 and 4 show the one-purchase-per-person note together with the maximum
		// buy amount.
		if (product.getProductObjType() == 1 || product.getProductObjType() == 4) {
			newUserDescTv.setText("(每人可购买一次，每次最多购买" + CommonUtil.roundToInt(product.getMaxBuyAmount()) + "元)");
			VISIBLE(newUserDescTv);
		}
		hideKeyboard(moneyEt);
		// Without a logged-in user who has a bound card, order info is never loaded. In that case
		// maxAmount stays null and the coupon row keeps its layout state.
		if(App.settings.getUserInfo() != null && App.settings.getUserInfo().isBindedCard()){
			loadOrderInitialInfo();
		}
	}

	@Override
	protected void initData() {
		moneyEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 1) {
					VISIBLE(delIv);
					buyBt.setText("支付￥" + s.toString());
					// Writing the clamped value re-enters this method with the new text. Replacing
					// s lets the rest of this call use the clamped value too; for example, typing
					// 3500 against a maxAmount of 3000 continues with 3000.
					if (maxAmount != null && Long.parseLong(s.toString()) > maxAmount) {
						moneyEt.setText(String.valueOf(maxAmount));
						s = String.valueOf(maxAmount);
					}
					if (Long.parseLong(s.toString()) > 0) {
						if (agreeCb.isChecked()) {
							buyBt.setEnabled(true);
						} else {
							buyBt.setEnabled(false);
						}
						// The base income line does not depend on the coupon.
						planGainTv.setText("到期收益:" + calcIncome(s.toString()) + "元");
						if(calcCouponIncome(s.toString()) != null){
							addLilvPlanGainTv.setText("加息再增收" + calcCouponIncome(s.toString()) + "元");
							VISIBLE(addLilvPlanGainTv);
						}else{
							INVISIBLE(addLilvPlanGainTv);
						}
					} else {
						buyBt.setEnabled(false);
						planGainTv.setText("");
					}
				} else {
					// An empty field resets the delete icon, the button label, the enabled state
					// and both income lines.
					GONE(delIv);
					buyBt.setText("支付￥0");
					buyBt.setEnabled(false);
					planGainTv.setText("");
					INVISIBLE(addLilvPlanGainTv);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from request 100 is handled; everything else is ignored.
		switch (resultCode) {
		case RESULT_OK:
			if (100 == requestCode) {
				// A null coupon clears the selection, and the title is then restored from the
				// loaded order info's coupon state.
				coupon = (InterestCouponForOrderOutput) data.getSerializableExtra("coupon");
				if (coupon != null) {
					addLilvTitleTv.setText(Html.fromHtml("<font color=\"#ff750c\">加息+"+coupon.getRate()+"%</font>"));
					// When the coupon has a minimum amount above zero, its activation condition is
					// shown.
					if(Double.parseDouble(coupon.getMinAmount().toString()) > 0){
						VISIBLE(addLilvDescTv);
						addLilvDescTv.setText(coupon.getActivateCondition());
					}else{
						GONE(addLilvDescTv);
					}
				} else {
					// If order info never loaded, the method returns here before the coupon income
					// is recomputed.
					if (orderInitial == null)
						return;
					if(orderInitial.getInterestCouponExistState() == 0){
						addLilvTitleTv.setText("您没有任何加息券");
					}else if(orderInitial.getInterestCouponExistState() == 1){
						addLilvTitleTv.setText("无可用加息券");
					}else if(orderInitial.getInterestCouponExistState() == 2){
						addLilvTitleTv.setText(Html.fromHtml("<font color=\"#383e44\">"+orderInitial.getInterestCouponCount()+"</font>张加息券可用"));
					}
					GONE(addLilvDescTv);
				}
				// The extra-income line is refreshed for the amount already entered, because the
				// coupon has just changed and the watcher will not fire.
				if(getTextOf(moneyEt).length() > 0){
					if(calcCouponIncome(getTextOf(moneyEt))!=null){
					addLilvPlanGainTv.setText("加息再增收"+calcCouponIncome(getTextOf(moneyEt))+"元");
					VISIBLE(addLilvPlanGainTv);
					}else{
						INVISIBLE(addLilvPlanGainTv);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
