package com.solrodor.easyclient.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.BottomTabAdapter;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The main screen: the four bottom tabs of BottomTabAdapter; extra "0" is the tab to show.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /** 底部标签：FragmentTabHost 的标签视图和 Fragment */
    public interface TabProvider {
        int getTabCount();

        View getTabView(int position);

        Class<? extends Fragment> getFragmentClass(int position);
    }

    /** 旧版三个标签的同一接口 */
    public interface FragmentDao {
        int getCount();

        View getView(int position);

        Class<? extends Fragment> getFragment(int position);
    }

    @ViewInject(android.R.id.tabhost)
    private FragmentTabHost tabHost;

    public void switchTab(int index) {
        tabHost.setCurrentTab(index);
    }

    @Override
    protected void initView() {
        TabProvider tabs = new BottomTabAdapter(this);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabs.getTabView(i)), tabs.getFragmentClass(i), null);
        }
        switchTab(getIntent().getIntExtra("0", 0));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchTab(intent.getIntExtra("0", tabHost.getCurrentTab()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 其他页面返回首页前设置的标签
        if (AppConfig.enabled) {
            AppConfig.enabled = false;
            switchTab(AppConfig.status);
        }
    }
}
