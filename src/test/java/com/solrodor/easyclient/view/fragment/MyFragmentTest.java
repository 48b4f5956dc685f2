/*
 * Checks that the My tab of MainActivity shows the totals the server reports after a purchase.
 * Unticking the show-money box must then mask the total and store "0" in App.settings. The
 * purchase and the sign-in go through TestRequests before MainActivity exists, so the expected
 * values and the screen read the same server state.
 */
package com.solrodor.easyclient.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.response.UserAssetsResponse;
import com.solrodor.easyclient.view.activity.MainActivity;

import com.solrodor.easyclient.model.response.ResponseBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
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
    public void myTabShowsTheServersTotalsAfterAPurchase() throws Exception {
        // A settled purchase, confirmed by the "Succ" pay state, gives the account holdings to
        // total.
        assertEquals("Succ", TestRequests.buy(1003, 1000).getBody().getPayState());
        // Signed in for today first, so Main's own sign-in can't move the balance after the totals are read.
        TestRequests.<ResponseBase>call((http, cb) -> http.signin(cb));
        // The expected totals are read after the sign-in and before the screen opens, so both see
        // the same state.
        UserAssetsResponse assets = TestRequests.<UserAssetsEntry>call((http, cb) -> http.getMyAssetsV2(cb)).getBody();

        // The extra keyed "0" with value 2 is how this test reaches the My fragment's views inside
        // MainActivity.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("0", 2)).setup().get();
        final TextView total = (TextView) main.findViewById(R.id.total_assets_tv);
        TestServer.await(() -> total.getText().length() > 0);

        assertEquals(assets.getTotalAssets().toString(), total.getText().toString());
        assertEquals(assets.getBalance().toString(), ((TextView) main.findViewById(R.id.balance_tv)).getText().toString());
        // Yesterday's gains are expected with a "+" prefixed to the server's value.
        assertEquals("+" + assets.getYesterDayGains(), ((TextView) main.findViewById(R.id.yesterday_gains_tv)).getText().toString());

        ((CheckBox) main.findViewById(R.id.show_money_cb)).setChecked(false);
        // Once unticked, the total is replaced by two asterisks and the setting is saved as "0".
        assertEquals("**", total.getText().toString());
        assertEquals("0", App.settings.getShowMoney());
    }
}
