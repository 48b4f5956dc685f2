/*
 * Checks that the regular-holdings screen lists the fixed assets the stub server reports for the
 * signed-in user, and that tapping a row opens BoughtRuleDescActivity with that product's name and
 * amount. Each test starts a StubServer and logs in before running, and stops the server
 * afterwards. Expected values are fetched straight from the server through TestRequests, so the
 * screen is compared with the data it should have loaded.
 */
package com.solrodor.easyclient.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.FixedAssetListEntryV3;
import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;
import com.solrodor.easyclient.view.activity.money.BoughtRuleDescActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegularListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void earningHoldingsAreListedAndARowOpensItsDetail() throws Exception {
        // Fetches the holdings directly as the expected list, with arguments 0 and 1. The rows
        // below are compared with it index by index, so the screen must keep the server's order.
        List<FixedAssetListOutputV3> held = TestRequests.<FixedAssetListEntryV3>call((http, cb) -> http.getFixedassetsListV3(0, 1, cb)).getBody();
        RegularListActivity activity = Robolectric.setupActivity(RegularListActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Rows are bound only after the server replies, so the test waits for one child per
        // holding. The getChildAt calls below need those children to exist.
        TestServer.await(() -> list.getChildCount() == held.size());

        for (int i = 0; i < held.size(); i++) {
            assertEquals(held.get(i).getProductName(), ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        // Takes element 0 if its category is 2, otherwise element 1 whatever its category. If
        // there are fewer than two holdings and the first does not match, get(1) throws
        // IndexOutOfBoundsException.
        FixedAssetListOutputV3 stepped = held.get(0).getProductCategory() == 2 ? held.get(0) : held.get(1);
        list.getChildAt(held.indexOf(stepped)).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoughtRuleDescActivity.class.getName(), detail.getComponent().getClassName());

        // Robolectric only records started activities, so the captured Intent is used to build the
        // detail activity for real.
        BoughtRuleDescActivity desc = Robolectric.buildActivity(BoughtRuleDescActivity.class, detail).setup().get();
        final TextView title = (TextView) desc.findViewById(R.id.title_tv);
        final TextView amount = (TextView) desc.findViewById(R.id.item2_tv);
        // The detail screen loads its own data, so the test waits for both views. The amount is
        // compared with the holding's amount in its toString form.
        TestServer.await(() -> title.getText().length() > 0 && amount.getText().length() > 0);
        assertEquals(stepped.getProductName(), title.getText().toString());
        assertEquals(stepped.getAmount().toString(), amount.getText().toString());
    }
}
