/*
 * Supplies MainActivity's bottom navigation through the FragmentDao interface. Three parallel
 * static arrays are indexed by tab position, giving the fragment class, the tab icon and the tab
 * label. getCount and getFragment read the fragment array, and getView builds the tab from the
 * icon and label arrays.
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
import com.solrodor.easyclient.view.fragment.UserCenterFragment;

public class FragmentAdapter implements MainActivity.FragmentDao {
    /**
     * The arrays for fragments, images and footTexts must stay the same length and order. getCount
     * uses only this array, so a shorter images or footTexts array would throw in getView.
     */
    private static final Class<?>[] fragments = new Class[]{
            IndexFragment.class, UserCenterFragment.class, ContactFragment.class};

    private static final int[] images = new int[]
            {R.drawable.icon_index, R.drawable.icon_my, R.drawable.icon_contact};
    private static final String[] footTexts = new String[]{"安全投资","我的金库", "联系客服"};

    private Context context;

    public FragmentAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position) {
        // Inflating with a null parent ignores the layout's root layout params; the lint warning
        // for this is suppressed above.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_bottom_nav, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        imageView.setImageResource(images[position]);
        TextView textView = (TextView) view.findViewById(R.id.tv_icon);
        textView.setText(footTexts[position]);
        return view;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Fragment> getFragment(int position) {
        // The cast is unchecked; each entry in fragments must be a Fragment subclass.
        return (Class<? extends Fragment>) fragments[position];
    }

}
