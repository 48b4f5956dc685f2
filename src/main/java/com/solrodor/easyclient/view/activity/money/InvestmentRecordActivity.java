/*
 * Shows paged purchase records for one product object id, taken from the intent, in a
 * LoadMoreRecyclerView. The first page loads on open behind a loading indicator and builds the
 * adapter over the shared records list. Later pages load when the view asks for more and are
 * appended to that same list. Marker rows that carry only a layout type are also appended, to show
 * the all-loaded and no-data states.
 */
package com.solrodor.easyclient.view.activity.money;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.BuyOrderRecordListEntry;
import com.solrodor.easyclient.model.entry.BuyOrderRecordListEntry.BuyOrderRecordListOuput.BuyOrderRecordOuput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_investment_record)
public class InvestmentRecordActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleText;

    @ViewInject(R.id.back_iv)
    private ImageView backImage;

    @ViewInject(R.id.recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private CommonAdapter adapter;

    /**
     * -1 when the intent has no "0" extra; it is passed to the request unchanged.
     */
    private int productObjId;

    /**
     * The next page to request. It advances only after a non-empty page, so a failed load asks for
     * the same page again.
     */
    private int pageNo = 1;

    /**
     * Shared with the adapter; it holds both real rows and status markers, in order of arrival.
     */
    private List<BuyOrderRecordOuput> records = new ArrayList<>();

    @Override
    protected void initView() {
        /**
         * 调整状态栏颜色
         */
        setStatusBarColor2(getResources().getColor(R.color.main_color));
        toolbar.setBackgroundResource(R.color.main_color);
        titleText.setTextColor(getResources().getColor(R.color.white));
        backImage.setImageResource(R.mipmap.icon_back);

        titleText.setText("投资记录");
        setSupportActionBar(toolbar);

        StatusBarUtil.setStatusBarMode(this,false);

        productObjId = getIntent().getIntExtra("0", -1);

        //管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadRecords(pageNo);
    }

    @Override
    protected void initData() {
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A zero delay still defers the load to a later pass of the main looper instead of
                // running it inside the listener call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecords(pageNo);
                    }
                }, 0);
            }
        });
    }

    private void loadRecords(final int page) {
        if (page == 1) {
            // Only the first page shows the loading indicator, but every response dismisses it.
            showLoading(null);
        }
        http.getProductObjOrderList(productObjId, page, new ResultCallback<BuyOrderRecordListEntry>() {
            @Override
            public void onResult(final BuyOrderRecordListEntry obj, RequestResult result) {
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (obj.getBody().getData().size() > 0) {
                                records.addAll(obj.getBody().getData());
                                if(page == 1){
                                    // The adapter is built only on page 1, and its closure
                                    // captures that response, so every row, including rows from
                                    // later pages, is bound with page 1's total.
                                    adapter = new CommonAdapter<BuyOrderRecordOuput>(context, R.layout.item_investment_record,records) {
                                        @Override
                                        public void convert(ViewHolder holder, BuyOrderRecordOuput buyOrderRecordOuput) {
                                            ItemBinder.bindBuyOrderRecord(context, holder, buyOrderRecordOuput,obj.getBody().getTotal());
                                        }
                                    };
                                    recyclerView.setAdapter(adapter);

                                    // A first page with fewer than 20 rows is treated as complete;
                                    // for example, 12 rows get the end marker and load-more stops,
                                    // while exactly 20 keep it on.
                                    if (records.size() < 20) {
                                        addStatusItem(-1); // 已加载全部
                                        recyclerView.notifyMoreFinish(false);
                                    }else {
                                        recyclerView.setAutoLoadMoreEnable(true);
                                    }
                                }else{
                                    // Later pages only tell the view that more may follow; the end
                                    // is detected when a page comes back empty.
                                    recyclerView.notifyMoreFinish(true);
                                }
                                pageNo += 1;
                            } else {
                                // An empty later page appends the end marker and stops loading; an
                                // empty first page appends the no-data marker and still builds the
                                // adapter, so the marker can be displayed.
                                if (page != 1) {
                                    addStatusItem(-1);
                                    recyclerView.notifyMoreFinish(false);
                                } else {
                                    addStatusItem(2); // 无数据状态
                                    adapter = new CommonAdapter<BuyOrderRecordOuput>(context, R.layout.item_investment_record,records) {
                                        @Override
                                        public void convert(ViewHolder holder, BuyOrderRecordOuput buyOrderRecordOuput) {
                                            ItemBinder.bindBuyOrderRecord(context, holder, buyOrderRecordOuput,obj.getBody().getTotal());
                                        }
                                    };
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.notifyMoreFinish(false);
                                }
                            }
                        } else {
                            showToast(obj.getMsg());
                            // After an error on a later page, load-more stays on so scrolling can
                            // retry; a failed first page only shows a toast and leaves no adapter.
                            if (page != 1) {
                                recyclerView.notifyMoreFinish(true);
                            }
                        }
                        break;
                    default:
                        showToast(result);
                        if (page != 1) {
                            recyclerView.notifyMoreFinish(true);
                        }
                        break;
                }
            }
        });
    }

    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    /**
     * Adds a blank BuyOrderRecordOuput that carries only the given layout type, so the state shows
     * up as an ordinary row of the list.
     */
    private void addStatusItem(int type) {
        BuyOrderRecordOuput item = new BuyOrderRecordOuput();
        item.setLayoutType(type);

        records.add(item);
    }
}
