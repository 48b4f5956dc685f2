/*
 * Binds map-based rows: each map gives a name, a description and a drawable resource id under the
 * keys "name", "desc" and "img".
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;

import java.util.List;
import java.util.Map;

public class BankQuotaSelAdapter extends CommonAdapter<Map<String, Object>> {

    public BankQuotaSelAdapter(Context context, List<Map<String, Object>> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, Map<String, Object> item) {
        // Concatenating with "" turns a missing key into the text "null" rather than throwing.
        helper.setText(R.id.name_tv, "" + item.get("name"));
        helper.setText(R.id.desc_tv, "" + item.get("desc"));
        ImageView iv = helper.getView(R.id.iv);
        // "img" must hold an integer resource id. A missing key throws NullPointerException, and
        // non-numeric text throws NumberFormatException.
        iv.setImageResource(Integer.parseInt(item.get("img").toString()));
    }

}
