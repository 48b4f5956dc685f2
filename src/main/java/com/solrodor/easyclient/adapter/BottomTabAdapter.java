/*
 * Supplies MainActivity with a four-tab bottom navigation bar built from three parallel static
 * arrays (icon, title and fragment class) that share one index per tab. The activity reads
 * getTabCount, then calls getTabView and getFragmentClass with the same position. The count comes
 * only from fragmentClasses, so all three arrays must keep the same length and order.
 */
package com.solrodor.easyclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.fragment.ContactFragment;
import com.solrodor.easyclient.view.fragment.IndexFragment;
import com.solrodor.easyclient.view.fragment.MoneyFragment;
import com.solrodor.easyclient.view.fragment.MyFragment;

public class BottomTabAdapter implements MainActivity.TabProvider {

    private Context context;

    // 底部标签图标
    private static final int[] iconResIds = {
            R.drawable.icon_index,
            R.drawable.icon_product,
            R.drawable.icon_my,
            R.drawable.icon_contact
    };

    // 底部文字
    private static final String[] titles = {
            "首页",
            "投资",
            "我的",
            "客服"
    };

    // 各标签对应的 Fragment
    private static final Class<?>[] fragmentClasses = {
            IndexFragment.class,
            MoneyFragment.class,
            MyFragment.class,
            ContactFragment.class
    };

    public BottomTabAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getTabCount() {
        return fragmentClasses.length;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getTabView(int position) {

        // Inflating with a null root skips layout params from a parent, which is what the
        // SuppressLint above silences.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_bottom_nav, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        // A position of 4 or more throws ArrayIndexOutOfBoundsException here.
        iconView.setImageResource(iconResIds[position]);
        TextView textView = (TextView) view.findViewById(R.id.tv_icon);
        textView.setText(titles[position]);
        return view;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(int i) {
        // The array is typed Class<?>, so each element is narrowed here; with erasure the cast
        // does no runtime check.
        return (Class<? extends Fragment>) fragmentClasses[i];
    }
}
