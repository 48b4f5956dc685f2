/*
 * Binds map-based menu rows with a name, a description and an icon resource id. Only the
 * description colour changes with row position.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;

import java.util.List;
import java.util.Map;

public class MyAdapter extends CommonAdapter<Map<String, Object>> {
    public MyAdapter(Context context, List<Map<String, Object>> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.name_tv, "" + item.get("name"));
        TextView desc_tv = helper.getView(R.id.desc_tv);
        desc_tv.setText("" + item.get("desc"));

        // Positions 0 to 3 each get a fixed description colour. Later positions set none, so they
        // keep the colour the view already has.
        switch (helper.getPosition()){
            case 0:
                desc_tv.setTextColor(0xFFF43341);
                break;
            case 1:
                desc_tv.setTextColor(0xFF37BB8A);
                break;
            case 2:
                desc_tv.setTextColor(0xFF54ADFF);
                break;
            case 3:
                desc_tv.setTextColor(0xFFFDA23C);
                break;
            default:
                break;

        }

        ImageView iv = helper.getView(R.id.iv);
        // "img" must be an integer resource id in text form; a missing key yields "null" and
        // parseInt throws.
        iv.setImageResource(Integer.parseInt("" + item.get("img")));
    }

}
