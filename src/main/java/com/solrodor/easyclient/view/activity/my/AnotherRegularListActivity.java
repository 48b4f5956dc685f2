/*
 * Lists assets by product type, with one tab per type loaded from the server. Each entry becomes a
 * custom tab showing its count and name, plus a fragment that receives the name and type as
 * arguments. The product type from the intent picks the starting tab, and the ViewPager and
 * TabLayout are linked so either one drives the other.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.model.entry.InterestingAssetTabEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.statusbar.StatusBarHelper;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.AnotherRegularListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_another_regular_list)
public class AnotherRegularListActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    /**
     * Read from intent extra "0", defaulting to -1 when absent; it is compared with each entry's
     * type to pick the starting tab.
     */
    private Integer productType;

    /**
     * Stays 0 when no entry matches productType, so the first tab is shown.
     */
    private int selectedTab = 0;

    @Event(R.id.back_btn)
    private void backClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        setStatusBarColor2(getResources().getColor(R.color.main_color));
        StatusBarHelper.setDarkMode(this, false);
        setSupportActionBar(toolbar);
        // A missing extra gives -1, which selects the first tab unless some entry also has type
        // -1.
        productType = getIntent().getIntExtra("0", -1);
        loadTabs();
    }

    @Override
    protected void initData() {

    }

    /**
     * Tabs and the adapter are built only when the code is 0 and the body is non-empty. An empty
     * or null body leaves the screen blank without any message.
     */
    private void loadTabs() {
        showLoading(null);
        http.getInterestingAssetTabList(new ResultCallback<InterestingAssetTabEntry>() {
            @Override
            public void onResult(InterestingAssetTabEntry result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (result.getCode() == 0) {
                            if (result.getBody() != null && result.getBody().size() > 0) {
                                // For example, five entries make the tabs scrollable and four or
                                // fewer make them fixed width.
                                if (result.getBody().size() > 4) {
                                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                } else {
                                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                                }
                                TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
                                for (int i = 0; i < result.getBody().size(); i++) {
                                    TabLayout.Tab tab = tabLayout.newTab();
                                    // Inflated with no parent; the tab takes ownership of this
                                    // view through setCustomView.
                                    View linearView = getLayoutInflater().inflate(R.layout.tab, null);
                                    tab.setCustomView(linearView);
                                    ((TextView) linearView.findViewById(R.id.num_tv)).setText(
                                            result.getBody().get(i).getInterestIngCount() + "");
                                    ((TextView) linearView.findViewById(R.id.name_tv)).setText(
                                            result.getBody().get(i).getProductName());
                                    tabLayout.addTab(tab);
                                    AnotherRegularListFragment fragment = new AnotherRegularListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", result.getBody().get(i).getProductName());
                                    bundle.putInt("type", result.getBody().get(i).getProudctType());
                                    fragment.setArguments(bundle);
                                    // The page title is the count and the product name on two
                                    // lines, for example "3\nname".
                                    adapter.addFragment(fragment, result.getBody().get(i).getInterestIngCount() + "\n" +
                                            result.getBody().get(i).getProductName());
                                    // productType is unboxed here; if several entries share the
                                    // type, the last one becomes the starting tab.
                                    if (productType == result.getBody().get(i).getProudctType()) {
                                        selectedTab = i;
                                    }
                                }
                                viewPager.setAdapter(adapter);
                                // The two listeners sync both ways: swiping moves the tab
                                // indicator, and tapping a tab changes the page.
                                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                tabLayout.setOnTabSelectedListener(
                                        new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
                                viewPager.setCurrentItem(selectedTab);
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(requestResult);
                        break;
                }
            }
        });
    }
}
