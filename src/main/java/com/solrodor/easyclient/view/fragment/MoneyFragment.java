/*
 * Shows product categories as tabs over a pager of product lists. On resume, if no tabs exist yet,
 * it asks the server for the tab list. On success it adds one tab and one ProductListFragment per
 * entry, passing each entry's type under the "type" key. Selecting a tab moves the pager and may
 * show a stop-buy dialog, based on the server time from that same response and on stored settings.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.ProductTabEntry;
import com.solrodor.easyclient.model.response.ProductTabOutput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_money)
public class MoneyFragment extends FormBaseFragment {

    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    /**
     * Tab entries from the last successful load, in tab order; the selection listener indexes it
     * by tab position, so it must stay aligned with the tabs added in the loop.
     */
    private List<ProductTabOutput> productTabs;

    @Override
    protected void initData() {
        // Pads the top by the status bar height so the tabs start below it.
        tabLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs are built once per view; a failed or empty response adds none, so the next resume
        // simply tries again.
        if (tabLayout.getTabCount() <= 0) {
            loadProductTabs();
        }
    }

    private void loadProductTabs() {
        // The callback dismisses this dialog first, whatever the request status turns out to be.
        showLoading(null);
        http.getProductTabList(new ResultCallback<ProductTabEntry>() {
            @Override
            public void onResult(final ProductTabEntry result, RequestResult status) {
                dismissProgressDialog();

                switch (status) {
                    case OK:
                        if (result.getCode() == 0) {
                            // A null or empty body builds nothing and shows no message, leaving
                            // the tab count at zero for the next resume.
                            if (result.getBody() != null && result.getBody().size() > 0) {
                                productTabs = result.getBody();

                                // Uses the child fragment manager, so the page fragments belong to
                                // this fragment rather than to the activity.
                                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

                                for (int i = 0; i < result.getBody().size(); i++) {
                                    tabLayout.addTab(tabLayout.newTab().setText(result.getBody().get(i).getName()));

                                    ProductListFragment productListFragment = new ProductListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", result.getBody().get(i).getType());
                                    productListFragment.setArguments(bundle);

                                    adapter.addFragment(productListFragment, result.getBody().get(i).getName());
                                }

                                viewPager.setAdapter(adapter);

                                tabLayout.setupWithViewPager(viewPager);

                                // This listener moves the pager itself with setCurrentItem, so
                                // tapping a tab still switches pages.
                                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }

                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        viewPager.setCurrentItem(tab.getPosition());

                                        // Outside sales hours, tabs of type 1 and 2 show a pause notice
                                        if (!CommonUtil.isTimeInRange(CommonUtil.formatTime(result.getServerTime()), AppConfig.clearTimeEnd, AppConfig.clearTimeStart)) {
                                            // The notice appears only when no stop-buy setting is
                                            // stored. The time check uses the server time from the
                                            // response that built the tabs, which this closure
                                            // captured, not a fresh time.
                                            if(App.settings.getStopBuy() == null && (productTabs.get(tab.getPosition()).getType() == 1 || productTabs.get(tab.getPosition()).getType() == 2))

                                                DialogHelper.showStopBuyDialog(context, "暂停销售", AppConfig.clearingNotice);
                                        }
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                    }
                                });
                            }
                        } else {
                            // A non-zero code shows the server's message; any status other than OK
                            // is reported by the default branch.
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(status);
                        break;
                }
            }
        });
    }
}
