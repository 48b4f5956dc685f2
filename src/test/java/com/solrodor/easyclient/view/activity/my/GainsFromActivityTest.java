/*
 * Checks that the gains screen lists the same per-product totals the server returns. The test
 * starts the server, logs in and fetches getMyAssetGainsDetail directly. It then opens
 * GainsFromActivity and waits until the recycler view has one row per entry, comparing each row's
 * name and amount in order. tearDown stops the server.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.AssetGainsDetailEntry;
import com.solrodor.easyclient.model.response.GainResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GainsFromActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheServersGainsByProduct() throws Exception {
        server = TestServer.start();
        TestServer.login();
        List<GainResponse> total = TestRequests.<AssetGainsDetailEntry>call((http, cb) -> http.getMyAssetGainsDetail(cb))
                .getBody().getTotalGainsDetailList();

        GainsFromActivity activity = Robolectric.setupActivity(GainsFromActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view2);
        // The list loads after a server call, so the test waits. getChildCount counts only
        // laid-out rows, so the check relies on every entry fitting on screen.
        TestServer.await(() -> list.getChildCount() == total.size());
        for (int i = 0; i < total.size(); i++) {
            assertEquals(total.get(i).getProductName(), ((TextView) list.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
            // The amount text must equal getGains().toString() exactly, so any formatting
            // difference fails the test.
            assertEquals(total.get(i).getGains().toString(), ((TextView) list.getChildAt(i).findViewById(R.id.number_tv)).getText().toString());
        }
    }
}
