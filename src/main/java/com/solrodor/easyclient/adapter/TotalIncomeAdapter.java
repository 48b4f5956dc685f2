/*
 * Lists income entries, each showing its source, the date part of its timestamp, and the amount
 * signed and formatted by CommonUtil.d4.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.GainsResponse;
import com.solrodor.easyclient.utils.CommonUtil;

import java.util.List;

public class TotalIncomeAdapter extends CommonAdapter<GainsResponse> {
    public TotalIncomeAdapter(Context context, List<GainsResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, GainsResponse item) {
        helper.setText(R.id.name_tv, item.getSource());
        // Keeps only the first ten characters of the date, so the source string must have at least
        // ten.
        helper.setText(R.id.time_tv, item.getDate().substring(0, 10));
        // A "+" prefix and "元" suffix are always added, so negative amounts show both signs.
        helper.setText(R.id.money_tv, "+" + CommonUtil.d4(item.getAmount()) + "元");
    }
}
