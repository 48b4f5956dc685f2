/*
 * Checks RecordActivity's tabs against the trade list the server returns. The test first fetches
 * the purchases, filtered by type 2, and the unfiltered list directly. It then opens the screen on
 * tab 3 and compares rows, and switches to tab 0 and waits for the full count. page reads a tab's
 * recycler view through the pager's adapter.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.TradeListEntry;
import com.solrodor.easyclient.model.response.TradeResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView page(ViewPager pager, int position) {
        // Casts the adapter to FragmentPagerAdapter and looks up recycler_view in the view of the
        // fragment getItem returns for that position.
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.recycler_view);
    }

    @Test
    public void theBuyTabListsOnlyPurchases() throws Exception {
        server = TestServer.start();
        TestServer.login();
        // The first call asks for type 2 on page 1; the second passes null for the types and gets
        // the unfiltered list.
        List<TradeResponse> buys = TestRequests.<TradeListEntry>call((http, cb) -> http.getTradeList(new int[]{2}, 1, cb)).getBody().getTradeList();
        List<TradeResponse> all = TestRequests.<TradeListEntry>call((http, cb) -> http.getTradeList(null, 1, cb)).getBody().getTradeList();
        assertEquals(2, buys.size());                // the seed user's two purchases
        assertTrue(all.size() > buys.size());

        // Extra "0" is the starting tab, as the recharge and withdraw screens pass it; tab 3 is "购买".
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("0", 3)).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The tab fills after its server call, so the test waits until its row count matches the
        // purchases.
        TestServer.await(() -> page(pager, 3).getChildCount() == buys.size());
        for (int i = 0; i < buys.size(); i++) {
            assertEquals(buys.get(i).getProductName(), ((TextView) page(pager, 3).getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }

        // Moving to tab 0 must load the unfiltered list, which is longer than the purchases, as
        // checked above.
        pager.setCurrentItem(0);
        TestServer.await(() -> page(pager, 0).getChildCount() == all.size());
    }
}
