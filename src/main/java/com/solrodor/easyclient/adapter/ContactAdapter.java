/*
 * Fills four fixed contact rows chosen only by the row's position, so the map passed as the item
 * is never read and the backing list only decides how many rows exist. Each case sets an icon, a
 * title, an identifier line and a button caption, then gives the title and identifier one shared
 * color and the button a matching background.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;

import java.util.List;
import java.util.Map;

public class ContactAdapter extends CommonAdapter<Map<String, Object>> {

    /**
     * The list contents are never read by convert; only its size affects how many rows reach the
     * switch below.
     */
    public ContactAdapter(Context mContext, List<Map<String, Object>> mDatas, int mItemLayoutId) {
        super(mContext, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, Map<String, Object> item) {
        // Positions 0 to 3 each have a case; any later position matches none, so convert sets
        // nothing on that row.
        switch (helper.getPosition()) {
            case 0:
                helper.setImageResource(R.id.iv,R.mipmap.icon_customer);
                helper.setText(R.id.name_tv,"客服热线");
                helper.setText(R.id.id_tv,"电话：“400-000-0000”");
                helper.setText(R.id.press_tv,"呼叫客服");
                // Title and identifier use the same color resource in every case, paired with the
                // button background drawable chosen two lines below.
                helper.setTextColor(R.id.name_tv, R.color.contact_item1);
                helper.setTextColor(R.id.id_tv,R.color.contact_item1);
                helper.setTextBackground(R.id.press_tv, R.drawable.shape_red);
                break;
            case 1:
                helper.setImageResource(R.id.iv,R.mipmap.icon_qqs);
                helper.setText(R.id.name_tv,"QQ用户群");
                helper.setText(R.id.id_tv,"群号：“100000001”");
                helper.setText(R.id.press_tv,"进入QQ");
                helper.setTextColor(R.id.name_tv, R.color.contact_item4);
                helper.setTextColor(R.id.id_tv,R.color.contact_item4);
                helper.setTextBackground(R.id.press_tv, R.drawable.shape_drakblue);
                break;
            case 2:
                helper.setImageResource(R.id.iv,R.mipmap.icon_wechatcode);
                helper.setText(R.id.name_tv,"微信公众号");
                helper.setText(R.id.id_tv,"ID：“exampleaccount”");
                helper.setText(R.id.press_tv,"进入微信");
                helper.setTextColor(R.id.name_tv, R.color.contact_item3);
                helper.setTextColor(R.id.id_tv,R.color.contact_item3);
                helper.setTextBackground(R.id.press_tv, R.drawable.shape_lightblue);
                break;
            case 3:
                helper.setImageResource(R.id.iv,R.mipmap.icon_qq);
                helper.setText(R.id.name_tv,"QQ公众号");
                helper.setText(R.id.id_tv,"群号：“4000000000”");
                helper.setText(R.id.press_tv,"进入QQ");
                helper.setTextColor(R.id.name_tv, R.color.main_color);
                helper.setTextColor(R.id.id_tv,R.color.main_color);
                helper.setTextBackground(R.id.press_tv, R.drawable.shape_main_color);
                break;
        }

    }

}
