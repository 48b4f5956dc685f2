/*
 * Buys product 1003 for 1000, finds a category-3 holding in the user's list and opens its detail
 * screen with the same intent the redeem calendar builds. Once the auto-reinvest row shows, one
 * click on the switch must make the server's own record of the holding report auto-invest on. The
 * server is started inside the test but stopped in tearDown.
 */
package com.solrodor.easyclient.view.activity.money;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.FixedAssetEntryV2;
import com.solrodor.easyclient.model.entry.FixedAssetListEntryV3;
import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewBoughtRuleDescActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSwitchTurnsAutoReinvestOnAtTheServer() throws Exception {
        server = TestServer.start();
        TestServer.login();
        TestRequests.buy(1003, 1000);
        Integer id = null;
        for (FixedAssetListOutputV3 a : TestRequests.<FixedAssetListEntryV3>call((http, cb) -> http.getFixedassetsListV3(0, 1, cb)).getBody()) {
            if (a.getProductCategory() == 3) id = a.getFixedAssetId();
        }
        // The loop keeps the last category-3 holding, and its id is copied into a final int so the
        // lambdas below can use it.
        final int assetId = id;

        // The intent the redeem calendar builds for a category-3 holding.
        NewBoughtRuleDescActivity activity = Robolectric.buildActivity(NewBoughtRuleDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewBoughtRuleDescActivity.class).putExtra("0", assetId)).setup().get();
        final View row = activity.findViewById(R.id.canAutoInvest_ll);
        // The test waits for canAutoInvest_ll to show before it clicks open_sw.
        TestServer.await(() -> row.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.open_sw).performClick();

        // Each poll asks the server for the holding's detail, so the check passes only once the
        // change is stored there, not just shown on screen.
        TestServer.await(() -> TestRequests.<FixedAssetEntryV2>call((http, cb) -> http.getUserFixedAssetDetail(assetId, cb))
                .getBody().isAutoInvest());
    }
}
