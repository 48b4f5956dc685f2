/*
 * Walks the product screens against a fresh local server. The first test goes from Main's invest
 * tab to the second product category, opens its one product and from there the redemption schedule
 * and the purchase records. The second opens product 1004 logged in, uses the gain calculator
 * popup and buys the entered amount. Screens are reached through next, openProduct and text from
 * BuyTest, and every wait uses TestServer.await.
 */
package com.solrodor.easyclient.view.activity.money;

import static com.solrodor.easyclient.TestServer.await;
import static com.solrodor.easyclient.view.activity.money.BuyTest.next;
import static com.solrodor.easyclient.view.activity.money.BuyTest.openProduct;
import static com.solrodor.easyclient.view.activity.money.BuyTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void browseFromTheInvestTabToTheRedemptionSchedule() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(1);   // the invest tab, as PageRouter opens it
        // The tab layout belongs to the invest tab, so it is null until that tab's view exists;
        // three tabs are expected.
        await(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount() == 3);
        TabLayout tabLayout = main.findViewById(R.id.tabLayout);
        assertEquals("步步高", tabLayout.getTabAt(1).getText());
        // Selecting tab 1 moves the pager to page 1, the second category.
        tabLayout.getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.viewpager);
        await(() -> pager.getCurrentItem() == 1);
        // getChildAt(1) is the pager's second child view, taken here as the second page's view.
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 1);
        assertEquals("步步高360天", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        list.getChildAt(0).performClick();

        ProductActivity product = next(main, ProductActivity.class);
        await(() -> text(product, R.id.buy_bt).equals("购买"));
        // The rate range and the 30-day redeem rule come from the product; 360 days with one
        // redeem each 30 days gives the 12 schedule rows checked below.
        assertEquals("6.00%~10.0%", text(product, R.id.lilv_tv));
        assertEquals("每30天可以赎回资金", text(product, R.id.redeem_tv));
        product.findViewById(R.id.redeem_ll).performClick();
        ProductDetailActivity detail = next(product, ProductDetailActivity.class);
        assertEquals("步步高360天赎回时间表", text(detail, R.id.title_tv));
        RecyclerView schedule = detail.findViewById(R.id.recycler_view);
        await(() -> schedule.getAdapter() != null);
        assertEquals(12, schedule.getAdapter().getItemCount());

        // The record count on the product screen is read before the list of purchases is opened.
        assertEquals("已收获1次信任", text(product, R.id.annal_tv));
        product.findViewById(R.id.annal_ll).performClick();
        InvestmentRecordActivity records = next(product, InvestmentRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() == 2);   // the purchase, then "all loaded"
        // The single purchase row shows amount 10000 and a count of 1.
        assertEquals("10000", ((TextView) rows.getChildAt(0).findViewById(R.id.amount_tv)).getText().toString());
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.buy_count_tv)).getText().toString());
    }

    @Test
    public void calculatorEstimatesTheGainAndBuysThatAmount() {
        TestServer.login();
        ProductActivity product = openProduct(1004);   // 8.5% for 90 days
        product.findViewById(R.id.calculator_ll).performClick();
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pad opens with 10000, and 10000 x 0.085 x 90 / 365 = 209.589..., shown as 209.58, so
        // digits past the second decimal are dropped, not rounded.
        assertEquals("209.58元", ((TextView) pad.findViewById(R.id.amount_tv)).getText().toString());   // 10000 x 8.5% x 90 / 365
        // Delete leaves the entry empty, since keys 5, 0 and 00 then give exactly 5000.
        pad.findViewById(R.id.del_iv).performClick();
        for (int key : new int[]{R.id.calculator5, R.id.calculator0, R.id.calculator00}) pad.findViewById(key).performClick();
        assertEquals("5000", ((TextView) pad.findViewById(R.id.num_tv)).getText().toString());
        // 5000 x 0.085 x 90 / 365 = 104.794..., so 104.79.
        assertEquals("104.79元", ((TextView) pad.findViewById(R.id.amount_tv)).getText().toString());

        // The pad's buy button opens CurrentActivity, which prefills money_et with the amount from
        // the pad.
        pad.findViewById(R.id.buy_bt).performClick();
        CurrentActivity current = next(product, CurrentActivity.class);
        await(() -> ((EditText) current.findViewById(R.id.money_et)).getText().toString().equals("5000"));
    }
}
