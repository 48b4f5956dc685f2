package com.solrodor.easyclient.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.GuideFragment1;
import com.solrodor.easyclient.view.fragment.GuideFragment2;
import com.solrodor.easyclient.view.fragment.GuideFragment3;
import com.solrodor.easyclient.view.fragment.GuideFragment4;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The launcher: the guide pager on first run, else the unlock screen or Main.
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.guide_vp)
    private ViewPager guideVp;

    private void showGuide() {
        final Fragment[] pages = {new GuideFragment1(), new GuideFragment2(), new GuideFragment3(), new GuideFragment4()};
        guideVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showGuide();
    }
}
