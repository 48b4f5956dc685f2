/*
 * Shows where the user's earnings came from, yesterday and in total, each as a pie chart with a
 * matching list of products and colors. initView draws both charts with a "-" placeholder value
 * and then calls loadGainsDetail. On success, loadGainsDetail fills yesterdayPieModels and
 * totalPieModels, builds one adapter per list and redraws both charts through setupPieChart, which
 * gets its slices from createPieData. Because createPieData reads the model lists chosen by index,
 * they must be filled before setupPieChart is called. A yesterday or total value of zero or less
 * reveals a no-gains text and the go-home button.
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
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.model.entry.AssetGainsDetailEntry;
import com.solrodor.easyclient.model.response.AssetGainsDetail;
import com.solrodor.easyclient.model.response.GainResponse;
import com.solrodor.easyclient.model.response.PieModel;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gains_from)
public class GainsFromActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.pie1)
    PieChart pieChart1;
    @ViewInject(R.id.pie2)
    PieChart pieChart2;
    @ViewInject(R.id.recycler_view1)
    RecyclerView yesterdayRecyclerView;
    @ViewInject(R.id.recycler_view2)
    RecyclerView totalRecyclerView;
    CommonAdapter yesterdayAdapter;
    CommonAdapter totalAdapter;
    /**
     * Body of the last successful response; its yesterday and total values become the center text
     * of the redrawn charts.
     */
    AssetGainsDetail gainsDetail;
    /**
     * Colors by position: slice i and row i both take pieColors[i % pieColors.length], so the chart
     * and list stay matched. There are 20 colors.
     */
    int[] pieColors;
    @ViewInject(R.id.tv1)
    TextView yesterdayGainsTv;
    @ViewInject(R.id.tv2)
    TextView totalGainsTv;
    @ViewInject(R.id.bt)
    Button goHomeButton;

    /**
     * Written by loadGainsDetail and read by createPieData: index 1 reads the yesterday list and
     * index 2 reads the total list.
     */
    List<PieModel> yesterdayPieModels = new ArrayList<>();
    List<PieModel> totalPieModels = new ArrayList<>();

    /**
     * Index 1 or 2 chooses a heading of 4 or 6 characters; any other index returns null. The
     * heading is scaled 1.2 and the newline plus value 1.4. For example, index 1 with value 12.5
     * gives a 9-character string, with 0 to 4 at 1.2 and 4 to 9 at 1.4.
     */
    private SpannableString createCenterText(int index, String text2) {
        SpannableString s = null;
        if (index == 1) {
            s = new SpannableString("昨日收益" + "\n" + text2);
            s.setSpan(new RelativeSizeSpan(1.2f), 0, 4, 0); //表示尺寸的变化
            s.setSpan(new RelativeSizeSpan(1.4f), 4, s.length(), 0); //表示尺寸的变化
        } else if (index == 2) {
            s = new SpannableString("历史累计收益" + "\n" + text2);
            s.setSpan(new RelativeSizeSpan(1.2f), 0, 6, 0); //表示尺寸的变化
            s.setSpan(new RelativeSizeSpan(1.4f), 6, s.length(), 0); //表示尺寸的变化
        }
        return s;

    }

    /**
     * Each chart is set up twice: first in initView while the model lists are still empty, so the
     * data has no entries and no animation runs, and again after loading, with data and animation.
     */
    private void setupPieChart(PieChart pieChart, int index, String text2, boolean needAnim) {
        pieChart.setDescription("");
        pieChart.setCenterText(createCenterText(index, text2));
        pieChart.setCenterTextSize(10);

        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setTransparentCircleAlpha(255);

        pieChart.getLegend().a(false);

        if (needAnim) {
            pieChart.a(1000, 1000);
        }

        pieChart.setRotationAngle(90);

        pieChart.setData(createPieData(index));

    }

    @Override
    protected void initView() {
        titleTv.setText("收益来源");
        setSupportActionBar(toolbar);
        // The colors are filled in before loadGainsDetail is called, because both the model loops
        // and the adapters index this array.
        pieColors = new int[]{R.color.piechart_balance, R.color.piechart_withdraw, R.color.piechart_expmoney,
                R.color.piechart1, R.color.piechart2, R.color.piechart3, R.color.piechart4, R.color.piechart5,
                R.color.piechart6, R.color.piechart7, R.color.piechart8, R.color.piechart9, R.color.piechart10, R.color.piechart11,
                R.color.piechart12, R.color.piechart13, R.color.index_tv1, R.color.index_tv2, R.color.index_tv3, R.color.index_tv4};

        yesterdayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置动画
        yesterdayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        totalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置动画
        totalRecyclerView.setItemAnimator(new DefaultItemAnimator());
        setupPieChart(pieChart1, 1, "-", false);
        setupPieChart(pieChart2, 2, "-", false);
        loadGainsDetail();
    }

    @Override
    protected void initData() {

    }

    @Event(value = R.id.back)
    private void backClick(View view) {
        finish();
    }

    private void loadGainsDetail() {
        showLoading(null);
        http.getMyAssetGainsDetail(new ResponseCallback<AssetGainsDetailEntry>() {
            @Override
            public void onSuccess(AssetGainsDetailEntry result) {
                if (result.getCode() == 0) {
                    gainsDetail = result.getBody();
                    //yesterday
                    yesterdayPieModels.clear();
                    totalPieModels.clear();
                    // An empty list gives the chart a single gray slice of 100, so it still draws
                    // a full ring, while the adapter gets the empty list and shows no rows.
                    if (result.getBody().getYesterDayGainsDetailList().size() > 0) {
                        for (int i = 0; i < result.getBody().getYesterDayGainsDetailList().size(); i++) {
                            // Gains are parsed from their string form into a float. With 21 or
                            // more items, i % pieColors.length wraps around, so item 20 reuses
                            // color 0.
                            yesterdayPieModels.add(new PieModel(Float.parseFloat(result.getBody().getYesterDayGainsDetailList().get(i).getGains().toString()), getResources().getColor(pieColors[i % pieColors.length])));
                        }
                    } else {
                        yesterdayPieModels.add(new PieModel(100, getResources().getColor(R.color.gray1)));
                    }
                    if (result.getBody().getTotalGainsDetailList().size() > 0) {
                        for (int i = 0; i < result.getBody().getTotalGainsDetailList().size(); i++) {
                            totalPieModels.add(new PieModel(Float.parseFloat(result.getBody().getTotalGainsDetailList().get(i).getGains().toString()), getResources().getColor(pieColors[i % pieColors.length])));
                        }
                    } else {
                        totalPieModels.add(new PieModel(100, getResources().getColor(R.color.gray1)));
                    }
                    //yesterday
                    yesterdayAdapter = new CommonAdapter<GainResponse>(context, R.layout.item_gains_from, result.getBody().getYesterDayGainsDetailList()) {
                        @Override
                        public void convert(ViewHolder holder, GainResponse data) {
                            // The row position stands in for the loop index i used when the pie
                            // models were built, so the swatch uses the same color resource as its
                            // slice.
                            holder.setImageResource(R.id.iv, pieColors[holder.getPosition() % pieColors.length]);
                            holder.setText(R.id.title_tv, data.getProductName());
                            holder.setText(R.id.number_tv, data.getGains().toString());
                        }
                    };
                    //total
                    totalAdapter = new CommonAdapter<GainResponse>(context, R.layout.item_gains_from, result.getBody().getTotalGainsDetailList()) {
                        @Override
                        public void convert(ViewHolder holder, GainResponse data) {
                            holder.setImageResource(R.id.iv, pieColors[holder.getPosition() % pieColors.length]);
                            holder.setText(R.id.title_tv, data.getProductName());
                            holder.setText(R.id.number_tv, data.getGains().toString());
                        }
                    };
                    //set adapter and gains data 设置适配器和收益数据
                    yesterdayRecyclerView.setAdapter(yesterdayAdapter);
                    totalRecyclerView.setAdapter(totalAdapter);

                    // 设置数据和动画
                    setupPieChart(pieChart1, 1, gainsDetail.getYesterDayGains().toString(), true);
                    setupPieChart(pieChart2, 2, gainsDetail.getTotalGains().toString(), true);
                    //收益为零时显示暂无收益及去投资入口


                    if (Double.parseDouble(gainsDetail.getYesterDayGains().toString()) <= 0) {
                        BaseActivity.VISIBLE(yesterdayGainsTv);
                        BaseActivity.VISIBLE(goHomeButton);
                    }
                    if (Double.parseDouble(gainsDetail.getTotalGains().toString()) <= 0) {
                        BaseActivity.VISIBLE(totalGainsTv);
                        BaseActivity.VISIBLE(goHomeButton);
                    }
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    @Event(value = R.id.bt)
    private void goHomeClick(View view) {
        // Sets the two AppConfig fields before finishing every activity on ActivityStack except
        // the first one.
        AppConfig.enabled = true;
        AppConfig.status = 0;
        ActivityStack.finishAllExceptFirst();
    }

    /**
     * Builds the pie data for the given chart from its pie models.
     */
    protected PieData createPieData(int index) {
        // Entries and colors are built in two passes over the same model list in the same order,
        // so color i belongs to entry i. An index other than 1 or 2 leaves both empty.
        ArrayList<PieEntry> entries1 = new ArrayList<>();

        if (index == 1) {
            for (int i = 0; i < yesterdayPieModels.size(); i++) {
                entries1.add(new PieEntry(yesterdayPieModels.get(i).getNumber()));
            }
        } else if (index == 2) {
            for (int i = 0; i < totalPieModels.size(); i++) {
                entries1.add(new PieEntry(totalPieModels.get(i).getNumber()));
            }
        }

        PieDataSet ds1 = new PieDataSet(entries1, "Quarterly Revenues 2015");

        List<Integer> colorsList = new ArrayList<>();
        if (index == 1) {
            for (int i = 0; i < yesterdayPieModels.size(); i++) {
                colorsList.add(yesterdayPieModels.get(i).getColor());
            }
        } else if (index == 2) {
            for (int i = 0; i < totalPieModels.size(); i++) {
                colorsList.add(totalPieModels.get(i).getColor());
            }
        }

        ds1.a(colorsList);

        ds1.d(0.0f);
        ds1.b(Color.WHITE);
        ds1.a(0f);

        PieData d = new PieData(ds1);

        return d;
    }

}
