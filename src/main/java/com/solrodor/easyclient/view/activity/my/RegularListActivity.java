/*
 * Shows the user's regular investments as two tabs and a header of holding totals. Each tab holds
 * a BaseRegularListFragment that receives an int "state" argument. initView builds the tabs, binds
 * the pager to the tab strip, then starts loadHoldingInfo. That callback fills the three header
 * text views and sets redeemHour, which goes into the redemption reminder dialog text.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.UserHoldingAssertInfoEntry;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.BaseRegularListFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_regular_list)
public class RegularListActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void initView() {
        setStatusBarColor2(getResources().getColor(R.color.main_color));
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarMode(this, false);

        // Each fragment and its title are added as a pair, so adapter page i and tab i carry the
        // same label.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        List<String> stringList = new ArrayList<>();
        stringList.add("计息中");
        stringList.add("已结息");

        // The tab index doubles as the fragment's state: index 0 gets state 0 and index 1 gets
        // state 1. Any index outside the switch would get an empty bundle.
        for (int i = 0; i < stringList.size(); i++) {
            BaseRegularListFragment fragment = new BaseRegularListFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putInt("state", 0);
                    break;
                case 1:
                    bundle.putInt("state", 1);
                    break;
            }
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, stringList.get(i));
            tabLayout.addTab(tabLayout.newTab().setText(stringList.get(i)));

        }

        // The adapter is set before setupWithViewPager so the tab strip links to a pager that
        // already has its pages, and tab taps and swipes follow each other.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        loadHoldingInfo();
    }

    @Override
    protected void initData() {

    }

    @Event(value = {R.id.img_back}, type = View.OnClickListener.class)
    private void backClick(View v) {
        finish();
    }
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.total_assets_tv)
    TextView totalAssetsTv;
    @ViewInject(R.id.plan_gains_tv)
    TextView planGainsTv;

    @ViewInject(R.id.totalGains_tv)
    TextView totalGainsTv;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    /**
     * Only loadHoldingInfo's success path sets this, so it stays 0 until a response with code 0
     * arrives.
     */
    public int redeemHour;//当日赎回截止时刻（小时），不超过24


    //获取持有资产信息
    private void loadHoldingInfo() {
        http.getUserholdingassertInfo(new ResponseCallback<UserHoldingAssertInfoEntry>() {
            @Override
            public void onSuccess(UserHoldingAssertInfoEntry response) {
                // A non-zero code counts as failure: only the server message is toasted, and the
                // header and redeemHour are left untouched.
                if (response.getCode() == 0) {
                    // The server hour is capped at 24, so 30 becomes 24 while 12 stays 12. The
                    // result appears twice in the dialog text.
                    if (response.getBody().getRedeemHourOfDay() > 24) {
                        redeemHour = 24;
                    } else {
                        redeemHour = response.getBody().getRedeemHourOfDay();
                    }
                    // The reminder appears only when at least one item is redeeming, and then only
                    // if the showDialog setting is absent or exactly "1". Any other setting value
                    // suppresses it.
                    if (response.getBody().getRedeemingItemCount() > 0) {
                        //有赎回中的项目
                        if (App.settings.getShowDialog() != null) {
                            if (App.settings.getShowDialog().equals("1")) {
                                //弹出提示框
                                DialogHelper.showRedeemMsgDialog(context, "今日有一笔投资开放半日赎回机会，如果打算赎回资金，请于中午" + redeemHour + ":00前操作，" + redeemHour + ":00后不可赎回。示例理财建议您继续投资，享受利息升级。", getScreenWidth());

                            }
                        } else {
                            //弹出提示框
                            DialogHelper.showRedeemMsgDialog(context, "今日有一笔投资开放半日赎回机会，如果打算赎回资金，请于中午" + redeemHour + ":00前操作，" + redeemHour + ":00后不可赎回。示例理财建议您继续投资，享受利息升级。", getScreenWidth());
                        }
                    }
                    // The total amount goes through CommonUtil.formatAmount, while the two gains
                    // fields are shown with their plain toString.
                    totalAssetsTv.setText(CommonUtil.formatAmount(response.getBody().getTotalAmount().doubleValue()));
                    planGainsTv.setText(response.getBody().getTotalInterestIngGains().toString());

                    totalGainsTv.setText(response.getBody().getTotalPlanGains().toString());
                } else {
                    showToast(response.getMsg());
                }
            }
        });

    }


    //获取屏幕宽度
    final int getScreenWidth() {
        // The width comes from the default display's metrics in pixels and is handed to
        // DialogHelper together with the message.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }
}
