package com.solrodor.easyclient.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.solrodor.easyclient.MoneyTestServer;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.response.UserAssetsResponse;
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
public class MyFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MoneyTestServer.startAndLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myTabShowsTheServersTotalsAfterAPurchase() throws Exception {
        final RechargeEntry order = MoneyTestServer.call((http, cb) -> http.buy(1003, 1000, true, 0, "新手七天乐", null, cb));
        PayEntry paid = MoneyTestServer.call((http, cb) -> http.pay(order.getBody().getPayChannCode(), true, order.getBody().getOrderNo(),
                order.getBody().getChannPayStr(), "123456", order.getBody().getTradeNo(), false, 1, null, cb));
        assertEquals("Succ", paid.getBody().getPayState());
        UserAssetsResponse assets = MoneyTestServer.<UserAssetsEntry>call((http, cb) -> http.getMyAssetsV2(cb)).getBody();

        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("0", 2)).setup().get();
        final TextView total = (TextView) main.findViewById(R.id.total_assets_tv);
        MoneyTestServer.waitFor(() -> total.getText().length() > 0);

        assertEquals(assets.getTotalAssets().toString(), total.getText().toString());
        assertEquals(assets.getBalance().toString(), ((TextView) main.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("+" + assets.getYesterDayGains(), ((TextView) main.findViewById(R.id.yesterday_gains_tv)).getText().toString());
    }
}
