/*
 * Binds a name and an optional count from each map, read under the keys "name" and "fixcount".
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;

import java.util.List;
import java.util.Map;

public class UserCenterAdapter extends CommonAdapter<Map<String, Object>> {

    public UserCenterAdapter(Context mContext, List<Map<String, Object>> mDatas, int mItemLayoutId) {
        super(mContext, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, Map<String, Object> item) {
        // String concatenation turns a missing name into the text "null" rather than failing.
        helper.setText(R.id.name_tv, item.get("name") + "");
        TextView fixcount_tv = helper.getView(R.id.fixcount_tv);
        if (item.get("fixcount") != null) {
            // Only the first row wraps the count in red and appends 笔未到期, so a count of 3 reads
            // "3笔未到期"; other rows show the bare value.
            if (helper.getPosition() == 0) {
                fixcount_tv.setText(Html.fromHtml("<font color=\"#ff0000\">" + item.get("fixcount") + "笔未到期"+"</font>"));
            }else{
                fixcount_tv.setText(item.get("fixcount") + "");
            }
        } else {
            // A missing count clears the text explicitly instead of leaving whatever the view held
            // before.
            helper.setText(R.id.fixcount_tv, "");
        }
    }
}
