/*
 * Checks that TotalAssetsActivity shows the server's balance and one row per product type that is
 * earning, each row with its title, its amount and the pie colour for its position. The server is
 * started and logged in inside the test body, not in a @Before method.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.response.AssetTotalResponse;
import com.solrodor.easyclient.model.response.UserAssetsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TotalAssetsActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheServersBalanceAndOneRowPerHeldProductType() throws Exception {
        server = TestServer.start();
        TestServer.login();
        UserAssetsResponse assets = TestRequests.<UserAssetsEntry>call((http, cb) -> http.getMyAssetsDetail(cb)).getBody();
        List<AssetTotalResponse> held = new ArrayList<>();
        // Only types whose interest-earning amount has signum() > 0 count; zero and negative
        // amounts are left out. The kept list follows the server's order, which the rows must
        // match.
        for (AssetTotalResponse t : assets.getAssetTotalList()) {
            if (t.getInterestIngAmount().signum() > 0) held.add(t);
        }

        TotalAssetsActivity activity = Robolectric.setupActivity(TotalAssetsActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits for exactly that many rows, so an extra row for a zero type would keep this wait
        // from being met.
        TestServer.await(() -> list.getChildCount() == held.size());

        assertEquals(assets.getBalance().toString(), ((TextView) activity.findViewById(R.id.balance_tv)).getText().toString());
        // Parts at zero stay hidden: the seed user has no withdrawal in progress.
        assertEquals(View.GONE, activity.findViewById(R.id.withdrawal_ll).getVisibility());
        for (int i = 0; i < held.size(); i++) {
            assertEquals(held.get(i).getTitle(), ((TextView) list.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
            assertEquals(held.get(i).getInterestIngAmount().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.number_tv)).getText().toString());
            // The row's marker has the colour of its slice.
            assertEquals(activity.getResources().getColor(activity.pieColors[i]),
                    ((ColorDrawable) list.getChildAt(i).findViewById(R.id.iv).getBackground()).getColor());
        }
    }
}
