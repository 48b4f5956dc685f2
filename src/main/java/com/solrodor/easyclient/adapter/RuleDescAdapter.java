/*
 * Shows one rate tier per row: the redeemable time, the holding days with 天 appended, and the
 * annual rate.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.GainsGrowthDetailModel;

import java.math.BigDecimal;
import java.util.List;

public class RuleDescAdapter extends CommonAdapter<GainsGrowthDetailModel> {

    public RuleDescAdapter(Context mContext, List<GainsGrowthDetailModel> mDatas, int mItemLayoutId) {
        super(mContext, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, GainsGrowthDetailModel item) {
        helper.setText(R.id.canRedeemTime_tv,item.getCanRedeemTime());
        helper.setText(R.id.buyDays_tv,item.getBuyDays()+"天");
        TextView lilv_tv = helper.getView(R.id.lilv_tv);
        // compareTo ignores scale, so an increase of 0.00 counts as zero and only the base rate
        // shows; getMaxRateIncrease must be non-null. A base of 6 with an increase of 1.5 renders
        // "6%+1.5%", with "+1.5%" in red through Html.fromHtml.
        if(item.getMaxRateIncrease().compareTo(BigDecimal.ZERO)>0){
            lilv_tv.setText(Html.fromHtml(item.getMaxBaseRate()+"%"+"<font color=\"#ff0000\">"+"+"+item.getMaxRateIncrease()+"%"+"</font>"));
        }else{
            lilv_tv.setText(item.getMaxBaseRate()+"%");
        }

    }
}
