package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.GainsGrowthDetailModel;
import com.solrodor.easyclient.util.Calculator;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.my.DialogRedeemActivity;

import java.math.BigDecimal;

/**
 * Stands in for the missing redeem confirmation popup. It shows the principal to redeem (set by
 * setMonty), the interest of redeeming in the current cycle and of waiting for the next one, and
 * its button opens DialogRedeemActivity for the trade password (extra "0" amount, "1" order id).
 */
public class RedeemBottomPW extends DimmedBottomPW {
    private final Integer orderId;
    private final GainsGrowthDetailModel currentCycle;
    private final GainsGrowthDetailModel nextCycle;
    private final String formula;
    private String money;

    public RedeemBottomPW(final Activity context, Integer orderId, GainsGrowthDetailModel currentCycle,
                          GainsGrowthDetailModel nextCycle, String formula) {
        super(context, R.layout.popup_redeem);
        this.orderId = orderId;
        this.currentCycle = currentCycle;
        this.nextCycle = nextCycle;
        this.formula = formula;


        menuView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView sureBt = (TextView) menuView.findViewById(R.id.sure_bt);
        sureBt.setText("确认赎回");
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DialogRedeemActivity.class);
                // The amount is parsed from the text given to setMonty, so setMonty must run
                // before this button is tapped.
                intent.putExtra("0", Double.parseDouble(money));
                // A null order id is sent as -1.
                intent.putExtra("1", RedeemBottomPW.this.orderId == null ? -1 : RedeemBottomPW.this.orderId.intValue());
                context.startActivity(intent);
                // Dismissing also undims the window behind.
                dismiss();
            }
        });
    }

    /**
     * Sets the principal to redeem (already validated by the amount dialog) and fills the texts.
     */
    public void setMonty(String money) {
        this.money = money;
        ((TextView) menuView.findViewById(R.id.money_tv)).setText("赎回本金" + money + "元");

        TextView currentTv = (TextView) menuView.findViewById(R.id.current_tv);
        String currentInterest = interestOf(currentCycle);
        // A cycle with no computable interest hides its line instead of showing it empty.
        if (currentInterest == null) {
            currentTv.setVisibility(View.GONE);
        } else {
            currentTv.setText("立即赎回，可得利息" + currentInterest + "元");
            currentTv.setVisibility(View.VISIBLE);
        }

        TextView nextTv = (TextView) menuView.findViewById(R.id.next_tv);
        String nextInterest = interestOf(nextCycle);
        if (nextInterest == null) {
            nextTv.setVisibility(View.GONE);
        } else {
            String time = nextCycle.getCanRedeemTime();
            // Longer times are cut to their first 10 characters. A null time drops the prefix, and
            // the line still shows.
            if (time != null && time.length() > 10) {
                time = time.substring(0, 10);
            }
            nextTv.setText((time == null ? "" : time + "后") + "赎回，可得利息" + nextInterest + "元");
            nextTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The server formula filled with the amount, the cycle's yearly rate (plus any coupon) as a
     * fraction, and its days, as BoughtRuleDescActivity does; null when something is missing.
     */
    private String interestOf(GainsGrowthDetailModel cycle) {
        // Any missing input returns null, and setMonty then hides that line.
        if (cycle == null || formula == null || money == null || cycle.getRate() == null) {
            return null;
        }
        BigDecimal rate = cycle.getRate();
        // Only a positive coupon rate is added. Zero or negative rates are ignored.
        if (cycle.getInterestCouponRate() != null && cycle.getInterestCouponRate().signum() > 0) {
            rate = rate.add(cycle.getInterestCouponRate());
        }
        // Plain text replacement, so the amount goes in exactly as given. The percent rate becomes
        // a fraction: 5.2 plus a 0.8 coupon gives "0.06".
        String filled = formula.replace("$amount$", money)
                .replace("$yearlyLilv$", "" + (rate.doubleValue() / 100))
                .replace("$days$", String.valueOf(cycle.getBuyDays()));
        return CommonUtil.formatAmount(Calculator.evaluate(filled));
    }
}
