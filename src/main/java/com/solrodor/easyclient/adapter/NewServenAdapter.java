/*
 * Shows each AssetPortfolioModel as a two-column row of name and value, with no formatting or
 * conditional logic.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.AssetPortfolioModel;

import java.util.List;

public class NewServenAdapter extends CommonAdapter<AssetPortfolioModel> {
    public NewServenAdapter(Context context, List<AssetPortfolioModel> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, AssetPortfolioModel item) {
        helper.setText(R.id.name_tv, item.getName());
        // The value is set as given, so formatting must already be done in the model.
        helper.setText(R.id.value_tv,item.getValue());
    }
}
