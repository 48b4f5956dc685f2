/*
 * Shows the user's income records as a paged ListView with pull-to-refresh. count holds the next
 * page number. goHttp fetches that page, clears data on page 1, appends the results, creates the
 * adapter on the first fill or notifies it afterwards, and increments count when the page was not
 * empty. The first load and every refresh request page 1 after a 2000 ms delay. Scrolling to the
 * last row while idle requests the next page with a loading dialog. Two popup menus built in
 * initMenu set the product and time label texts and flip their arrow icons.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TotalIncomeAdapter;
import com.solrodor.easyclient.model.entry.GainsListEntry;
import com.solrodor.easyclient.model.response.GainsResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 总收益
 */
@ContentView(R.layout.activity_total_income)
public class TotalIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;
    @ViewInject(R.id.money_tv)
    private TextView money_tv;
    @ViewInject(R.id.product_tv)
    private TextView product_tv;
    @ViewInject(R.id.time_tv)
    private TextView time_tv;
    @ViewInject(R.id.product_iv)
    private ImageView product_iv;
    @ViewInject(R.id.time_iv)
    private ImageView time_iv;
    @ViewInject(R.id.listview)
    private ListView listview;

    /**
     * Total amount passed by the caller as the string extra "0" and shown unchanged.
     */
    private String money_str;

    /**
     * popupMenu1 drives the product label and popupMenu2 the time label; menu1 and menu2 hold
     * their inflated menus.
     */
    private PopupMenu popupMenu1;
    private PopupMenu popupMenu2;
    private Menu menu1;
    private Menu menu2;

    /**
     * Backing list shared with TotalIncomeAdapter. goHttp changes it in place, and the adapter
     * sees the changes after notifyDataSetChanged.
     */
    private List<GainsResponse> data = new ArrayList<GainsResponse>();

    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page; for
     * example, after pages 1 and 2 load, it is 3.
     */
    private int count = 1;

    private TotalIncomeAdapter adapter;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        money_str = getIntent().getStringExtra("0");
        money_tv.setText(money_str);

        initMenu();

        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        // The spinner shows at once, because the first request below waits 2000 ms.
        swipe_container.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 is requested without a dialog, since the swipe spinner already shows
                // progress.
                goHttp(count, false);
            }
        }, 2000);
    }

    @Override
    protected void initData() {
        // These listeners depend on initMenu having created both popups in initView, which must
        // run before initData.
        popupMenu1.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                // Turns the arrow back down however the popup closes.
                product_iv.setImageResource(R.mipmap.icon_down_white);
            }
        });

        popupMenu2.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                time_iv.setImageResource(R.mipmap.icon_down_white);
            }
        });

        popupMenu1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Copies the chosen title into the label; returning false leaves the click
                // unconsumed.
                product_tv.setText(item.getTitle());
                return false;
            }
        });


        popupMenu2.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                time_tv.setText(item.getTitle());
                return false;
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Triggers when scrolling stops with the last row visible; for example, with
                    // 10 rows, getCount is 10 and last position 9 matches.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        // count is 1 until a first page has arrived, whether at start or after a
                        // refresh resets it, so paging waits for page 1.
                        if (count != 1) {
                            goHttp(count, true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Event({R.id.allproduct_rl, R.id.alltime_rl})
    private void showDialogClick(View v) {
        switch (v.getId()) {
            case R.id.allproduct_rl:
                popupMenu1.show();
                // The arrow points up while the popup is open; the dismiss listeners in initData
                // turn it back.
                product_iv.setImageResource(R.mipmap.icon_up_white);
                break;
            case R.id.alltime_rl:
                popupMenu2.show();
                time_iv.setImageResource(R.mipmap.icon_up_white);
                break;
        }
    }

    @Event(R.id.back_rl)
    private void backClick(View v) {
        finish();
    }

    private void initMenu() {
        MenuInflater inflater = getMenuInflater();
        // Each popup is anchored to the row whose click opens it.
        popupMenu1 = new PopupMenu(this, findViewById(R.id.allproduct_rl));
        menu1 = popupMenu1.getMenu();
        inflater.inflate(R.menu.menu_product, menu1);

        popupMenu2 = new PopupMenu(this, findViewById(R.id.alltime_rl));
        menu2 = popupMenu2.getMenu();
        inflater.inflate(R.menu.menu_time, menu2);
    }

    @Override
    public void onRefresh() {
        // Uses the same 2000 ms delay as the first load. count is reset inside the runnable, so
        // page 1 is fetched and data is cleared when it arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                count = 1;
                goHttp(count, false);
            }
        }, 2000);
    }

    /**
     * 网络请求
     */
    private void goHttp(final int indexcount, boolean isDialog) {
        if (isDialog) {
            showLoading(null);
        }
        http.getGainList(indexcount, new ResultCallback<GainsListEntry>() {
            @Override
            public void onResult(GainsListEntry data, RequestResult code) {
                // Stops the swipe spinner on every result, whether the request succeeded or not.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                // Called on every result, including loads started without the dialog.
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (data.getCode() == 0) {
                            if (data.getBody().getGains().size() > 0) {
                                // Page 1 replaces the list, so a refresh does not append the same
                                // rows twice.
                                if (indexcount == 1) {
                                    TotalIncomeActivity.this.data.clear();
                                }

                                TotalIncomeActivity.this.data.addAll(data.getBody().getGains());

                                // The adapter is created once, on the first non-empty page 1;
                                // later pages and refreshes reuse it and only notify it.
                                if (indexcount == 1 && adapter == null) {
                                    adapter = new TotalIncomeAdapter(TotalIncomeActivity.this, TotalIncomeActivity.this.data, R.layout.item_total_income);
                                    listview.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // Only a non-empty page advances count, so an empty page is
                                // requested again on the next scroll to the end.
                                count++;
                            } else {
                                // An empty first page shows nothing and keeps the current rows; an
                                // empty later page tells the user there are no more.
                                if (indexcount != 1) {
                                    showToast("没有更多了");
                                }
                            }
                        } else {
                            showToast(data.getMsg());
                        }
                        break;
                    default:
                        showToast(code);
                        break;
                }
            }
        });
    }
}
