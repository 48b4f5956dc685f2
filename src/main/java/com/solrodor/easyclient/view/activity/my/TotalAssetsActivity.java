/*
 * Breaks the account's total assets into a pie chart and a list of interest-bearing holdings.
 * initView prepares the list and draws a placeholder chart with "-" in the centre, then loadAssets
 * fetches the detail. Its callback rebuilds pieModels from each positive amount, reveals the
 * matching rows, fills the RecyclerView and redraws the chart with the total and an animation.
 * pieModels is state shared with buildPieData, which reads it on every setupPieChart call, so it
 * must be filled before the second draw. Tapping a holding opens a list for its product type.
 */
package com.solrodor.easyclient.view.activity.my;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.response.AssetTotalResponse;
import com.solrodor.easyclient.model.response.PieModel;
import com.solrodor.easyclient.model.response.UserAssetsResponse;
import com.solrodor.easyclient.view.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_total_assets)
public class TotalAssetsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.pie)
    private PieChart pieChart;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    CommonAdapter adapter;
    /**
     * Holds the last successful response body; its total assets value becomes the chart centre
     * text.
     */
    UserAssetsResponse assets;
    /**
     * These are colour resource ids, resolved through getResources().getColor only when a slice or
     * a row swatch needs one. Asset slices take them in order from index 0.
     */
    int[] pieColors;
    @ViewInject(R.id.balance_tv)
    TextView balanceTv;//用户余额
    @ViewInject(R.id.withdrawal_amount_tv)
    TextView withdrawalAmountTv;
    @ViewInject(R.id.balance_ll)
    LinearLayout balanceLl;
    @ViewInject(R.id.withdrawal_ll)
    LinearLayout withdrawalLl;
    @ViewInject(R.id.broker_ll)
    LinearLayout brokerLl;
    @ViewInject(R.id.broker_tv)
    TextView brokerTv;

    @ViewInject(R.id.view1)
    View assetListDivider;
    @ViewInject(R.id.view2)
    View withdrawDivider;
    @ViewInject(R.id.view3)
    View balanceDivider;
    @ViewInject(R.id.view4)
    View expMoneyDivider;
    @ViewInject(R.id.view5)
    View brokerDivider;
    @ViewInject(R.id.expmoney_ll)
    LinearLayout expMoneyLl;
    @ViewInject(R.id.expmoney_tv)
    TextView expMoneyTv;

    @ViewInject(R.id.view6)
    View frozenDivider;
    @ViewInject(R.id.frozenAmount_ll)
    LinearLayout frozenLl;
    @ViewInject(R.id.frozenAmount_tv)
    TextView frozenTv;  //冻结金额




    @Override
    protected void initView() {
        titleTv.setText("账户资产明细");
        setSupportActionBar(toolbar);
        pieColors = new int[]{
                R.color.piechart2,
                R.color.piechart3,
                R.color.piechart4,
                R.color.piechart5,
                R.color.piechart6,
                R.color.piechart7,
                R.color.piechart8,
                R.color.piechart9,
                R.color.piechart10,
                R.color.piechart11,
                R.color.piechart12,
                R.color.piechart13,
                R.color.index_tv1,
                R.color.index_tv2,
                R.color.index_tv3,
                R.color.index_tv4
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Orientation 1 is the vertical constant, which matches the vertical LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The first draw happens before any data arrives, while pieModels is still empty. The
        // chart therefore has no slices, shows "-" in the centre and does not animate.
        setupPieChart("-", false);
        loadAssets();

    }

    @Override
    protected void initData() {

    }

    @Event(value = {R.id.img_back}, type = View.OnClickListener.class)
    private void backClick(View v) {
        finish();
    }

    /**
     * Both draws go through here. load true adds a one-second animation on both axes, which is
     * used only once real data has arrived.
     */
    private void setupPieChart(String amount, boolean load) {

        pieChart.setDescription("");
        // enable hole and configure
        pieChart.setCenterText(buildCenterText(amount));
        pieChart.setCenterTextSize(10f);
        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setTransparentCircleAlpha(255);
        pieChart.getLegend().a(false);
        if (load)
            pieChart.animateXY(1000, 1000);
        pieChart.setRotationAngle(90);

        // Data is rebuilt from pieModels on each call, so the chart shows whatever slices the list
        // holds at that moment.
        pieChart.setData(buildPieData());
    }

    private SpannableString buildCenterText(String amount) {
        // The label before the newline is five characters. The first span enlarges indices 0 to 5
        // by 1.2x, and the second span covers the newline and the amount at 1.4x. With "-" the
        // string is 7 characters long, so the second span runs from 5 to 7.
        SpannableString s = new SpannableString("账户总资产\n" + amount);
        s.setSpan(new RelativeSizeSpan(1.2f), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(1.4f), 5, s.length(), 0);
        return s;
    }

    /**
     * Slice values and colours in display order. The list is cleared and refilled on each
     * successful load.
     */
    List<PieModel> pieModels = new ArrayList<>();

    protected PieData buildPieData() {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // Entries and colours are built from the same list in the same order, so slice i gets
        // colour i.
        for (int i = 0; i < pieModels.size(); i++) {
            entries.add(new PieEntry(pieModels.get(i).getNumber()));
        }


        // The label text is fixed and does not depend on the data.
        PieDataSet dataSet = new PieDataSet(entries, "Quarterly Revenues 2015");

        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < pieModels.size(); i++) {
            colors.add(pieModels.get(i).getColor());
        }


        dataSet.a(colors);
        dataSet.d(0f);
        dataSet.b(Color.WHITE);


        dataSet.a(0f);

        PieData d = new PieData(dataSet);
        return d;
    }


    @Event(value = {R.id.go_work_drawing_tv}, type = View.OnClickListener.class)
    private void goWithDrawingClick(View v) {
        openActivity(WithdrawingActivity.class);
    }

    private void loadAssets() {
        showLoading(null);
        http.getMyAssetsDetail(new ResponseCallback<UserAssetsEntry>() {
            @Override
            public void onSuccess(UserAssetsEntry response) {
                // A non-zero code only toasts the message; the rows, list and placeholder chart
                // stay as they were.
                if (response.getCode() == 0) {
                    assets = response.getBody();

                    // Clearing first keeps slices from an earlier response from piling up
                    // alongside the new ones.
                    pieModels.clear();


                    //用户余额
                    if (Double.parseDouble(response.getBody().getBalance().toString()) > 0) {
                        balanceTv.setText(response.getBody().getBalance().toString());
                        VISIBLE(balanceLl);
                        VISIBLE(balanceDivider);
                        pieModels.add(new PieModel(Float.parseFloat(response.getBody().getBalance().toString()), getResources().getColor(R.color.piechart_balance)));
                    }

                    //提现冻结金额
                    if (Double.parseDouble(response.getBody().getWithdrawFrozenAmount().toString()) > 0) {
                        withdrawalAmountTv.setText(response.getBody().getWithdrawFrozenAmount().toString());
                        VISIBLE(withdrawalLl);
                        VISIBLE(withdrawDivider);
                        pieModels.add(new PieModel(Float.parseFloat(response.getBody().getWithdrawFrozenAmount().toString()), getResources().getColor(R.color.piechart_withdraw)));
                    }

                    //体验金收益
                    if (Double.parseDouble(response.getBody().getExpMoneyGains().toString()) > 0) {
                        expMoneyTv.setText(response.getBody().getExpMoneyGains().toString());
                        VISIBLE(expMoneyLl);
                        VISIBLE(expMoneyDivider);
                        pieModels.add(new PieModel(Float.parseFloat(response.getBody().getExpMoneyGains().toString()), getResources().getColor(R.color.piechart_expmoney)));
                    }
                    //中介费
                    if (Double.parseDouble(response.getBody().getBrokerGains().toString()) > 0) {
                        brokerTv.setText(response.getBody().getBrokerGains().toString());
                        VISIBLE(brokerLl);
                        VISIBLE(brokerDivider);
                        pieModels.add(new PieModel(Float.parseFloat(response.getBody().getBrokerGains().toString()), getResources().getColor(R.color.piechart1)));
                    }


                    //冻结金额
                    if (response.getBody().getFrozenAmount()!=null && response.getBody().getFrozenAmount().doubleValue()>0) {
                        frozenTv.setText(response.getBody().getFrozenAmount().toString());
                        VISIBLE(frozenLl);
                        VISIBLE(frozenDivider);
                        pieModels.add(new PieModel(Float.parseFloat(response.getBody().getFrozenAmount().toString()), getResources().getColor(R.color.textColor4)));
                    }

                    //各标类型投资
                    int assetSlice = 0;
                    for (int i = 0; i < response.getBody().getAssetTotalList().size(); i++) {
                        if (Float.parseFloat(response.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {
                            pieModels.add(new PieModel(Float.parseFloat(response.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()), getResources().getColor(pieColors[assetSlice++])));
                        }
                    }


                    // With no positive amount at all, a single gray slice of 100 is added so the
                    // chart draws a full ring instead of nothing.
                    if (pieModels.size() < 1) {
                        pieModels.add(new PieModel(100, getResources().getColor(R.color.gray1)));
                    }

                    //计息中的投资
                    List<AssetTotalResponse> list = new ArrayList<>();
                    // This keeps the positive holdings in the same list order as the asset slices
                    // above, so row position i corresponds to the i-th asset slice.
                    for (int i = 0; i < response.getBody().getAssetTotalList().size(); i++) {
                        if (Double.parseDouble(response.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {
                            list.add(response.getBody().getAssetTotalList().get(i));
                        }
                    }

                    // The divider above the list appears only when there is at least one row.
                    if (list.size() > 0) {
                        VISIBLE(assetListDivider);
                    }


                    //总资产列表
                    adapter = new CommonAdapter<AssetTotalResponse>(context, R.layout.item_total_assets, list) {
                        @Override
                        public void convert(ViewHolder helper, AssetTotalResponse item) {
                            // The swatch colour is picked by row position from pieColors, the same
                            // index the matching asset slice took in the pie.
                            helper.setBackgroundColor(R.id.iv, getResources().getColor(pieColors[helper.getPosition()]));
                            helper.setText(R.id.title_tv, item.getTitle());
                            helper.setText(R.id.number_tv, item.getInterestIngAmount().toString());
                        }
                    };

                    //点击后按产品类型打开投资列表
                    adapter.setOnItemClickListener(new OnItemClickListener<AssetTotalResponse>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, AssetTotalResponse item, int position) {
                            // The holding's product type is passed to the next activity, which
                            // lists the investments of that type.
                            openActivity(AnotherRegularListActivity.class, item.getProudctType());
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, AssetTotalResponse item, int position) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(adapter);

                    // This is the second chart draw: the response's total assets fills the centre,
                    // and the slices built above animate in.
                    setupPieChart(assets.getTotalAssets().toString(), true);
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }
}
