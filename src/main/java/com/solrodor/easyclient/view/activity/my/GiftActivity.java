/*
 * Lists the user's gift items from the server in a RecyclerView, with one row layout per item
 * type. loadData requests the package list and keeps only entries of type 4, 5 or 7. It then
 * builds a MultiItemCommonAdapter that asks multiItemTypeSupport for each row's view type (the
 * entry's own type) and layout, and fills each row through the matching AdapterMethodUtil helper.
 * Tapping a type 4 row whose experience money has state 0 opens a one-button dialog. An empty
 * server body shows nodata_page instead of the list.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.MultiItemCommonAdapter;
import com.solrodor.easyclient.adapter.recycler.MultiItemTypeSupport;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.GiftPackageListEntry;
import com.solrodor.easyclient.model.response.GiftPackageListResponse;
import com.solrodor.easyclient.utils.AdapterMethodUtil;
import com.solrodor.easyclient.utils.DialogUtil;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 礼包界面
 */
@ContentView(R.layout.activity_gift)
public class GiftActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    /**
     * Spacing handed to SpaceItemDecoration; the value is fixed and not converted from dp in this
     * class.
     */
    private int spacingInPixels = 40;

    private MultiItemCommonAdapter adapter;
    /**
     * Maps each entry to a view type and a layout. Type 4 uses item_gift and 5 uses item_gift_red;
     * every other type, including 7, falls through to item_gift_addlilv.
     */
    private MultiItemTypeSupport multiItemTypeSupport = new MultiItemTypeSupport<GiftPackageListResponse>() {
        @Override
        public int getLayoutId(int itemType) {
            return itemType == 4 ? R.layout.item_gift :
                    itemType == 5 ? R.layout.item_gift_red :
                            R.layout.item_gift_addlilv;
        }

        @Override
        public int getItemViewType(int position, GiftPackageListResponse o) {
            // The server type code doubles as the RecyclerView view type, so getLayoutId receives
            // the same 4, 5 or 7.
            return o.getType();
        }
    };


    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        // The list is loaded once on creation, with no refresh path, so it reflects the server
        // state at the time the screen opened.
        loadData();
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_rl)
    private void backClick(View v) {
        finish();
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        showLoading(null);
        // The progress dialog opened above is not dismissed here, so closing it is left to
        // ResponseCallback.
        http.giftPackageListV2(null, new ResponseCallback<GiftPackageListEntry>() {
            @Override
            public void onSuccess(GiftPackageListEntry data) {
                // A non-zero code shows the server message as a toast and leaves the list
                // untouched.
                if (data.getCode() == 0) {
                    // The empty test runs on the unfiltered body, so nodata_page is shown only
                    // when the server returns no entries at all.
                    if (data.getBody().size() > 0) {
                        List<GiftPackageListResponse> list = new ArrayList<GiftPackageListResponse>();
                        for (int i = 0; i < data.getBody().size(); i++) {
                            // Keeps only the three types that have a layout; for example, a body
                            // with types 4, 6 and 7 gives a two-row list.
                            if (data.getBody().get(i).getType() == 4 || data.getBody().get(i).getType() == 5
                                    || data.getBody().get(i).getType() == 7) {
                                list.add(data.getBody().get(i));
                            }
                        }

                        // A new adapter is built on each successful response and replaces any
                        // previous one on the RecyclerView.
                        adapter = new MultiItemCommonAdapter<GiftPackageListResponse>(context, list, multiItemTypeSupport) {
                            @Override
                            public void convert(ViewHolder viewHolder, GiftPackageListResponse item) {
                                // Each branch also needs that type's payload object; when the
                                // payload is null, convert writes nothing into the row.
                                if (item.getType() == 4 && item.getExpMoney() != null) {
                                    AdapterMethodUtil.gift(context, viewHolder, item);
                                } else if (item.getType() == 5 && item.getRedPacket() != null) {
                                    AdapterMethodUtil.giftRed(context, viewHolder, item);
                                } else if (item.getType() == 7 && item.getInterestCoupon() != null) {
                                    AdapterMethodUtil.giftAddLilv(context, viewHolder, item);
                                }
                            }
                        };

                        adapter.setOnItemClickListener(new OnItemClickListener<GiftPackageListResponse>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, GiftPackageListResponse o, int position) {
                                // Only experience money in state 0 reacts to a tap; other rows and
                                // states ignore clicks.
                                if (o.getType() == 4 && o.getExpMoney() != null && o.getExpMoney().getState() == 0) {
                                    DialogUtil.oneBtnDialog(context, "达到激活条件\n即自动激活理财金");
                                }
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, GiftPackageListResponse o, int position) {
                                // Returning false leaves long presses unhandled.
                                return false;
                            }
                        });

                        recycler_view.setAdapter(adapter);
                    } else {
                        // In this branch no adapter is set, so only the no-data page shows.
                        VISIBLE(nodata_page);
                    }
                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }
}
