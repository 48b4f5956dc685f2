/*
 * Loads the gift packages for its tab once, from initData, and binds each row through
 * ItemBinder.bindGiftPackage. A non-empty body sets a new adapter. An empty or null body hides the
 * list and shows the no-data view instead. A non-zero code only shows the message in a toast and
 * leaves the views as they are.
 */
package com.solrodor.easyclient.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.GiftPackageListEntry;
import com.solrodor.easyclient.model.response.GiftPackageListResponse;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 礼包列表: one tab of NewGiftActivity. The "type" argument (0 available, 1 used, 2 expired) is
 * sent as the list's state.
 */
@ContentView(R.layout.fragment_gift)
public class BaseGiftFragment extends FormBaseFragment {

    /**
     * Boxed from the int argument, so a missing "type" reads as 0, the available tab.
     */
    private Integer type;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.nodata_page)
    private View noDataView;

    @Override
    protected void initData() {
        // getArguments must not be null here; the fragment has to be created with a bundle.
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(24, true));
        loadGifts();
    }

    @Override
    protected void initViews() {

    }

    private void loadGifts() {
        http.giftPackageListV2(type, new FragmentResponseCallback<GiftPackageListEntry>() {
            @Override
            public void onSuccess(GiftPackageListEntry data) {
                if (data.getCode() == 0) {
                    // Both null and size 0 lead to the no-data view, so the adapter never gets an
                    // empty list.
                    if (data.getBody() != null && data.getBody().size() > 0) {
                        recyclerView.setAdapter(new CommonAdapter<GiftPackageListResponse>(context, R.layout.item_gift_package, data.getBody()) {
                            @Override
                            public void convert(ViewHolder holder, GiftPackageListResponse item) {
                                ItemBinder.bindGiftPackage(context, holder, item);
                            }
                        });
                    } else {
                        // The no-data view replaces the list rather than showing under it.
                        hideView(recyclerView);
                        showView(noDataView);
                    }
                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }
}
