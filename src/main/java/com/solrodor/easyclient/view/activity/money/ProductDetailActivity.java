/*
 * Shows the redemption timetable for one product. The launching intent supplies the product id
 * under extra "0" and a serialized ProductResponse under extra "1". initView fills the header from
 * that product, then calls loadDetail to request the detail list by id. When the server answers
 * with code 0 and a non-empty list, a CommonAdapter binds each row's redeem time and buy days,
 * plus a combined rate column for product object type 3 only. The product field must be set before
 * loadDetail runs, because the row binder reads it on every bind.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.ProductGainsGrowthDetailEntry;
import com.solrodor.easyclient.model.response.GainsGrowthDetailList;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_product_detail)
public class ProductDetailActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.redeem_desc)
    private TextView redeemDescTv;
    @ViewInject(R.id.lilv_tv)
    private TextView lilvTv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    /**
     * Read from intent extra "0" in initView, with -1 when the extra is absent, and passed
     * unchanged to the detail request.
     */
    private int productId;
    private CommonAdapter adapter;
    /**
     * Shared by the header setup and the row binder. Type 3 turns on the lilv column in both
     * places, so the header and the rows stay aligned.
     */
    private ProductResponse product;

    @Event(value = R.id.back_btn)
    private void backClick(View v) {
        finish();
    }

    private void loadDetail() {
        showLoading(null);
        http.productGainsGrowthDetail(productId, new ResultCallback<ProductGainsGrowthDetailEntry>() {
            @Override
            public void onResult(ProductGainsGrowthDetailEntry productGainsGrowthDetailEntry, RequestResult result) {
                // The loading dialog is dismissed before the switch, so it closes on every
                // outcome: success, server error code or failed request.
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (productGainsGrowthDetailEntry.getCode() == 0) {
                            // A null or empty list leaves the recycler without an adapter, so only
                            // the header and the redemption rules are shown.
                            if (productGainsGrowthDetailEntry.getBody().getGainsGrowthDetailList() != null && productGainsGrowthDetailEntry.getBody().getGainsGrowthDetailList().size() > 0) {
                                adapter = new CommonAdapter<GainsGrowthDetailList>(context, R.layout.item_product_detail, productGainsGrowthDetailEntry.getBody().getGainsGrowthDetailList()) {
                                    @Override
                                    public void convert(ViewHolder vh, GainsGrowthDetailList gainsGrowthDetailList) {
                                        vh.setText(R.id.time_tv, gainsGrowthDetailList.getCanRedeemTime());
                                        vh.setText(R.id.day_tv, gainsGrowthDetailList.getBuyDays() + "天");

                                        // Checked on every bind against the product passed in
                                        // through the intent, not against the row itself.
                                        if (product.getProductObjType() == 3) {
                                            // Shows the sum of getBaseLilv and getLilvIncrease
                                            // followed by a percent sign. Both values must be
                                            // non-null for the add call.
                                            vh.setText(R.id.lilv_tv, gainsGrowthDetailList.getBaseLilv().add(gainsGrowthDetailList.getLilvIncrease()) + "%");
                                            vh.setVisible(R.id.lilv_tv, true);
                                        } else {
                                            // Hidden explicitly because recycled row views could
                                            // otherwise keep the visibility from an earlier
                                            // binding.
                                            vh.setVisible(R.id.lilv_tv, false);
                                        }
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            // For a non-zero code the server's message is shown as a toast, and no
                            // list is built.
                            showToast(productGainsGrowthDetailEntry.getMsg());
                        }
                        break;
                    default:
                        // Any RequestResult other than OK is passed straight to showToast.
                        showToast(result);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);

        productId = getIntent().getIntExtra("0", -1);
        product = (ProductResponse) getIntent().getSerializableExtra("1");
        // The header lilv label is made visible only for type 3. Otherwise it keeps its layout
        // default.
        if (product.getProductObjType() == 3) VISIBLE(lilvTv);
        titleTv.setText(product.getProductName() + "赎回时间表");
        redeemDescTv.setText(AppConfig.redemptionRules);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, true));

        // Called last, after product is assigned, because the adapter's convert reads product.
        loadDetail();
    }

    @Override
    protected void initData() {

    }
}
