/*
 * Fetches the user's redeem schedule once and shows it as a vertical timeline list with one row
 * per entry. initView sets up the toolbar and RecyclerView and starts the request. The success
 * callback then builds a CommonAdapter over the returned list, shows the no-data page, or toasts
 * the server message. calendarList holds the same list the adapter binds, and convert reads its
 * size to decide which connector lines to hide. Tapping a row opens one of three detail screens
 * chosen by product category, and the buy button resets two AppConfig values before unwinding the
 * activity stack.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.FixedAssetRedeemTimeEntry;
import com.solrodor.easyclient.model.response.FixedAssetRedeemTimeOutput;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.view.activity.money.BoughtRuleDescActivity;
import com.solrodor.easyclient.view.activity.money.NewBoughtRuleDesc2Activity;
import com.solrodor.easyclient.view.activity.money.NewBoughtRuleDescActivity;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_calendar)
public class CalendarActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.nodata_page)
    View emptyView;

    CommonAdapter adapter;

    /**
     * Assigned just before the adapter is built from the same body, so convert can compare each
     * position against the last index; it stays null when the response was empty or carried a
     * non-zero code.
     */
    List<FixedAssetRedeemTimeOutput> calendarList;

    @Override
    protected void initView() {
        titleTv.setText("回款日历");
        setSupportActionBar(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The request is started from initView, which is why initData has nothing to do; each
        // successful call builds a new adapter.
        loadRedeemCalendar();
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back)
    private void backClick(View v) {
        finish();
    }

    private void loadRedeemCalendar() {
        showLoading(null);
        // Only onSuccess is overridden here; this screen writes no handling for any other outcome.
        http.redeemCalendar(null, new ResponseCallback<FixedAssetRedeemTimeEntry>() {
            @Override
            public void onSuccess(FixedAssetRedeemTimeEntry response) {
                // A code of 0 means the body is usable; any other code only shows the server
                // message and leaves the list and the empty page as they were.
                if (response.getCode() == 0) {
                    // A null or empty body shows the no-data page and sets no adapter, so the
                    // RecyclerView stays blank.
                    if (response.getBody() != null && response.getBody().size() > 0) {
                        calendarList = response.getBody();
                        adapter = new CommonAdapter<FixedAssetRedeemTimeOutput>(context, R.layout.item_calendar, response.getBody()) {
                            @Override
                            public void convert(ViewHolder holder, final FixedAssetRedeemTimeOutput item) {
                                View lineTop = holder.getView(R.id.line_top);
                                View lineBottom = holder.getView(R.id.line_bottom);
                                // Draws the timeline connectors: the first row hides its top line
                                // and the last row hides its bottom line. With three rows,
                                // position 0 shows only the bottom line, position 2 only the top
                                // line and position 1 both; with a single row the first branch
                                // wins, so its bottom line stays visible.
                                if (holder.getPosition() == 0) {
                                    lineTop.setVisibility(View.INVISIBLE);
                                    lineBottom.setVisibility(View.VISIBLE);
                                } else if (holder.getPosition() == calendarList.size() - 1) {
                                    lineTop.setVisibility(View.VISIBLE);
                                    lineBottom.setVisibility(View.INVISIBLE);
                                } else {
                                    lineTop.setVisibility(View.VISIBLE);
                                    lineBottom.setVisibility(View.VISIBLE);
                                }
                                holder.setText(R.id.time_tv, item.getRedeemTime());
                                // The total is the result of amount.add(gains), appended to the
                                // product name through its string form.
                                String desc = item.getProductName() + " 本金和利息共计" + item.getAmount().add(item.getGains());
                                holder.setText(R.id.desc_tv, desc);

                                // Redeemable rows use the status color for both texts and the red
                                // dot; others use two regular text colors and the gray dot, so
                                // every bound row sets all three views.
                                if (item.isCanRedeem()) {
                                    holder.setTextColorRes(R.id.time_tv, R.color.regular_status_color3);
                                    holder.setTextColorRes(R.id.desc_tv, R.color.regular_status_color3);
                                    holder.setImageResource(R.id.round_iv, R.mipmap.round_red);
                                } else {
                                    holder.setTextColorRes(R.id.time_tv, R.color.textColor1);
                                    holder.setTextColorRes(R.id.desc_tv, R.color.textColor2);
                                    holder.setImageResource(R.id.round_iv, R.mipmap.round_gray);
                                }
                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener<FixedAssetRedeemTimeOutput>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, FixedAssetRedeemTimeOutput o, int position) {
                                // Categories 2, 4 and 3 each open a different detail screen with
                                // the fixed asset id as the only argument; any other category
                                // ignores the tap.
                                if (o.getProductCategory() == 2) {
                                    openActivity(BoughtRuleDescActivity.class, new Object[]{o.getFixedAssetId()});
                                } else if (o.getProductCategory() == 4) {
                                    openActivity(NewBoughtRuleDesc2Activity.class, new Object[]{o.getFixedAssetId()});
                                } else if (o.getProductCategory() == 3) {
                                    openActivity(NewBoughtRuleDescActivity.class, new Object[]{o.getFixedAssetId()});
                                }
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, FixedAssetRedeemTimeOutput o, int position) {
                                // Returning false leaves long presses unconsumed.
                                return false;
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        VISIBLE(emptyView);
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    @Event(R.id.buy)
    private void goBuyClick(View v) {
        // Both values are written before finishAllExceptFirst runs, so they are already set when
        // only the first activity remains.
        AppConfig.status = 0;
        AppConfig.enabled = true;
        ActivityStack.finishAllExceptFirst();
    }
}
