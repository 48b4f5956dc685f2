/*
 * Shows the details of one bought order and lets the user open a redemption dialog for it.
 * initView reads the order id and fires two requests. The growth-detail request fills the amount
 * labels, the per-cycle list and the currentCycle, nextCycle and detailResponse fields. The asset
 * request fills the title, the status line and assetDetail. redeemClick reads fields from both
 * responses, and the dialog it opens calls back into computeCarryText, which puts the typed
 * amount, the current cycle's rate and its day count into the server-supplied interest formula and
 * evaluates it.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.BoughtRuleAdapter;
import com.solrodor.easyclient.model.entry.FixedAssetEntryV2;
import com.solrodor.easyclient.model.entry.GainsGrowthDetailEntry;
import com.solrodor.easyclient.model.response.GainsGrowthDetailModel;
import com.solrodor.easyclient.model.response.GainsGrowthDetailResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.Calculator;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.MyListView;
import com.solrodor.easyclient.widget.RedeemBottomPW;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bought_rule_desc)
public class BoughtRuleDescActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;


    @ViewInject(R.id.over_tv)
    private TextView overTv;

    @ViewInject(R.id.tv)
    private TextView redeemHintTv;

    @ViewInject(R.id.listview)
    MyListView ruleListView;

    BoughtRuleAdapter ruleAdapter;

    @ViewInject(R.id.endproduct_iv)
    private ImageView endProductIv;
    @ViewInject(R.id.item1_tv)
    TextView startTimeTv;
    @ViewInject(R.id.item2_tv)
    TextView amountTv;
    @ViewInject(R.id.item3_tv)
    TextView redeemedAmountTv;
    @ViewInject(R.id.item4_tv)
    TextView currentAmountTv;


    @ViewInject(R.id.buttom_ll)
    LinearLayout bottomLayout;//当产品支持赎回时，底部有整体布局
    //赎回弹窗相关
    private Integer orderId;
    private RedeemBottomPW redeemPopup;
    /**
     * The cycle flagged as current and the one right after it, set by loadDetail and handed to the
     * redemption popup; both stay null when no current cycle has a following entry.
     */
    GainsGrowthDetailModel currentCycle;
    GainsGrowthDetailModel nextCycle;
    /**
     * Body of the growth-detail response, later read by redeemClick and computeCarryText.
     */
    GainsGrowthDetailResponse detailResponse;

    /**
     * Body of the asset response; it is the only field redeemClick checks before opening the
     * dialog.
     */
    private FixedAssetEntryV2.FixedAssetOutputV2 assetDetail;

    @Event(value = R.id.back_iv)
    private void backClick(View view){
        finish();
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        orderId = getIntent().getIntExtra("0", -1);
        // Both requests start here, one after the other, and neither waits for the other; each
        // callback writes its own fields.
        loadDetail();
        loadAssetDetail();

    }

    @Override
    protected void initData() {

    }

    private void loadDetail() {
        showLoading(null);
        //刷新订单详情
        http.gainsGrowthDetail(orderId, new ResponseCallback<GainsGrowthDetailEntry>() {
                    @Override
                    public void onSuccess(GainsGrowthDetailEntry response) {
                        if (response.getCode() == 0) {
                            // Stored before the list check, so the redeem flow has the formula and
                            // amounts even when the list is null.
                            detailResponse = response.getBody();
                                if (response.getBody().getGainsGrowthDetailList() != null) {
                                    startTimeTv.setText(response.getBody().getStartDate());
                                    amountTv.setText(response.getBody().getAmount().toString());
                                    redeemedAmountTv.setText(response.getBody().getRedeemedAmount().toString());
                                    currentAmountTv.setText(response.getBody().getCurrentAmount().toString());
                                    ruleAdapter = new BoughtRuleAdapter(context, response.getBody().getGainsGrowthDetailList(), R.layout.item_bought_rule_desc, response.getBody().isCanRedeem());
                                    ruleListView.setAdapter(ruleAdapter);

                                    // Scans the whole list, so if several entries were flagged
                                    // current, the last one that has a following entry would win.
                                    // Example: with three cycles and the second flagged current,
                                    // currentCycle is index 1 and nextCycle is index 2; if only
                                    // the third were flagged, neither field would be set.
                                    for (int i = 0; i < response.getBody().getGainsGrowthDetailList().size(); i++) {
                                        if (response.getBody().getGainsGrowthDetailList().get(i).isCurrentCycle()) {
                                            if(i + 1 < response.getBody().getGainsGrowthDetailList().size()) {
                                                currentCycle = response.getBody().getGainsGrowthDetailList().get(i);
                                                nextCycle = response.getBody().getGainsGrowthDetailList().get(i + 1);
                                            }
                                        }
                                    }
                                }
                            // Checked outside the list branch, so the redeem bar can appear even
                            // when no cycle list came back.
                            if (response.getBody().isCanRedeem()) {
                                    VISIBLE(bottomLayout);
                                }

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    private void loadAssetDetail() {
        showLoading(null);
        http.getUserFixedAssetDetail(orderId, new ResultCallback<FixedAssetEntryV2>() {
                    @Override
                    public void onResult(FixedAssetEntryV2 response, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if (response.getCode() == 0) {
                                    assetDetail = response.getBody();
                                    titleTv.setText(response.getBody().getProductName());
                                    // State 1 takes the finished-product branch. It reports the
                                    // final gains using the actual redeem time if the server sent
                                    // one, otherwise the end date with the expected gains, and it
                                    // shows the end icon instead of the redeem hint.
                                    if (response.getBody().getState() == 1) {
                                        if (response.getBody().getActualNextRedeemTime() != null) {
                                            // Only the first ten characters of the time string are
                                            // shown; a string shorter than ten characters makes
                                            // substring throw.
                                            overTv.setText(response.getBody().getActualNextRedeemTime().substring(0, 10) + "全部赎回，实际收益" + response.getBody().getCurrentGains() + "元");
                                        } else {
                                            overTv.setText(response.getBody().getEndDate().substring(0, 10) + "全部赎回，实际收益" + response.getBody().getExpectedGains() + "元");
                                        }
                                        VISIBLE(endProductIv);
                                        GONE(redeemHintTv);

                                    } else {
                                        overTv.setText("投资计息中，持仓收益" + response.getBody().getCurrentGains() + "元");
                                        // The error colour is set only in this branch; the
                                        // finished branch keeps the colour from the layout.
                                        overTv.setTextColor(getResources().getColor(R.color.error));
                                        GONE(endProductIv);
                                        VISIBLE(redeemHintTv);
                                    }
                                } else {
                                    showToast(response.getMsg());
                                }
                                break;
                            default:
                                showToast(result);
                                break;
                        }
                    }
                });
    }

    @Event(value = R.id.carryon_tv)
    private void carryonClick(View v) {
        finish();
    }

    /**
     * Does nothing until the asset request has succeeded; detailResponse is dereferenced
     * directly, so the detail request must also have finished.
     */
    @Event(value = R.id.redeem_tv)
    private void redeemClick(View v) {
        if (assetDetail == null) {
            return;
        }
        redeemPopup = new RedeemBottomPW(this, orderId, currentCycle, nextCycle, this.detailResponse.getCompleteLixiFormula());
        // The current amount and gains are passed as strings together with the asset's minimum buy
        // amount; the TextProcessor lets the dialog turn each typed amount into the text
        // computeCarryText returns.
        DialogHelper.showRedeemNumDialog(context, redeemPopup, findViewById(R.id.parent_ll), this,
                detailResponse.getCurrentAmount().toString(), detailResponse.getCurrentGains().toString(),
                assetDetail.getMinBuyAmount(), new TextProcessor() {
                    @Override
                    public String process(String input) {
                        return computeCarryText(input);
                    }

                    @Override
                    public void onInput(String input){

                    }
                }
        );
    }

    /**
     * Returns null when the growth-detail response has not arrived yet; otherwise it fills the
     * interest formula for the typed amount and returns the formatted result.
     */
    private String computeCarryText(String input) {
        String ret = null;
        String yearlyLilv = null;
        String days = null;
        if (detailResponse != null){
            for (int i = 0; i < detailResponse.getGainsGrowthDetailList().size(); i++){
                if (detailResponse.getGainsGrowthDetailList().get(i).isCurrentCycle()){
                    // A coupon rate above zero is added to the base rate; otherwise the base rate
                    // is used alone. Example: a rate of 6.5 with a coupon of 1.0 gives "7.5".
                    if (Double.parseDouble(detailResponse.getGainsGrowthDetailList().get(i).getInterestCouponRate().toString()) > 0) {
                        yearlyLilv = detailResponse.getGainsGrowthDetailList().get(i).getRate().add(detailResponse.getGainsGrowthDetailList().get(i).getInterestCouponRate()).toString();
                    } else {
                        yearlyLilv = detailResponse.getGainsGrowthDetailList().get(i).getRate().toString();
                    }
                    days = String.valueOf(detailResponse.getGainsGrowthDetailList().get(i).getBuyDays());
                }
            }

            // At least one cycle must be flagged current by this point, because yearlyLilv and
            // days stay null otherwise and parseDouble(null) throws.
            String lixiFormulaFilled = detailResponse.getCompleteLixiFormula();
            // The placeholders are replaced by regex, and the typed input is used as a replacement
            // string, so a '$' or backslash in it would be read as a group reference or escape.
            // The yearly rate goes in as a fraction rather than a percentage: with input "10000",
            // rate "7.5" and days "30", every $amount$, $yearlyLilv$ and $days$ becomes 10000,
            // 0.075 and 30.
            lixiFormulaFilled = lixiFormulaFilled.replaceAll("\\$amount\\$", input).
                    replaceAll("\\$yearlyLilv\\$", "" + (Double.parseDouble(yearlyLilv) / 100)).
                    replaceAll("\\$days\\$", days);
            LogUtil.v(lixiFormulaFilled);
            // Calculator evaluates the filled expression and CommonUtil.formatAmount formats the
            // number before it is returned.
            ret = CommonUtil.formatAmount(Calculator.evaluate(lixiFormulaFilled));
        }
        return ret;
    }
}
