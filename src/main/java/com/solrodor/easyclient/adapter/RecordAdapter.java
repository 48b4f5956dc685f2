/*
 * Lists trade records with product name, reformatted creation time, the amount to two decimals,
 * and a state description coloured by state.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.TradeResponse;
import com.solrodor.easyclient.utils.CommonUtil;

import java.util.List;

/**交易记录Adapter
 */
public class RecordAdapter extends CommonAdapter<TradeResponse> {

    public RecordAdapter(Context context, List<TradeResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, TradeResponse item) {
        helper.setText(R.id.name_tv, item.getProductName());
        // Characters 0 to 9 and 11 onward are joined with a space, replacing the separator at
        // index 10. A string shorter than 11 characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.time_tv, item.getCreateTime().substring(0, 10) + " " + item.getCreateTime().substring(11));
        helper.setText(R.id.money_tv, CommonUtil.d2(item.getAmount()));
        TextView result_tv = helper.getView(R.id.result_tv);
        result_tv.setText(item.getStateDescription());

        // States 0, 1 and 2 use the success colour; every other state uses the error colour.
        if (item.getState() == 0 || item.getState() == 1 || item.getState() == 2) {
            result_tv.setTextColor(mContext.getResources().getColor(R.color.success));
        } else {
            result_tv.setTextColor(mContext.getResources().getColor(R.color.error));
        }

    }
}
