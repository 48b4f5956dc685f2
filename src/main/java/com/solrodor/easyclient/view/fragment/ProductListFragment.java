/*
 * One page of products for a single product type read from the "type" argument. It shows the
 * refresh spinner, then loads the list once the current message has been handled; pull-to-refresh
 * triggers the same load. Each successful non-empty response replaces the adapter with a new one
 * bound through ItemBinder, and tapping an item opens ProductActivity with that item's product
 * object id. An empty list swaps the list for a no-data view.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.ProductListEntryV2;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.activity.money.ProductActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.SwipeRefresh;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_product_list)
public class ProductListFragment extends FormBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once in initData from the arguments and passed to every list request; null before that.
     */
    protected Integer productType = null;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipeContainer;
    @ViewInject(R.id.nodata_page)
    private View noDataView;

    private CommonAdapter productAdapter;

    @Override
    protected void initData() {
        // MoneyFragment stores each tab entry's type under "type"; Bundle.getInt yields 0 if the
        // key is missing.
        productType = getArguments().getInt("type");
        swipeContainer.setColorSchemeResources(R.color.main_color, R.color.orange3,
                R.color.main_color_def, R.color.blue1);
        swipeContainer.setOnRefreshListener(this);
        // The spinner shows at once so the first load looks like a refresh; the response callback
        // turns it off.
        swipeContainer.setRefreshing(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(24, true));
        // A zero delay still goes through the main thread's queue, so the request starts after
        // initData returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProducts();
            }
        }, 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onRefresh() {
        // Same deferral as in initData; the swipe gesture has already started the spinner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProducts();
            }
        }, 0);
    }

    private void loadProducts() {
        http.getProductListV4(productType, new ResultCallback<ProductListEntryV2>() {
            @Override
            public void onResult(ProductListEntryV2 result, RequestResult status) {
                // The spinner stops for every status, success or failure.
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }

                switch (status) {
                    case OK:
                        if (result.getCode() == 0) {
                            if (result.getBody().getProductList() != null && result.getBody()
                                    .getProductList().size() > 0) {
                                // A new adapter is built on each successful load, so a refresh
                                // replaces the whole list rather than appending to it.
                                productAdapter = new CommonAdapter<ProductResponse>(context, R
                                        .layout.item_yue, result.getBody().getProductList()) {
                                    @Override
                                    public void convert(ViewHolder holder, ProductResponse item) {
                                        ItemBinder.bindProduct(context, holder, item);
                                    }
                                };

                                productAdapter.setOnItemClickListener(new OnItemClickListener<ProductResponse>() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, ProductResponse item, int position) {
                                        openActivity(ProductActivity.class, item.getProductObjId());
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, ProductResponse item, int position) {
                                        // Returning false leaves long presses unhandled.
                                        return false;
                                    }
                                });

                                recyclerView.setAdapter(productAdapter);
                            } else {
                                // An empty or null list hides the refresh container and shows the
                                // no-data view in its place.
                                hideView(swipeContainer);
                                showView(noDataView);
                            }
                        } else {
                            // A non-zero code shows the server's message; failed requests show the
                            // status in the default branch.
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(status);
                        break;
                }
            }
        });
    }
}
