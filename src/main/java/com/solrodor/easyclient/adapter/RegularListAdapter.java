/*
 * Binds one fixed-asset holding per row: the product name, the amount and expected return
 * formatted by CommonUtil.d2, and the first ten characters of the end time. The state value picks
 * the styling. State 0 shows an accruing holding with an optional next-redeem date and redeem
 * button. State 1 shows a settled holding greyed out with an optional actual redeem date. Two
 * click listeners, set again on every call, open an agreement page and a redemption rule page, and
 * both pass the holding itself as an extra.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.FixedAssetsResponse;
import com.solrodor.easyclient.utils.CommonUtil;
import com.solrodor.easyclient.view.activity.money.BoughtRuleDescActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;

import java.util.List;

public class RegularListAdapter extends CommonAdapter<FixedAssetsResponse> {

    public RegularListAdapter(Context mContext, List<FixedAssetsResponse> mDatas, int mItemLayoutId) {
        super(mContext, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, final FixedAssetsResponse item) {
        final TextView desc_tv = helper.getView(R.id.desc_tv);
        TextView status_tv = helper.getView(R.id.status_tv);
        TextView count_tv = helper.getView(R.id.count_tv);
        TextView buy_money_tv = helper.getView(R.id.buy_money_tv);
        TextView interest_tv = helper.getView(R.id.interest_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView yuan_tv1 = helper.getView(R.id.yuan_tv1);
        TextView yuan_tv2 = helper.getView(R.id.yuan_tv2);
        TextView redemption_tv = helper.getView(R.id.redemption_tv);
        TextView redemption_time_tv = helper.getView(R.id.redemption_time_tv);
        LinearLayout next_ll = helper.getView(R.id.next_ll);

        helper.setText(R.id.count_tv, item.getProductName());
        helper.setText(R.id.buy_money_tv, CommonUtil.d2(item.getAmount()));
        helper.setText(R.id.interest_tv, CommonUtil.d2(item.getExpectedReturn()));
        // getEndTime must be non-null and at least ten characters long, or substring throws; only
        // the leading ten characters are kept, such as the date part of a longer date-time string.
        helper.setText(R.id.time_tv, item.getEndTime().substring(0, 10));
        // Any state other than 0 or 1 leaves the status text, colors and redemption row as convert
        // found them.
        if (item.getState() == 0) {
            status_tv.setText("计息中");
            status_tv.setTextColor(0xff3bc5e4);
            helper.setText(R.id.suregain_tv, "预期收益");

            count_tv.setTextColor(0xff000000);
            buy_money_tv.setTextColor(0xff000000);
            interest_tv.setTextColor(0xff000000);
            time_tv.setTextColor(0xff000000);
            yuan_tv1.setTextColor(0xff000000);
            yuan_tv2.setTextColor(0xff000000);

            // Without a next redeem time, the redemption row and button are hidden and the status
            // label stays; when a time exists, the same ten-character substring rule applies to
            // it.
            if (item.getNextRedeemTime() == null) {
                next_ll.setVisibility(View.GONE);
                redemption_tv.setVisibility(View.GONE);
                status_tv.setVisibility(View.VISIBLE);
            } else {
                next_ll.setVisibility(View.VISIBLE);
                // A redeemable holding swaps the status label for the redeem button and highlights
                // the date; otherwise the label comes back and the date uses the plain color.
                if (item.isCanRedeem()) {
                    redemption_tv.setVisibility(View.VISIBLE);
                    status_tv.setVisibility(View.GONE);
                    redemption_time_tv.setTextColor(0xff3bc5e4);
                } else {
                    redemption_tv.setVisibility(View.GONE);
                    status_tv.setVisibility(View.VISIBLE);
                    redemption_time_tv.setTextColor(0xff000000);
                }
                helper.setText(R.id.suretime_tv, "下次赎回时间");
                helper.setText(R.id.redemption_time_tv, item.getNextRedeemTime().substring(0, 10));
            }
        } else if (item.getState() == 1) {
            status_tv.setText("已结算");
            status_tv.setTextColor(0xff999999);
            helper.setText(R.id.suregain_tv, "已赚收益");

            count_tv.setTextColor(0xff999999);
            buy_money_tv.setTextColor(0xff999999);
            interest_tv.setTextColor(0xff999999);
            time_tv.setTextColor(0xff999999);
            yuan_tv1.setTextColor(0xff999999);
            yuan_tv2.setTextColor(0xff999999);
            // Settled rows never show the redeem button, even when an actual redeem time fills the
            // redemption row.
            redemption_time_tv.setTextColor(0xff999999);
            if (item.getActualNextRedeemTime() == null) {
                next_ll.setVisibility(View.GONE);
                redemption_tv.setVisibility(View.GONE);
                status_tv.setVisibility(View.VISIBLE);
            } else {
                next_ll.setVisibility(View.VISIBLE);
                redemption_tv.setVisibility(View.GONE);
                status_tv.setVisibility(View.VISIBLE);
                helper.setText(R.id.suretime_tv, "实际赎回时间");
                helper.setText(R.id.redemption_time_tv, item.getActualNextRedeemTime().substring(0, 10));
            }
        }

        // The listeners are set on every bind, and the final item parameter ties each click to the
        // holding this call bound.
        desc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Html5Activity.class);
                // Extras are keyed "0" to "3": page title, page address, an integer of 100 and the
                // holding.
                intent.putExtra("0", "投资协议");
                intent.putExtra("1", "http://www.appsite.example/h5_native/buyAgreeMent.html");
                intent.putExtra("2", 100);
                intent.putExtra("3", item);
                mContext.startActivity(intent);
            }
        });

        redemption_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BoughtRuleDescActivity.class);
                intent.putExtra("0", item.getProductObjId());
                // The title is the product name followed by its period index and 期, so name "A"
                // with index 3 gives "A3期".
                intent.putExtra("1", item.getProductName() + item.getProductObjIndex() + "期");
                intent.putExtra("2", item);
                intent.putExtra("3", 1);
                mContext.startActivity(intent);
            }
        });

    }
}
