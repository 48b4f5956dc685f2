/*
 * Lists products as rows showing name, base rate, term, free amount, minimum purchase and an
 * optional rate-increase badge. The purchase area is enabled or disabled from isCanBuy. Tapping it
 * logs an analytics event and opens ProductActivity with the product object id.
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
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.view.activity.money.ProductActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CurrentAdapter extends CommonAdapter<ProductResponse> {
    public CurrentAdapter(Context context, List<ProductResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, final ProductResponse item) {
        TextView subbuy_tv = helper.getView(R.id.subbuy_tv);
        TextView addlilv_tv = helper.getView(R.id.addlilv_tv);
        helper.setText(R.id.name_tv, item.getProductName());
        helper.setText(R.id.lilv_tv, item.getBaseLilv() + "%");
        helper.setText(R.id.duration_tv, item.getHeaderInfo().getInterestBearingTime());
        helper.setText(R.id.freeamount_tv, item.getHeaderInfo().getThirdField());
        helper.setText(R.id.minbuy_tv, item.getHeaderInfo().getMinBuyAmount());
        // The maximum increase is parsed from its text form. Any positive value shows the badge,
        // e.g. 1.5 with no description gives "+1.5%活动". Zero hides it entirely.
        if (Double.parseDouble("" + item.getMaxLilvIncrease()) > 0) {
            String s = "";
            if (item.getLilvIncreaseDes() == null) {
                s = "活动";
            } else {
                s = item.getLilvIncreaseDes();
            }
            helper.setText(R.id.addlilv_tv, "+" + item.getMaxLilvIncrease() + "%" + s);
            addlilv_tv.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.addlilv_tv, "");
            addlilv_tv.setVisibility(View.GONE);
        }

        LinearLayout buy_ll = helper.getView(R.id.buy_ll);
        // When buying is allowed, the subtitle is hidden and the button reads "购买". Otherwise the
        // area is disabled and shows the server's reason, or "无法购买" if the reason is null or
        // empty.
        if (item.isCanBuy()) {
            subbuy_tv.setVisibility(View.GONE);
            buy_ll.setEnabled(true);
            helper.setText(R.id.buy_tv, "购买");
        } else {
            subbuy_tv.setVisibility(View.VISIBLE);
            buy_ll.setEnabled(false);
            if (item.getNotCanBuyReason() == null || item.getNotCanBuyReason().equals("")) {
                helper.setText(R.id.buy_tv, "无法购买");
            } else {
                helper.setText(R.id.buy_tv, item.getNotCanBuyReason());
            }
            // The next allowed buy time is shown under the button only when it is non-null and
            // non-empty.
            if (item.getNextAllowBuyTime() != null && !item.getNextAllowBuyTime().equals("")) {
                subbuy_tv.setVisibility(View.VISIBLE);
                subbuy_tv.setText(item.getNextAllowBuyTime());
            } else {
                subbuy_tv.setVisibility(View.GONE);
            }
        }

        // A new listener is set on every bind so the click uses the item for this row. An enabled
        // state of false on buy_ll stops clicks from reaching it.
        buy_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"FixedAsset");
                Intent intent = new Intent(mContext, ProductActivity.class);
                // The product id is passed under the extra key "0"; ProductActivity has to read
                // that same key.
                intent.putExtra("0", item.getProductObjId());
                mContext.startActivity(intent);
            }
        });
    }
}
