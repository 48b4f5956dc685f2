/*
 * Renders the gains-growth schedule of a bought product, one row per cycle, with the redeem
 * amount, rate and coupon rate. Rows are coloured relative to the current cycle. The row found in
 * convert is recorded in the shared field redeemPosition, and later positions are greyed.
 * Colouring depends on the order rows are bound in.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.GainsGrowthDetailModel;

import java.math.BigDecimal;
import java.util.List;

public class BoughtRuleDescAdapter extends CommonAdapter<GainsGrowthDetailModel> {


    /**
     * Chosen at construction; only used to tint the current-cycle row as redeemable.
     */
    private boolean isCanRedeem;
    /**
     * Stays 999 until the current-cycle row is bound, so no row is greyed before that. After that,
     * it keeps the last current-cycle position seen across convert calls.
     */
    private int redeemPosition = 999;

    public BoughtRuleDescAdapter(Context context, List<GainsGrowthDetailModel> mDatas, int itemLayoutId, boolean isCanRedeem) {
        super(context, mDatas, itemLayoutId);
        this.isCanRedeem = isCanRedeem;
    }

    @Override
    public void convert(ItemViewHolder helper, GainsGrowthDetailModel item) {
        helper.setText(R.id.canRedeemTime_tv, item.getCanRedeemTime());
        helper.setText(R.id.buyDays_tv, item.getBuyDays() + "天");
        helper.setText(R.id.gain_tv, "" + item.getGains());
        TextView redeem_tv = helper.getView(R.id.redeem_tv);
        TextView lilv_tv = helper.getView(R.id.lilv_tv);
        LinearLayout parent_ll = helper.getView(R.id.parent_ll);

        // compareTo returns 1 only for a strictly positive amount, so zero or negative amounts
        // leave the label blank.
        if (item.getRedeemAmount().compareTo(BigDecimal.ZERO) == 1) {
            redeem_tv.setText("赎回" + item.getRedeemAmount().toString());
        } else {
            redeem_tv.setText("");
        }
        if (item.isCurrentCycle()) {
            // The current cycle gets a light tint only when redemption is allowed; otherwise it
            // stays white like the other rows.
            if (isCanRedeem) {
                parent_ll.setBackgroundColor(0xFFE1FAFF);
            } else {
                parent_ll.setBackgroundColor(0xFFFFFFFF);
            }
            redeemPosition = helper.getPosition();
        } else {
            parent_ll.setBackgroundColor(0xFFFFFFFF);
        }
        // Rows bound after the current cycle are greyed. For example, with the current cycle at
        // position 2, positions 3 and up get gray4 and positions 0 to 2 stay black.
        if (helper.getPosition() > redeemPosition) {
            helper.setTextColor(R.id.canRedeemTime_tv, R.color.gray4);
            helper.setTextColor(R.id.buyDays_tv, R.color.gray4);
            helper.setTextColor(R.id.gain_tv, R.color.gray4);
            // The coupon rate is parsed from its string form. A positive value is appended, so
            // rate 6 with coupon 0.5 shows "6+0.5%".
            if (Double.parseDouble(item.getInterestCouponRate().toString()) > 0) {
                lilv_tv.setText(item.getRate() + "+" + item.getInterestCouponRate().toString() + "%");
            } else {
                lilv_tv.setText(item.getRate() + "%");
            }
            helper.setTextColor(R.id.lilv_tv, R.color.gray4);

        } else {
            helper.setTextColor(R.id.canRedeemTime_tv, R.color.black);
            helper.setTextColor(R.id.buyDays_tv, R.color.black);
            helper.setTextColor(R.id.gain_tv, R.color.black);
            helper.setTextColor(R.id.lilv_tv, R.color.black);
            if (Double.parseDouble(item.getInterestCouponRate().toString()) > 0) {
                lilv_tv.setText(item.getRate() + "+" + item.getInterestCouponRate().toString() + "%");
            } else {
                lilv_tv.setText(item.getRate() + "%");
            }
            helper.setTextColor(R.id.lilv_tv, R.color.black);
        }
    }
}
