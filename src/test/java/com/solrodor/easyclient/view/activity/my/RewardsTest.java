/*
 * Exercises the gift and invite screens against the stub server. NewGiftActivity's three tabs must
 * list gifts by state, and a coupon spent in a purchase must move between tabs. The invite page
 * must render its QR code, rules and friends, and its button must move broker commission into the
 * balance, or be refused once the commission is gone. Helpers open each activity with a bare
 * Intent and wait for its asynchronous load. Balances and commission are read straight from the
 * server, so before and after values come from the same source the screens use.
 */
package com.solrodor.easyclient.view.activity.my;

import static com.solrodor.easyclient.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestRequests;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.model.entry.BrokerUserInfoEntry;
import com.solrodor.easyclient.model.entry.InterestCouponForOrderEntry;
import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.RechargeResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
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

    /** Title and kind of every gift row the list's adapter binds. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Builds a holder for every adapter position with onCreateViewHolder and onBindViewHolder
        // rather than reading laid-out children, so rows outside the visible area count too. A
        // null adapter gives an empty list. Each entry is the desc_tv text, a space, then the
        // title_tv text.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.desc_tv)).getText() + " " + ((TextView) holder.itemView.findViewById(R.id.title_tv)).getText());
        }
        return texts;
    }

    /** Shows gift tab i of the screen and returns its list once loaded. */
    private static RecyclerView giftTab(NewGiftActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        // The fragment is taken from the TabPagerAdapter at the same index as the page. The wait
        // ends once its view has either a list adapter or a visible no-data page, so empty tabs
        // also finish. The returned list may then have no adapter, which rows() turns into an
        // empty result.
        Fragment page = ((TabPagerAdapter) pager.getAdapter()).getItem(tab);
        await(() -> page.getView() != null && (((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter() != null
                || page.getView().findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE));
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static NewGiftActivity openGifts() {
        // As MyFragment opens it: no extras.
        return Robolectric.buildActivity(NewGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewGiftActivity.class)).setup().get();
    }

    private static InviteActivity openInvite() {
        // The returned activity has already shown its first data, so tests can click at once or
        // read its views.
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        RecyclerView friends = activity.findViewById(R.id.recycler_view);
        // The invite index reply sets the QR image and the rules together.
        await(() -> friends.getChildCount() > 0 && ((TextView) activity.findViewById(R.id.total_num)).length() > 0
                && ((TextView) activity.findViewById(R.id.rule_tv)).length() > 0);
        return activity;
    }

    private static double brokerFree() throws Exception {
        // The commission the server holds right now, converted to double; callers compare it with
        // a 0.001 tolerance.
        return TestRequests.<BrokerUserInfoEntry>call((http, cb) -> http.getBrokerInfo(cb)).getBody().getBrokerFreeAmount().doubleValue();
    }

    private static double balance() throws Exception {
        // The balance as the server reports it, independent of what any open screen shows.
        return TestRequests.<UserInfoEntry>call((http, cb) -> http.getUserInfo(cb)).getBody().getBalance();
    }

    @Test
    public void giftsAreListedByState() throws Exception {
        NewGiftActivity activity = openGifts();
        // Each string is desc and title per row, in adapter order. Tab 1 is where a spent coupon
        // lands, as the next test shows.
        assertEquals("[理财金 5000, 加息券 +1.00%]", rows(giftTab(activity, 0)).toString());
        assertEquals("[现金红包 10]", rows(giftTab(activity, 1)).toString());
        RecyclerView expired = giftTab(activity, 2);
        assertEquals("[]", rows(expired).toString());
        // An empty tab shows its no-data view, a sibling of the list found through the list's
        // parent.
        assertEquals(View.VISIBLE, ((View) expired.getParent()).findViewById(R.id.nodata_page).getVisibility());
    }

    @Test
    public void aCouponUsedInAPurchaseLeavesTheAvailableGifts() throws Exception {
        // The purchase as PayActivity and DialogUseBalanceBuyActivity send it, with the coupon SelAddLilvActivity offers.
        Integer couponId = TestRequests.<InterestCouponForOrderEntry>call((http, cb) -> http.getInterestCouponlistFor0rder(1004, cb)).getBody().get(0).getId();
        RechargeResponse order = TestRequests.<RechargeEntry>call((http, cb) -> http.buy(1004, 1000, true, 0, "稳盈90天", couponId, cb)).getBody();
        // pay sends the order's own fields back, including getInterestCouponId, with trade
        // password 123456. A code of 0 is the accepted reply.
        PayEntry paid = TestRequests.call((http, cb) -> http.pay(order.getPayChannCode(), order.isUseBalance(), order.getOrderNo(), order.getChannPayStr(), "123456",
                order.getTradeNo(), order.isPlatformSms(), 1, order.getInterestCouponId(), cb));
        assertEquals(0, paid.getCode());

        // Opened only after the payment, so both tabs load the post-purchase state.
        NewGiftActivity activity = openGifts();
        assertFalse(rows(giftTab(activity, 0)).toString().contains("加息券"));
        assertTrue(rows(giftTab(activity, 1)).contains("加息券 +1.00%"));
    }

    @Test
    public void invitePageShowsItsQrCodeRulesAndFriends() throws Exception {
        InviteActivity activity = openInvite();
        // The image must be a BitmapDrawable with a bitmap; any other drawable type fails the
        // cast.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap());
        assertTrue(((TextView) activity.findViewById(R.id.rule_tv)).getText().toString().startsWith("1. 好友通过您的邀请注册"));
        View friend = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        // The first friend row must show the masked number and the status from the seed data.
        assertEquals("139****9000", ((TextView) friend.findViewById(R.id.tv1)).getText().toString());
        assertEquals("已投资", ((TextView) friend.findViewById(R.id.tv3)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.foot_ll).getVisibility());
    }

    @Test
    public void commissionIsMovedToTheBalance() throws Exception {
        // Both values are read before the page opens, so the expected balance after the transfer
        // is before + commission.
        double commission = brokerFree(), before = balance();
        assertTrue(commission > 0);
        InviteActivity activity = openInvite();
        TextView total = activity.findViewById(R.id.total_num);
        activity.findViewById(R.id.into_balance_tv).performClick();
        // The on-screen total ending in 0.00 shows the transfer reply was applied. The server is
        // then checked as well: commission 0, and the balance grown by exactly the old commission.
        await(() -> total.getText().toString().endsWith("0.00"));
        assertEquals(0, brokerFree(), 0.001);
        assertEquals(before + commission, balance(), 0.001);
    }

    @Test
    public void withdrawingMoreCommissionThanHeldIsRefused() throws Exception {
        InviteActivity activity = openInvite();
        // Another device moves the commission first; this page still offers the old amount.
        String all = String.valueOf(brokerFree());
        // This request goes straight to the API, emptying the commission while the open page keeps
        // the amount it loaded.
        assertEquals(0, TestRequests.<ResponseBase>call((http, cb) -> http.getBrokerWithdraw(all, cb)).getCode());
        double before = balance();
        activity.findViewById(R.id.into_balance_tv).performClick();
        // The refusal appears only as a toast with this message. The balance must stay as it was
        // read after the direct withdrawal.
        await(() -> "提取金额超过可提取提成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance(), 0.001);
    }
}
