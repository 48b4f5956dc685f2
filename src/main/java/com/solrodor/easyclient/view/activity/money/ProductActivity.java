/*
 * Shows a product detail screen. initView reads the product id from the intent extra "0" and
 * starts loadProduct. A successful response is bound by bindProduct into the header, rate,
 * progress, term and buy sections, and then loadSubDetail is chained, whose body goes to
 * bindDetail for the rate chart, tab content, asset list and banner. The bound product, the safety
 * HTML and the id are kept in fields and read later by the click handlers, so buying, the
 * calculator, redeem, the protocol and stop-buy depend on the first load. Login and activation
 * screens are started for a result, and their return triggers a reload of the product or the user
 * info.
 */
package com.solrodor.easyclient.view.activity.money;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.ProductEntry;
import com.solrodor.easyclient.model.entry.ProductObjDetailEntryV2;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.AssetPackOutput;
import com.solrodor.easyclient.model.response.BannerModuleOutput;
import com.solrodor.easyclient.model.response.ProductObjDeatilOutputV2;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.RateModuleOutput;
import com.solrodor.easyclient.model.response.SubProductInfoResponse;
import com.solrodor.easyclient.model.response.TabModuleOutput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.util.ProgressHelper;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.CalculatorBottomPW;
import com.solrodor.easyclient.widget.ContactBottomPW;
import com.solrodor.easyclient.widget.RecycleScrollview;
import com.solrodor.easyclient.widget.chart.BarChart;
import com.solrodor.easyclient.widget.chart.models.BarModel;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 产品详情页
 */

@ContentView(R.layout.activity_product)
public class ProductActivity extends BaseActivity {

    //标题
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.back_iv)
    private ImageView back_iv;
    @ViewInject(R.id.scrollview)
    private RecycleScrollview scrollView;
    @ViewInject(R.id.slider)
    private SliderLayout mSlider;
    @ViewInject(R.id.slider_ll)
    private LinearLayout slider_ll;
    @ViewInject(R.id.banner_title)
    private TextView banner_title;
    //利率
    @ViewInject(R.id.lilv_tv)
    private TextView lilv_tv;
    @ViewInject(R.id.addlilv_tv)
    private TextView add_lilv_tv;
    @ViewInject(R.id.lilv_desc_tv)
    private TextView lilv_desc_tv;
    @ViewInject(R.id.lilv_title_tv)
    private TextView lilv_title_tv;
    @ViewInject(R.id.newuse_desc)
    private TextView newuse_desc;
    @ViewInject(R.id.redeem_ll)
    private LinearLayout redeem_ll;
    @ViewInject(R.id.redeem_tv)
    private TextView redeem_tv;
    @ViewInject(R.id.annal_ll)
    private LinearLayout annal_ll;
    @ViewInject(R.id.annal_tv)
    private TextView annal_tv;
    //进度
    @ViewInject(R.id.progress_ll)
    private LinearLayout progress_ll;
    @ViewInject(R.id.nonew_ll)
    private LinearLayout nonew_ll;
    @ViewInject(R.id.progressbar)
    private MaterialProgressBar progressBar;
    @ViewInject(R.id.progress_num_tv)
    private TextView progress_num_tv;
    @ViewInject(R.id.minbuy_tv)
    private TextView minbuy_tv;
    @ViewInject(R.id.amount_tv)
    private TextView amount_tv;
    @ViewInject(R.id.freeamount_tv)
    private TextView freeamount_tv;
    @ViewInject(R.id.progress_desc_tv)
    private TextView progress_desc_tv;

    @ViewInject(R.id.annal_parent_ll)
    private LinearLayout annal_parent_ll;

    //预期收益
    @ViewInject(R.id.barchart)
    private BarChart barchart;
    @ViewInject(R.id.bar_ll)
    private LinearLayout bar_ll;
    //产品介绍
    @ViewInject(R.id.product_detail_ll)
    private LinearLayout product_detail_ll;
    @ViewInject(R.id.startDesc_tv)
    private TextView startDesc_tv;
    @ViewInject(R.id.deadline_tv)
    private TextView deadline_tv;
    @ViewInject(R.id.endtime_tv)
    private TextView endtime_tv;
    @ViewInject(R.id.method_tv)
    private TextView method_tv;
    @ViewInject(R.id.starttime_tv)
    private TextView starttime_tv;
    @ViewInject(R.id.maxholdamount_tv)
    private TextView maxholdamount_tv;
    @ViewInject(R.id.lastdesc_tv)
    private TextView lastdesc_tv;
    //web
    @ViewInject(R.id.web_title)
    private LinearLayout web_title;
    @ViewInject(R.id.web_title_tv)
    private TextView web_title_tv;
    @ViewInject(R.id.webView)
    private WebView webView;
    //风控
    @ViewInject(R.id.safe_ll)
    private LinearLayout safe_ll;

    @ViewInject(R.id.assets_title)
    private TextView assets_title;
    @ViewInject(R.id.recycler_ll)
    private LinearLayout recycler_ll;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    //黑色遮罩
    @ViewInject(R.id.black_iv)
    private ImageView black_iv;
    //遮罩
    @ViewInject(R.id.black60_iv)
    private ImageView black60_iv;

    //buy
    @ViewInject(R.id.stopbuy_ll)
    private LinearLayout stopbuy_ll;
    @ViewInject(R.id.stopbuy_title)
    private TextView stopbuy_title;
    @ViewInject(R.id.stopbuy_desc)
    private TextView stopbuy_desc;
    @ViewInject(R.id.buy_bt)
    private Button buy_bt;


    /**
     * Adapter for the asset pack list; it is only created when the sub detail carries a non-empty
     * asset list.
     */
    private CommonAdapter<AssetPackOutput> mAdapter;
    /**
     * A new popup is built on each calculator click and replaces the previous reference.
     */
    private CalculatorBottomPW calculatorPopup;
    private ContactBottomPW contactPopup;

    /**
     * Product from the first request; null until bindProduct runs, which is why the buy,
     * calculator and redeem paths check it before use.
     */
    private ProductResponse productResponse;
    /**
     * HTML for the safety page; set only when the tab module has a safety entry, so it stays null
     * otherwise.
     */
    private String safetyContent;
    /**
     * Id read from the intent extra "0", -1 when the extra is absent; it is used by both requests
     * and passed to the child screens.
     */
    private int productId;

    @Override
    protected void initView() {

        // Colors the status bar and toolbar with the main color, with white title text and the
        // back icon, before the toolbar becomes the action bar.
        setStatusBarColor2(getResources().getColor(R.color.main_color));
        toolbar.setBackgroundResource(R.color.main_color);
        title_tv.setTextColor(getResources().getColor(R.color.white));
        back_iv.setImageResource(R.mipmap.icon_back);
        setSupportActionBar(toolbar);
        StatusBarUtil.setStatusBarMode(this, false);
        //初始化传参
        productId = getIntent().getIntExtra("0", -1);
        // The request starts before the recycler view is configured; the adapter is only attached
        // later inside bindTabModule, once the second response arrives.
        loadProduct();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //判断手势密码
        if (App.settings.getProductBlack() == null) {
            VISIBLE(black_iv);
        }
    }

    /**
     * Fills every summary section from the product response. The field is assigned before anything
     * else, so it holds the response even if a later line throws; loadProduct catches such an
     * exception and still chains the sub detail request.
     */
    private void bindProduct(ProductResponse input) {
        this.productResponse = input;
        title_tv.setText(input.getProductName());
        //收获次数
        if (input.getBuyCount() > 0) {
            // The buy count row is only made visible for a positive count; it is never hidden
            // here, so a zero count leaves the layout's own visibility.
            annal_tv.setText("已收获" + input.getBuyCount() + "次信任");
            VISIBLE(annal_ll);
        }
        //利率
        if (Double.parseDouble(input.getMinLilv().toString()) > 0) {
            lilv_tv.setText(input.getMinLilv() + "%~" + input.getLilv() + "%");
            GONE(add_lilv_tv);
        } else if (Double.parseDouble(productResponse.getMaxLilvIncrease().toString()) > 0) {
            lilv_tv.setText(productResponse.getBaseLilv() + "%");
            add_lilv_tv.setText("+" + productResponse.getMaxLilvIncrease() + "%");
            VISIBLE(add_lilv_tv);
        } else {
            lilv_tv.setText(input.getLilv() + "%");
            GONE(add_lilv_tv);
        }
        // Object types 1 and 4 show the one-purchase limit line with the minimum and maximum
        // rounded to whole yuan, and hide the progress block; every other type shows the raise
        // progress instead.
        if (input.getProductObjType() == 1 || input.getProductObjType() == 4) {
            newuse_desc.setText("每人限购一次，" + CommonUtil.roundToInt(input.getMinBuyAmount()) + "元起投，购买上限" + CommonUtil.roundToInt(input.getMaxBuyAmount()) + "元");
            VISIBLE(newuse_desc);
            GONE(nonew_ll);
            GONE(progress_ll);
        } else {
            // Types 2 and 3 show the redemption cycle in days, e.g. a cycle of 7 reads as every 7
            // days.
            if (input.getProductObjType() == 2 || input.getProductObjType() == 3) {
                //显示赎回
                redeem_tv.setText("每" + input.getIncreaseCycle() + "天可以赎回资金");
                VISIBLE(redeem_ll);
            } else {
                GONE(redeem_ll);
            }
            //进度条
            minbuy_tv.setText(CommonUtil.roundToInt(input.getMinBuyAmount()) + "元");
            amount_tv.setText(CommonUtil.roundToInt(input.getAmount().doubleValue()) + "元");
            freeamount_tv.setText(CommonUtil.roundToInt(input.getFreeAmount().doubleValue()) + "元");
            // Sold share in percent is (amount - free) / amount * 100; e.g. amount 100000 and free
            // 25000 give 75, rounded for the bar and formatted for the text next to it.
            ProgressHelper.setProgress(CommonUtil.roundToInt((input.getAmount().doubleValue() - input.getFreeAmount().doubleValue()) / input.getAmount().doubleValue() * 100.0), progressBar);
            progress_num_tv.setText(CommonUtil.formatAmount((input.getAmount().doubleValue() - input.getFreeAmount().doubleValue()) / input.getAmount().doubleValue() * 100.0) + "%");

            VISIBLE(nonew_ll);
            VISIBLE(progress_ll);
            GONE(newuse_desc);
        }

        // Each term line is HTML so the value after the label gets its own font color.
        startDesc_tv.setText(Html.fromHtml("起息方式: <font color=\"#383e44\">" + input.getStartCalcInterestDesc() + "</font>"));
        endtime_tv.setText(Html.fromHtml("项目到期: <font color=\"#383e44\">" + input.getEndCalcInterestDesc() + "</font>"));
        method_tv.setText(Html.fromHtml("回款方式: <font color=\"#383e44\">" + input.getCalcInterestMethod() + "</font>"));
        //期限Duration
        if (input.getMinDuration() > 0) {
            deadline_tv.setText(Html.fromHtml("投资期限: <font color=\"#383e44\">" + input.getMinDuration() + "~" + input.getDuration() + "天</font>"));
        } else {
            deadline_tv.setText(Html.fromHtml("投资期限: <font color=\"#383e44\">" + input.getDuration() + "天</font>"));
        }

        //最迟还款
        if (input.getProductCategory() != null && input.getProductCategory() == 4) {
            lastdesc_tv.setText(Html.fromHtml("最迟还款: <font color=\"#383e44\">如遇节假日，顺延至下一工作日</font>"));
            VISIBLE(lastdesc_tv);
        }
        // Subtype 1 adds the remaining raise time and the project start date.
        if (input.getProductObjSubType() == 1) {
            if (input.getDiffRaiseEndSecond() > 0) {
                //剩余几天，不足一天按一天计
                Integer yushu = input.getDiffRaiseEndSecond() % (60 * 60 * 24);
                Integer shang = (input.getDiffRaiseEndSecond() - yushu) / (60 * 60 * 24);
                if (yushu > 0) {
                    shang = shang + 1;
                }
                progress_desc_tv.setText(Html.fromHtml("*剩余募集时间<font color=\"#fc5e0f\">" + shang + "</font>天，凌晨0点进行清算"));
                VISIBLE(progress_desc_tv);
            } else {
                GONE(progress_desc_tv);
            }
            //项目开始
            starttime_tv.setText(Html.fromHtml("项目开始: <font color=\"#383e44\">" + input.getProductObjStartDate().substring(0, 10) + "</font>"));
            VISIBLE(starttime_tv);
        }

        // When buying is allowed the button is enabled with the buy label; otherwise it is
        // disabled and the reason text, or a default when the reason is empty, labels both the
        // button and the stop-buy panel.
        if (productResponse.isCanBuy()) {
            buy_bt.setEnabled(true);
            buy_bt.setText("购买");
        } else {
            buy_bt.setEnabled(false);
            if (isAnyEmpty(productResponse.getNotCanBuyReason())) {
                buy_bt.setText("无法购买");
                stopbuy_title.setText("无法购买");
            } else {
                buy_bt.setText(productResponse.getNotCanBuyReason());
                stopbuy_title.setText(productResponse.getNotCanBuyReason());
            }
            //暂停销售
            if (productResponse.getState() == 20 || productResponse.getState() == 30) {
                if (productResponse.getState() == 20) {
                    stopbuy_desc.setText(productResponse.getNextAllowBuyTime());
                    VISIBLE(stopbuy_desc);
                } else {
                    GONE(stopbuy_desc);
                }
                GONE(buy_bt);
                VISIBLE(stopbuy_ll);
            }
        }

        // compareTo returning -1 means a negative limit, which hides the line; zero and above are
        // shown.
        if (input.getMaxHoldAmount().compareTo(BigDecimal.ZERO) == -1) {
            GONE(maxholdamount_tv);
        } else {
            // Exact multiples of 10000 are shown as a whole count of ten-thousands, e.g. 50000
            // gives 5; others keep the decimal quotient, e.g. 15000 gives 1.5.
            if (input.getMaxHoldAmount().doubleValue() % 10000 == 0) {
                maxholdamount_tv.setText(Html.fromHtml("持有上限: <font color=\"#383e44\">每人最多可持有总量"
                        + CommonUtil.roundToInt(input.getMaxHoldAmount().doubleValue() / 10000.0) + "万元</font>"));
            } else {
                maxholdamount_tv.setText(Html.fromHtml("持有上限: <font color=\"#383e44\">每人最多可持有总量" + input.getMaxHoldAmount().doubleValue() / 10000.0 + "万元</font>"));
            }
            VISIBLE(maxholdamount_tv);
        }
        // The shared parent row is hidden only when both its redeem and buy-count children are
        // hidden.
        if (redeem_ll.getVisibility() == View.GONE && annal_ll.getVisibility() == View.GONE) {
            GONE(annal_parent_ll);
        }
    }

    /**
     * Applies the second response. It reads productResponse, which the first request sets before
     * this request is made.
     */
    private void bindDetail(ProductObjDeatilOutputV2 body) {
        // Only object type 3 shows the rate module and its chart.
        if (productResponse.getProductObjType() == 3) {
            bindRateModule(body.getRateModule());
        }
        if (body.getTabModule() != null) {
            bindTabModule(body.getTabModule());
        }
        //轮播图
        if (body.getBannerModule() != null) {
            banner_title.setText(body.getBannerModule().getTitle());
            // The banner section stays hidden unless there is at least one picture; the title is
            // set either way.
            if (body.getBannerModule().getPicList() != null && body.getBannerModule().getPicList().size() > 0) {
                setupBanner(body.getBannerModule().getPicList());
                VISIBLE(slider_ll);
            }

        }
    }

    /**
     * A null module leaves the rate description section as the layout defines it.
     */
    private void bindRateModule(RateModuleOutput rateModule) {
        if (rateModule != null) {
            VISIBLE(product_detail_ll);
            lilv_title_tv.setText(rateModule.getTitle());
            lilv_desc_tv.setText(rateModule.getContent());
            //预期收益图表由后端控制是否显示
            if (rateModule.isShowRate()) {
                drawBarChart(rateModule.getRateList());
                VISIBLE(bar_ll);
            } else {
                GONE(bar_ll);
            }
        }
    }

    /**
     * Each tab is optional: product content goes into the web view, safety content is stored for
     * the safety click, and asset packs fill the list.
     */
    private void bindTabModule(TabModuleOutput tabModule) {
        if (tabModule.getProduct() != null) {
            VISIBLE(web_title);
            web_title_tv.setText(tabModule.getProduct().getTitle());
            loadWebContent(tabModule.getProduct().getContent());
        }
        if (tabModule.getSafety() != null) {
            VISIBLE(safe_ll);
            safetyContent = tabModule.getSafety().getContent();
        }
        if (tabModule.getAsset() != null && tabModule.getAsset().getAssetPackList() != null
                && tabModule.getAsset().getAssetPackList().size() > 0) {
            assets_title.setText(tabModule.getAsset().getTitle());
            VISIBLE(recycler_ll);
            //资产包
            mAdapter = new CommonAdapter<AssetPackOutput>(context, R.layout.item_product_tab, tabModule.getAsset().getAssetPackList()) {
                @Override
                public void convert(ViewHolder holder, AssetPackOutput assetPackOutput) {
                    holder.setText(R.id.name_tv, assetPackOutput.getCompanyName());
                }
            };
            mAdapter.setOnItemClickListener(new OnItemClickListener<AssetPackOutput>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, AssetPackOutput input, int position) {
                    // Rows without a link do nothing on click; others open the link with the
                    // company name as the page title.
                    if (input.getLinkUrl() != null) {//点击资产包跳转
                        openActivity(Html5Activity.class, input.getCompanyName(), input.getLinkUrl());
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, AssetPackOutput input, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(mAdapter);
            // Scrolls the outer scroll view to a 20-pixel offset once the list is set up.
            scrollView.smoothScrollTo(0, 20);
        } else {
            GONE(recycler_ll);
        }
    }


    /**
     * Empty; loading starts from initView instead.
     */
    @Override
    protected void initData() {
    }

    /**
     * Refreshes the stored user info after the activation screen returns, so the next buy attempt
     * checks the updated account state. A non-zero code puts the message in a progress dialog
     * rather than storing anything.
     */
    private void loadUserInfo() {
        showLoading(null);
        http.getUserInfo(new ResponseCallback<UserInfoEntry>() {
            @Override
            public void onSuccess(UserInfoEntry resp) {
                if (resp.getCode() == 0) {
                    App.settings.setUserInfo(resp.getBody());
                } else {
                    createProgressDialog(resp.getMsg());
                }
            }
        });
    }

    /**
     * Gate before the purchase screen, in this order: login, then account or card, then an
     * analytics event, then navigation. preAmount is null from the buy button and holds the
     * calculator amount otherwise.
     */
    private void buyProduct(String preAmount) {
        //判断登录
        if (App.settings.getToken() == null || !App.settings.getToken().is_really()) {
            Intent lockIntent = new Intent(this, LoginActivity.class);
            lockIntent.putExtra("0", "lock");
            startActivityForResult(lockIntent, 100);
        } else {
            //判断存管账户或银行卡
            if (AppConfig.defaultCount.equals("1")) {
                if (App.settings.getUserInfo().getDepositoryAccountState() != 2) {
                    Intent itCrial = new Intent(this, DialogActivationActivity.class);
                    startActivityForResult(itCrial, 200);
                    return;
                }
            } else {
                if (!App.settings.getUserInfo().isBindedCard()) {
                    DialogHelper.showBindCardDialog(context);
                    return;
                }
            }
            // Event value is the current time, a plus sign and the user id.
            MobclickAgent.onEvent(context, "BuyProduct", CommonUtil.getCurrentTime() + "+" + App.settings.getUserInfo().getId());
            if (productResponse != null) {
                // The calculator amount is passed as an extra argument so the purchase screen can
                // start from it.
                if (preAmount == null) {
                    openActivity(CurrentActivity.class, productResponse);
                } else {//计算器输入的金额
                    openActivity(CurrentActivity.class, productResponse, preAmount);
                }
            } else {
                showToast("数据丢失，请刷新重试");
            }
        }
    }

    private void loadWebContent(String input) {
        // Null content becomes an empty page so the load call always gets a string.
        if (input == null) {
            input = "";
        }
        // Loads the HTML string with no base URL, so relative links in it have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, input, "text/html", "utf-8", null);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.requestFocus();
        // Links tapped in the content open in this same web view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Shows the loading dialog and requests the product. On success it binds the data and chains
     * loadSubDetail, which dismisses the dialog; on an error code or failed request the dialog is
     * dismissed here and the second request is skipped.
     */
    private void loadProduct() {
        showLoading(null);
        http.getProductDetail(productId, new ResultCallback<ProductEntry>() {
            @Override
            public void onResult(ProductEntry e, RequestResult result) {
                switch (result) {
                    case OK:
                        if (e.getCode() == 0) {
                            // A binding exception only shows a toast, so the sub detail still
                            // loads afterwards.
                            try {
                                bindProduct(e.getBody());
                            } catch (Exception ee) {
                                showToast("error :" + ee);
                            }
                            loadSubDetail();
                        } else {
                            showToast(e.getMsg());
                            dismissProgressDialog();
                        }
                        break;
                    default:
                        showToast(result);
                        dismissProgressDialog();
                        break;
                }
            }
        });
    }

    /**
     * Second request, made only after a successful product response.
     */
    private void loadSubDetail() {
        http.getSubDetailV3(productId, new ResultCallback<ProductObjDetailEntryV2>() {
            @Override
            public void onResult(final ProductObjDetailEntryV2 resp, RequestResult result) {
                // Dismissed first, so every outcome of this request closes the dialog opened by
                // loadProduct.
                dismissProgressDialog();

                switch (result) {
                    case OK:
                        if (resp.getCode() == 0) {
                            // A null body with code 0 leaves the detail sections untouched.
                            if (resp.getBody() != null) {
                                bindDetail(resp.getBody());
                            }
                        } else {
                            showToast(resp.getMsg());
                        }
                        break;
                    default:
                        showToast(result);
                        break;
                }
            }
        });
    }


    //设置bar
    public void drawBarChart(List<SubProductInfoResponse> mlist) {

        barchart.clearChart();

        // The increase suffix is reset on every pass so an entry without an increase shows only
        // its base rate.
        String lilv = "";//加息部分
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).getLilvIncrease() > 0) {
                lilv = "+" + mlist.get(i).getLilvIncrease();
            } else {
                lilv = "";
            }

            //判断表脚
            BarModel b;
            // The last entry bar gets the maturity label only when the period count does not
            // exceed the entry count; e.g. 2 periods with 2 entries marks the second bar.
            if (productResponse.getDuration() / mlist.get(0).getBuyDays() <= mlist.size() && i == mlist.size() - 1) {
                // Bar height is 0.5 plus the rate increase, so entries without an increase stay at
                // the base height; the text is the base rate plus any increase.
                b = new BarModel("第" + mlist.get(i).getBuyDays() + "天到期", Float.parseFloat(String.valueOf(0.5 + mlist.get(i).getLilvIncrease())), 0xFFFFEEE3, mlist.get(i).getBaseLilv() + lilv + "%");
            } else {
                b = new BarModel("第" + mlist.get(i).getBuyDays() + "天", Float.parseFloat(String.valueOf(0.5 + mlist.get(i).getLilvIncrease())), 0xFFFFEEE3, mlist.get(i).getBaseLilv() + lilv + "%");
            }
            barchart.addBar(b);
        }
        //超出天数
        if (productResponse.getDuration() / mlist.get(0).getBuyDays() > mlist.size()) {
            for (int i = 0; i < (productResponse.getDuration() / mlist.get(0).getBuyDays() - mlist.size()); i++) {
                BarModel b;
                if (i == (productResponse.getDuration() / mlist.get(0).getBuyDays() - mlist.size()) - 1) {
                    //表脚
                    b = new BarModel("第" + mlist.get(0).getBuyDays() * (mlist.size() + 1 + i) + "天到期", Float.parseFloat(String.valueOf(0.5 + mlist.get(mlist.size() - 1).getLilvIncrease())), 0xFFFFEEE3, "");
                } else {
                    b = new BarModel("第" + mlist.get(0).getBuyDays() * (mlist.size() + 1 + i) + "天", Float.parseFloat(String.valueOf(0.5 + mlist.get(mlist.size() - 1).getLilvIncrease())), 0xFFFFEEE3, "");
                }
                barchart.addBar(b);
            }
        }
        //不满6条
        if ((productResponse.getDuration() / mlist.get(0).getBuyDays()) < 6) {
            for (int i = 0; i < 6 - (productResponse.getDuration() / mlist.get(0).getBuyDays()); i++) {
                BarModel b = new BarModel("", Float.parseFloat(String.valueOf(0.5)), 0xFFFFFFFF, "");
                barchart.addBar(b);
            }
        }
        //补充footer
        BarModel b = new BarModel("", Float.parseFloat(String.valueOf(0.5)), 0xFFFFFFFF, "");
        barchart.addBar(b);

        //首次显示遮罩提示
        if (productResponse.getDuration() / mlist.get(0).getBuyDays() > 6) {
            if (App.settings.getShowScrollBar() == null) {
                VISIBLE(black60_iv);
                App.settings.setShowScrollBar("1");
            }
        }

    }


    //banner
    public void setupBanner(List<BannerModuleOutput.PicListBean> picListBeans) {
        mSlider.removeAllSliders();

        for (int i = 0; i < picListBeans.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(context);
            textSliderView.description(String.valueOf(i))
                    .image(picListBeans.get(i).getUrl())
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            mSlider.addSlider(textSliderView);
        }
        // Uses the library's default transition with a centred bottom indicator, then restyles
        // that indicator.
        mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        PagerIndicator pagerIndicator = mSlider.getPagerIndicator();
        pagerIndicator.setDefaultIndicatorShape(PagerIndicator.Shape.Rectangle);
        // Sets the indicator dot colors as ARGB values and makes both dot states 14 by 2 dp
        // rectangles.
        pagerIndicator.setDefaultIndicatorColor(0xFF194D7D, 0xB3FFFFFF);
        pagerIndicator.setDefaultSelectedIndicatorSize(14F, 2F, PagerIndicator.Unit.DP);
        pagerIndicator.setDefaultUnselectedIndicatorSize(14F, 2F, PagerIndicator.Unit.DP);
        mSlider.setCustomIndicator(pagerIndicator);
    }

    //购买
    @Event(R.id.buy_bt)
    private void buyClick(View v) {
        // No preset amount, so the purchase screen opens without one.
        buyProduct(null);
    }

    //赎回
    @Event(R.id.redeem_ll)
    private void redeemClick(View v) {
        // Passes the loaded product along only when there is one; otherwise the detail screen gets
        // only the id.
        if (productResponse == null) {
            openActivity(ProductDetailActivity.class, productId);
        } else {
            openActivity(ProductDetailActivity.class, productId, productResponse);
        }
    }

    //收获
    @Event(R.id.annal_ll)
    private void annalClick(View v) {
        openActivity(InvestmentRecordActivity.class, productId);
    }

    //风控安全
    @Event(R.id.safe_ll)
    private void safeClick(View v) {
        // Opens the stored safety HTML, which stays null when the response had no safety tab.
        openActivity(Html5Activity.class, "风控安全", safetyContent, 700);
    }

    //协议
    @Event(R.id.protocol_ll)
    private void protocolClick(View v) {
        // Builds the agreement URL with the minimum rate, rate and URL-encoded company name as
        // query parameters; any exception while building it, such as no loaded product, shows a
        // missing-parameter toast.
        try {
            openActivity(Html5Activity.class, "收益权转让和服务协议", AppConfig.buyAgreementUrl
                    + "?MinLilv=" + productResponse.getMinLilv()
                    + "&Lilv=" + productResponse.getLilv()
                    + "&CompanyName=" + URLEncoder.encode(productResponse.getAssetsCompanyName(), "UTF-8"));
        } catch (Exception e) {
            showToast("参数缺失");
            e.printStackTrace();
        }
    }

    @Event(R.id.calculator_ll)//计算器
    private void calculatorClick(View v) {
        MobclickAgent.onEvent(context, "Calculator");
        // The popup's input callback routes the entered amount into buyProduct, so it goes through
        // the same login and account checks as the buy button.
        if (productResponse != null) {
            calculatorPopup = new CalculatorBottomPW(this, productResponse, new TextProcessor() {
                @Override
                public String process(String input) {
                    // Returns null, so the popup gets no processed text back.
                    return null;
                }

                @Override
                public void onInput(String input) {
                    buyProduct(input);
                }
            });
            calculatorPopup.showAtLocation((View) findViewById(R.id.parent_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showToast("数据丢失，请刷新重试");
        }

    }

    @Event(R.id.contact_ll)//联系管家
    private void contactClick(View v) {
        // A fresh contact popup is created on every click and shown at the bottom of the root
        // layout.
        contactPopup = new ContactBottomPW(this);
        contactPopup.showAtLocation((View) findViewById(R.id.parent_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Event(R.id.banks_ll)//银行
    private void banksClick(View v) {
        openActivity(Html5Activity.class, "银行限额", AppConfig.bankLimitUrl);
    }

    @Event(R.id.black_iv)
    private void blackClick(View v) {
        // Stores a value for the flag that initView checks against null, then hides the overlay.
        App.settings.setProductBlack("flase");
        GONE(black_iv);
    }

    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.stopbuy_ll)
    private void stopBuyClick(View v) {
        // The panel is only made visible for states 20 and 30 in bindProduct; 20 shows the
        // clearing notice dialog and 30 a sold-out toast.
        if (productResponse.getState() == 20) {
            DialogHelper.showTextDialog(context, "暂停销售", AppConfig.clearingNotice);
        } else if (productResponse.getState() == 30) {
            showToast("已经被买光了");
        }
    }

    @Override
    protected void onActivityResult(int actionCode, int resultCode, Intent data) {
        super.onActivityResult(actionCode, resultCode, data);
        // The result code is not checked, so returning from login reloads the product even if
        // login was cancelled, and returning from activation always reloads the user info.
        if (actionCode == 100) {
            loadProduct();
        } else if (actionCode == 200) {
            loadUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shared flag set elsewhere asks for a fresh product load; it is cleared right after the
        // request starts, so each setting gives one reload.
        if (AppConfig.isRefreshing) {
            loadProduct();
            AppConfig.isRefreshing = false;
        }
    }

}
