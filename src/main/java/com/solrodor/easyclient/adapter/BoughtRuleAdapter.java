/*
 * Binds one GainsGrowthDetailModel per list row: redeem time, days and gains; a redeem label when
 * the amount is positive; and a rate string built from base, range, increase and coupon values.
 * The row whose model is the current cycle records its position in currentCyclePosition and is
 * tinted light blue when highlighted is set. Rows bound later with a higher position are greyed.
 * Because that field is written during convert, row colours depend on the order in which rows are
 * bound.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.model.response.GainsGrowthDetailModel;

import java.math.BigDecimal;
import java.util.List;

public class BoughtRuleAdapter extends CommonAdapter<GainsGrowthDetailModel> {
    private boolean highlighted;
    /**
     * Acts as a sentinel: until a current-cycle row has been converted, every position below 999
     * counts as not after it, so rows stay black. The field is never reset, so the last
     * current-cycle row bound wins.
     */
    private int currentCyclePosition = 999;

    public BoughtRuleAdapter(Context context, List<GainsGrowthDetailModel> models, int layoutId, boolean highlighted) {
        super(context, models, layoutId);
        this.highlighted = highlighted;
    }

    @Override
    public void convert(ItemViewHolder holder, GainsGrowthDetailModel model) {
        holder.setText(R.id.canRedeemTime_tv, model.getCanRedeemTime());
        holder.setText(R.id.buyDays_tv, model.getBuyDays() + "天");
        holder.setText(R.id.gain_tv, model.getGains() + "");

        TextView redeemView = (TextView) (holder.getView(R.id.redeem_tv));
        TextView rateView = (TextView) (holder.getView(R.id.lilv_tv));
        LinearLayout parentLayout = (LinearLayout) (holder.getView(R.id.parent_ll));

        // BigDecimal.compareTo returns 1 only when strictly greater. Zero or negative amounts
        // clear the text, so a recycled row view does not keep an older label.
        if (model.getRedeemAmount().compareTo(BigDecimal.ZERO) == 1) {
            redeemView.setText("赎回" + model.getRedeemAmount().toString());
        } else {
            redeemView.setText("");
        }
        // Every branch sets a colour explicitly, so a recycled view loses any earlier highlight.
        if (model.isCurrentCycle()) {
            if (highlighted) {
                parentLayout.setBackgroundColor(0xFFE1FAFF);
            } else {
                parentLayout.setBackgroundColor(0xFFFFFFFF);
            }
            currentCyclePosition = holder.getPosition();
        } else {
            parentLayout.setBackgroundColor(0xFFFFFFFF);
        }

        // The coupon rate is turned into a double through its string form. For example, minRate 6,
        // rate 8 and coupon 0.5 give "6~8%+0.5%".
        if (Double.parseDouble(model.getInterestCouponRate().toString()) > 0) {
            // 有加息券
            if (model.getMinRate().compareTo(BigDecimal.ZERO) == 1) {
                // minRate~rate% + interestCouponRate%
                rateView.setText(model.getMinRate() + "~" + model.getRate()
                        + "%+" + model.getInterestCouponRate() + "%");
            } else if (model.getMaxRateIncrease().compareTo(BigDecimal.ZERO) == 1) {
                // maxBaseRate% + maxRateIncrease% + interestCouponRate%
                rateView.setText(model.getMaxBaseRate() + "%+" + model.getMaxRateIncrease()
                        + "%+" + model.getInterestCouponRate() + "%");
            } else {
                // rate% + interestCouponRate%
                rateView.setText(model.getRate() + "%+"
                        + model.getInterestCouponRate() + "%");
            }
        } else {
            // 无加息券
            if (model.getMinRate().compareTo(BigDecimal.ZERO) == 1) {
                // minRate~rate%
                rateView.setText(model.getMinRate() + "~" + model.getRate() + "%");
            } else if (model.getMaxRateIncrease().compareTo(BigDecimal.ZERO) == 1) {
                // maxBaseRate% + maxRateIncrease%
                rateView.setText(model.getMaxBaseRate() + "%+" + model.getMaxRateIncrease() + "%");
            } else {
                // rate%
                rateView.setText(model.getRate() + "%");
            }
        }

        // Strictly after the current cycle: with the current cycle at position 2, rows 3 and up
        // turn gray4 and rows 0 to 2 stay black.
        if (holder.getPosition() > currentCyclePosition) {
            holder.setTextColor(R.id.canRedeemTime_tv, R.color.gray4);
            holder.setTextColor(R.id.buyDays_tv, R.color.gray4);
            holder.setTextColor(R.id.gain_tv, R.color.gray4);
            holder.setTextColor(R.id.lilv_tv, R.color.gray4);
        } else {
            holder.setTextColor(R.id.canRedeemTime_tv, R.color.black);
            holder.setTextColor(R.id.buyDays_tv, R.color.black);
            holder.setTextColor(R.id.gain_tv, R.color.black);
            holder.setTextColor(R.id.lilv_tv, R.color.black);
        }
    }

}
