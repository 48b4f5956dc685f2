/*
 * Shows the detail screen of one product and lets the user reload it, open a calculator or buy it.
 * On start and on each pull-to-refresh, goDetail fetches the product header. Only when that
 * succeeds does getSubDetail fetch the detail sections, which are routed by type to the rate text
 * and bar chart, the asset list or the expandable text groups. productResponse holds the last
 * loaded header and is read by the calculator, the buy button and setGrowth. Buying needs a valid
 * token and a bound card; without a token a login overlay appears, and returning from login with
 * request code 100 reloads everything.
 */
package com.solrodor.easyclient.view.activity.money;

import android.text.TextUtils;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.AssetPortfolioAdapter;
import com.solrodor.easyclient.adapter.ExpandableAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.ProductEntry;
import com.solrodor.easyclient.model.entry.ProductObjDetailEntry;
import com.solrodor.easyclient.model.response.ProductObjDetailResponse;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.ProjectDataExtResponse;
import com.solrodor.easyclient.model.response.SubProductInfoResponse;
import com.solrodor.easyclient.model.response.SubProductInfoResponseV2;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.CalculatorBottomPW;
import com.solrodor.easyclient.widget.MyExpandableListView;
import com.solrodor.easyclient.widget.MyListView;
import com.solrodor.easyclient.widget.chart.BarChart;
import com.solrodor.easyclient.widget.chart.models.BarModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_regular_detil)
public class RegularDetilActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.amount_tv)
    private TextView amount_tv;
    @ViewInject(R.id.percent_tv)
    private TextView percent_tv;
    @ViewInject(R.id.lavebuy_tv)
    private TextView lavebuy_tv;
    @ViewInject(R.id.progress_ll)
    private LinearLayout progress_ll;
    @ViewInject(R.id.progress)
    private RoundCornerProgressBar progress;
    @ViewInject(R.id.buy_bt)
    private Button buy_bt;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipe_container;

    //收益
    @ViewInject(R.id.lilv_desc_tv)
    private TextView lilv_desc_tv;
    @ViewInject(R.id.gains_title_tv)
    private TextView gains_title_tv;
    @ViewInject(R.id.gains_desc_tv)
    private TextView gains_desc_tv;

    //数据
    @ViewInject(R.id.item_name1)
    private TextView item_name1;
    @ViewInject(R.id.item_value1)
    private TextView item_value1;
    @ViewInject(R.id.item_name2)
    private TextView item_name2;
    @ViewInject(R.id.item_value2)
    private TextView item_value2;
    @ViewInject(R.id.item_name3)
    private TextView item_name3;
    @ViewInject(R.id.item_value3)
    private TextView item_value3;
    @ViewInject(R.id.footer_ll)
    private LinearLayout footer_ll;

    //隐藏和显示
    @ViewInject(R.id.bar_ll)
    private LinearLayout bar_ll;
    @ViewInject(R.id.barchart)
    private BarChart barchart;


    @ViewInject(R.id.listview)
    private MyExpandableListView listview;
    @ViewInject(R.id.asset_desc_tv)
    private TextView asset_desc_tv;
    @ViewInject(R.id.asset_title_tv)
    private TextView asset_title_tv;
    @ViewInject(R.id.mylistview)
    private MyListView mylistview;
    @ViewInject(R.id.asset_ll)
    private LinearLayout asset_ll;
    @ViewInject(R.id.product_detail_ll)
    private LinearLayout product_detail_ll;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;

    @ViewInject(R.id.black60_iv)
    private ImageView black60_iv;
    @ViewInject(R.id.nologin_rl)
    private RelativeLayout nologin_rl;
    /**
     * Read from the intent extra keyed "0", with -1 when the extra is missing; both detail
     * requests send this id.
     */
    private int productObjId;

    /**
     * Group titles for the expandable list, in the order the "Text" sections arrive; map holds
     * each title's child lines. A repeated title adds a second group, but map keeps only the last
     * list for that title.
     */
    private List<String> parent = new ArrayList<>();
    private Map<String, List<String>> map = new HashMap<>();
    private ExpandableAdapter adapter;
    private List<ProductObjDetailResponse> subDetails;
    private AssetPortfolioAdapter assetPortfolioAdapter;
    private CalculatorBottomPW bottomPW;
    /**
     * Stays null until the first successful header request, which is why the calculator and buy
     * handlers check for null before using it.
     */
    private ProductResponse productResponse;

    @Override
    protected void initView() {
        toolbar.setTitle("");//设置主标题
        setSupportActionBar(toolbar);
        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);//刷新动画颜色
        swipe_container.setOnRefreshListener(this);
        productObjId = getIntent().getIntExtra("0", -1);
        // The first load starts straight from initView, so initData has nothing left to do.
        goDetail();

    }

    @Override
    protected void initData() {
    }

    private void goDetail() {
        // A pull-to-refresh already shows its spinner, so the loading dialog is only shown for the
        // first load or a reload after login.
        if (!swipe_container.isRefreshing()) {
            showLoading(null);
        }
        http.getProductDetail(productObjId, new ResultCallback<ProductEntry>() {
            @Override
            public void onResult(ProductEntry obj, RequestResult code) {
                switch (code) {
                    case OK:
                        // A body code of 0 means success. The sub-detail request is chained only
                        // here, so both indicators stay up until getSubDetail's callback clears
                        // them; every error path here must clear them itself.
                        if (obj.getCode() == 0) {
                            initDetailData(obj.getBody());
                            getSubDetail();
                        } else {
                            showToast(obj.getMsg());
                            swipe_container.setRefreshing(false);
                            dismissProgressDialog();
                        }
                        break;
                    default:
                        showToast(code);
                        swipe_container.setRefreshing(false);
                        dismissProgressDialog();
                        break;
                }
            }
        });
    }

    private void getSubDetail() {
        http.getSubDetailV2(productObjId, new ResultCallback<ProductObjDetailEntry>() {
            @Override
            public void onResult(ProductObjDetailEntry obj, RequestResult code) {
                // This callback ends the chain that goDetail started, so it clears the spinner and
                // the dialog before looking at the result, whether the request succeeded or not.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            initSubDetailData(obj.getBody());
                        } else {
                            showToast(obj.getMsg());
                        }
                        break;
                    default:
                        showToast(code);
                        break;
                }
            }
        });
    }

    @Event(value = R.id.back_ll)
    private void backClick(View v) {
        finish();
    }

    /**
     * 计算器
     */
    @Event(value = R.id.calculator_bt)
    private void calculatorClick(View v) {
        MobclickAgent.onEvent(context, "Calculator");
        if (productResponse != null) {
            // A new popup is built on each click from the current header, so it always shows the
            // most recently loaded product.
            bottomPW = new CalculatorBottomPW(this, productResponse, null);
            bottomPW.showAtLocation((View) findViewById(R.id.parent_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showToast("数据丢失，请刷新重试");
        }
    }

    @Event(value = R.id.buy_bt)
    private void buyClick(View v) {
        MobclickAgent.onEvent(context, "BuyProduct");
        // The buy flow has three gates in order: a token that is_really accepts, a bound card,
        // then a loaded product. Without a valid token the login overlay is shown instead of
        // leaving the screen.
        if (App.settings.getToken() != null && App.settings.getToken().is_really()) {
          if(App.settings.getUserInfo().isBindedCard()){
              if (productResponse != null) {
                  openActivity(CurrentActivity.class, productResponse);
              } else {
                  showToast("数据丢失，请刷新重试");
              }
          }else{
              DialogHelper.showBindCardDialog(context);
          }

        } else {
            VISIBLE(nologin_rl);
        }
    }

    @Override
    public void onRefresh() {
        // The reload is posted 2000 ms later, and the spinner keeps turning until then. Because
        // isRefreshing is still true when goDetail runs, no loading dialog is stacked on top.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goDetail();
            }
        }, 2000);
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.mylistview)
    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(context, "CorporateDebt");
        // Only rows with a ProjectDataExt1 value open a page: the value is trimmed and "?device=0"
        // is appended. The adapter is created only when an "Asset" section has data, and the list
        // has no rows before that.
        if (assetPortfolioAdapter.getItem(position).getProjectDataExt1() != null)
            openActivity(Html5Activity.class, assetPortfolioAdapter.getItem(position).getProjectName(), assetPortfolioAdapter.getItem(position).getProjectDataExt1().trim() + "?device=0");
    }


    private void initDetailData(ProductResponse obj) {
        productResponse = obj;
        title_tv.setText(obj.getProductName());
        // minLilv is parsed through its string form. A positive minimum shows a range, for example
        // min 6 and lilv 8 give "6%~8%"; zero or less shows only lilv, as "8%".
        if (Double.parseDouble(obj.getMinLilv().toString()) > 0) {
            percent_tv.setText(obj.getMinLilv() + "%~" + obj.getLilv() + "%");
        } else {
            percent_tv.setText(productResponse.getLilv() + "%");
        }
        // An amount or free amount of -1 hides the whole quota block, so the progress bar never
        // sees that value.
        if (obj.getAmount().doubleValue() != -1 && obj.getFreeAmount().doubleValue() != -1) {
            VISIBLE(progress_ll);
            amount_tv.setText("总额度￥" + CommonUtil.roundToInt(obj.getAmount().doubleValue()));
            lavebuy_tv.setText("剩余额度￥" + CommonUtil.roundToInt(obj.getFreeAmount().doubleValue()));
            // The progress is the sold share, (amount - free) / amount. For example, amount 10000
            // and free 2500 give (10000 - 2500) / 10000 = 0.75.
            progress.setProgress(Float.parseFloat(String.valueOf((obj.getAmount().doubleValue() - obj.getFreeAmount().doubleValue()) / obj.getAmount().doubleValue())));
        } else {
            GONE(progress_ll);
        }
        // Each header field is a "name,value" string: "A,B" puts A in the name view and B in the
        // value view. A field with no comma sets only the name, and the value view keeps its
        // earlier text.
        String[] InterestBearingTime = obj.getHeaderInfo().getInterestBearingTime().split(",");
        String[] EndTime = obj.getHeaderInfo().getEndTime().split(",");
        String[] ThirdField = obj.getHeaderInfo().getThirdField().split(",");
        item_name1.setText(InterestBearingTime[0]);
        if (InterestBearingTime.length > 1)
            item_value1.setText(InterestBearingTime[1]);
        item_name2.setText(EndTime[0]);
        if (EndTime.length > 1)
            item_value2.setText(EndTime[1]);
        item_name3.setText(ThirdField[0]);
        if (ThirdField.length > 1)
            item_value3.setText(ThirdField[1]);
        //是否可购买
        if (productResponse.isCanBuy()) {
            buy_bt.setEnabled(true);
            buy_bt.setText("购买");
        } else {
            buy_bt.setEnabled(false);
            if (TextUtils.isEmpty(productResponse.getNotCanBuyReason())) {
                buy_bt.setText("无法购买");
            } else {
                buy_bt.setText(productResponse.getNotCanBuyReason());
            }
        }

    }

    private void initSubDetailData(List<ProductObjDetailResponse> list) {
        subDetails = list;
        //清除之前的记录
        parent.clear();
        // Both collections are reused across loads, so without this clear every refresh would add
        // the text groups again.
        map.clear();
        // Sections are routed by type: "Lilv" fills the rate text and chart, "Asset" fills the
        // asset list and "Text" becomes an expandable group. Any other type is skipped.
        for (int i = 0; i < list.size(); i++) {
            //收益
            if (list.get(i).getType().equals("Lilv")) {
                lilv_desc_tv.setText(list.get(i).getContent());
                gains_title_tv.setText(list.get(i).getTitle());
                if (list.get(i).getSubTitle() != null) {
                    gains_desc_tv.setText(list.get(i).getSubTitle());
                }
                if (!TextUtils.isEmpty(list.get(i).getData())) {
                    // The data field holds JSON. isShowLilv toggles the chart block, and a
                    // non-empty rate list both shows the detail block and draws the bars.
                    SubProductInfoResponseV2 subResponse = new Gson().fromJson(list.get(i).getData(), SubProductInfoResponseV2.class);
                    if (subResponse.isShowLilv()) {
                        VISIBLE(bar_ll);
                    } else {
                        GONE(bar_ll);
                    }
                    if (subResponse.getLilvList().size() > 0) {
                        VISIBLE(product_detail_ll);
                        setGrowth(subResponse.getLilvList());
                    } else {
                        GONE(product_detail_ll);
                    }
                }
            }
            //资产组
            else if (list.get(i).getType().equals("Asset")) {
                if (list.get(i).getSubTitle() != null) {
                    asset_desc_tv.setText(list.get(i).getSubTitle());
                }
                asset_title_tv.setText(list.get(i).getTitle());
                if (!TextUtils.isEmpty(list.get(i).getData())) {
                    List<ProjectDataExtResponse> data = new Gson().fromJson(list.get(i).getData(), new TypeToken<List<ProjectDataExtResponse>>() {
                    }.getType());
                    if (data.size() > 0) {
                        VISIBLE(asset_ll);
                        assetPortfolioAdapter = new AssetPortfolioAdapter(context, data, R.layout.item_assetportfolio);
                        mylistview.setAdapter(assetPortfolioAdapter);
                    } else {
                        GONE(asset_ll);
                    }
                }
            }
            else if (list.get(i).getType().equals("Text")) {
                parent.add(list.get(i).getTitle());
                List<String> contents = new ArrayList<>();
                // contentExt, when present, is used instead of content as the group's single child
                // line.
                if (list.get(i).getContentExt() != null) {
                    contents.add(list.get(i).getContentExt());
                } else {
                    contents.add(list.get(i).getContent());
                }
                map.put(list.get(i).getTitle(), contents);
            }

        }
        // Runs after the loop whether or not setGrowth added bars during this load.
        barchart.startAnimation();
        initListData();
    }

    // 设置递增丛bar
    public void setGrowth(List<SubProductInfoResponse> lilvs) {
        // n = duration / first buyDays (integer division) is the number of periods. Each rate
        // entry gives one bar of height 0.5 + increase. Missing periods repeat the last increase,
        // a label ending "到期" marks the final period, and blank white bars pad the chart. Example:
        // duration 90, buyDays 30 and 2 entries give n = 3: bars "第30天" and "第60天", one extra
        // "第90天到期", three blanks to reach 6, and one trailing blank.
        barchart.clearChart();
        for (int i = 0; i < lilvs.size(); i++) {
            BarModel barModel;
            String addLilvStr;

            // Only a positive increase is added to the bar's label, as "+" and the value after the
            // base rate.
            if (lilvs.get(i).getLilvIncrease() > 0) {
                addLilvStr = "+" + lilvs.get(i).getLilvIncrease();
            } else {
                addLilvStr = "";
            }
            // The last entry is labelled as the end date only when the entries already cover all n
            // periods; otherwise the filler loop below adds the final bar.
            if ((productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() <= lilvs.size()) && (i == lilvs.size() - 1)) {
                barModel = new BarModel("第" + lilvs.get(i).getBuyDays() + "天到期", Float.parseFloat(String.valueOf(0.5 + lilvs.get(i).getLilvIncrease())), 0xFFFFBEAA, (lilvs.get(i).getBaseLilv() + addLilvStr + "%"));
            } else {
                barModel = new BarModel("第" + lilvs.get(i).getBuyDays() + "天", Float.parseFloat(String.valueOf(0.5 + lilvs.get(i).getLilvIncrease())), 0xFFFFBEAA, (lilvs.get(i).getBaseLilv() + addLilvStr + "%"));
            }
            barchart.addBar(barModel);
        }
        //到期日的bar
        BarModel barModel;
        if (productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() > lilvs.size()) {
            for (int i = 0; i < productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() - lilvs.size(); i++) {
                if (i == (productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() - lilvs.size()) - 1) {
                    // The filler bar's day is buyDays × (size + 1 + i), so it continues the period
                    // sequence after the last real entry.
                    barModel = new BarModel("第" + lilvs.get(0).getBuyDays() * ((lilvs.size() + 1) + i) + "天到期", Float.parseFloat(String.valueOf(0.5 + lilvs.get(lilvs.size() - 1).getLilvIncrease())), 0xFFFFBEAA, "");
                } else {
                    barModel = new BarModel("第" + lilvs.get(0).getBuyDays() * ((lilvs.size() + 1) + i) + "天", Float.parseFloat(String.valueOf(0.5 + lilvs.get(lilvs.size() - 1).getLilvIncrease())), 0xFFFFBEAA, "");
                }
                barchart.addBar(barModel);
            }
        }
        //不足6个时补空白bar
        if (productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() < 6) {
            for (int i = 0; i < 6 - (productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue()); i++) {
                barModel = new BarModel("", Float.parseFloat(String.valueOf(0.5)), 0xFFFFFFFF, "");
                barchart.addBar(barModel);
            }
        }
        // One more blank bar is always appended after the periods and any padding.
        barModel = new BarModel("", Float.parseFloat(String.valueOf(0.5)), 0xFFFFFFFF, "");
        barchart.addBar(barModel);
        if (productResponse.getDuration().intValue() / lilvs.get(0).getBuyDays().intValue() > 6) {
            // The scroll hint overlay appears only once per install: it shows when there are more
            // than six periods and the flag is unset, then the flag is stored as "1" so later
            // loads skip it.
            if (App.settings.getShowScrollBar() == null) {
                VISIBLE(black60_iv);
                App.settings.setShowScrollBar("1");
            }
        }
    }

    /**
     * 初始化展开列表数据
     */
    private void initListData() {
        // A new adapter is built on each load over the shared parent and map lists that
        // initSubDetailData just refilled.
        adapter = new ExpandableAdapter(this, parent, map);
        listview.setAdapter(adapter);
        listview.setGroupIndicator(null);
        expandAllGroup();
        scrollview.smoothScrollTo(0, 20);
    }

    private void expandAllGroup() {
        // Every group is expanded, so the text sections show fully open with no toggle indicator.
        for (int i = 0; i < parent.size(); i++) {
            listview.expandGroup(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code goLoginClick uses. The screen reloads whatever result code
            // comes back, so the buy state matches the new login.
            case 100:
                goDetail();
                break;
        }
    }


    @Event(value = R.id.black60_iv)
    private void black60Click(View v) {
        GONE(black60_iv);
    }

    @Event(value = R.id.nologin_rl)
    private void noLoginRLClick(View v) {
        // The handler only logs. Registering it makes the overlay clickable, so taps on it don't
        // reach the views beneath.
        LogUtil.v("nologin_rl");
    }

    @Event(value = R.id.go_login_bt)
    private void goLoginClick(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        // Passes 99 under the key "0" and starts for result with code 100, which onActivityResult
        // handles with a reload.
        intent.putExtra("0", 99);
        startActivityForResult(intent, 100);
    }

    @Event(value = R.id.close_rl)
    private void closeClick(View v) {
        GONE(nologin_rl);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the login overlay when the user comes back with a valid token, for example after
        // logging in elsewhere.
        if (App.settings.getToken() != null && App.settings.getToken().is_really()) {
            GONE(nologin_rl);
        }
    }


}
