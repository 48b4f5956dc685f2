/*
 * Shows gift lists in three tabs, each backed by its own BaseGiftFragment. initView builds the
 * tabs and the fragments in one loop, then binds the pager to the tab layout. The back button
 * unwinds the whole activity stack rather than closing just this screen.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.BaseGiftFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_gift)
public class NewGiftActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @Override
    protected void initView() {

        setSupportActionBar(toolbar);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Index i maps to type 0, 1 and 2 in that order. The tab text and the fragment title use
        // the same string.
        for(int i=0; i<3; i++) {
            String tabText = null;
            Integer giftType = null;
            if(i == 0) {
                // 可用
                tabText = "\u53ef\u7528";
                giftType = 0;
            }
            else if(i == 1) {
                // 已用
                tabText = "\u5df2\u7528";
                giftType = 1;
            }
            else if(i == 2) {
                // 过期
                tabText = "\u8fc7\u671f";
                giftType = 2;
            }
            tabLayout.addTab(tabLayout.newTab().setText(tabText));
            // 创建这三个子界面
            BaseGiftFragment baseGiftFragment = new BaseGiftFragment();

            // 创建Bundle，并传递参数
            Bundle bundle = new Bundle();
            // Each fragment receives its list kind in the "type" argument. For example, the third
            // tab gets 2.
            bundle.putInt("type", giftType);
            // 通过setArguments方法来设置Fragment的参数
            baseGiftFragment.setArguments(bundle);
            tabPagerAdapter.addFragment(baseGiftFragment, tabText);
        }
        viewPager.setAdapter(tabPagerAdapter);
        // Once the adapter is set, setupWithViewPager fills the tab layout from the adapter's page
        // titles, which keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.aboutgift_iv)
    private void aboutGiftClick(View view) {
        DialogHelper.showAboutGiftDialog(context);
    }

    @Event(R.id.back_iv)
    private void backClick(View view) {
        // Back finishes every activity except the first on the stack, not just this one.
        ActivityStack.finishAllExceptFirst();
    }
}
