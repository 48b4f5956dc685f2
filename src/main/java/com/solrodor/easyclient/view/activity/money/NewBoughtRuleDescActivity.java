/*
 * Shows the detail of one bought fixed-asset product and lets the user switch automatic
 * reinvestment at maturity. initView reads the rule id from intent extra "0" and calls loadDetail.
 * loadDetail fills the views and reveals the auto-invest row only for state-0 products that allow
 * it. Toggling the switch calls enableAuto or disableAuto with the same rule id. On success each
 * sets RESULT_OK on the launching intent; on a rejected or failed request the switch is put back
 * to its previous position.
 */
package com.solrodor.easyclient.view.activity.money;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.FixedAssetEntryV2;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.SimpleHUD;

import java.math.BigDecimal;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_bought_rule_desc)
public class NewBoughtRuleDescActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)private Toolbar toolbar;
    @ViewInject(R.id.title_tv)private TextView titleTv;
    @ViewInject(R.id.name_tv)private TextView nameTv;
    @ViewInject(R.id.duration_tv)private TextView durationTv;
    @ViewInject(R.id.lilv_tv)private TextView lilvTv;
    @ViewInject(R.id.buy_date_tv)private TextView buyDateTv;
    @ViewInject(R.id.start_date_tv)private TextView startDateTv;
    @ViewInject(R.id.end_date_tv)private TextView endDateTv;
    @ViewInject(R.id.buy_money_tv)private TextView buyMoneyTv;
    @ViewInject(R.id.plan_gian_tv)private TextView planGainTv;
    @ViewInject(R.id.state_tv)private TextView stateTv;
    @ViewInject(R.id.canAutoInvest_ll)private LinearLayout autoInvestLl;
    @ViewInject(R.id.open_sw)private Switch openSw;
    /**
     * Holds the last successfully loaded body; only loadDetail assigns it.
     */
    private FixedAssetEntryV2.FixedAssetOutputV2 detail;
    private Integer ruleId;

    /**
     * Kept so enableAuto and disableAuto can hand the launching intent back through setResult.
     */
    private Intent intent;

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        intent=getIntent();
        ruleId = intent.getIntExtra("0", -1);
        loadDetail();
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.open_sw)
    private void openSwClick(View view) {
        // isChecked already reflects the position after the tap, so checked means the user has
        // just turned auto-reinvest on.
        if (openSw.isChecked()) {
            enableAuto();
        } else {
            disableAuto();
        }
    }


    private void enableAuto() {
        showLoading(null);
        http.enableauto(ruleId.toString(), new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase responseBase, RequestResult result) {
                // The loading indicator is dismissed first on every path, success or failure.
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (responseBase.getCode() == 0) {
                            SimpleHUD.showSuccessMessage(context, "到期后将自动续投该理财产品");
                            // Only a confirmed change marks the result RESULT_OK; a failure leaves
                            // the result untouched.
                            setResult(RESULT_OK,intent);
                        } else {
                            // Reverts the switch because the server kept auto-reinvest off. The
                            // transport-failure branch below does the same.
                            openSw.setChecked(false);
                            showToast(responseBase.getMsg());
                        }
                        break;
                    default:
                        openSw.setChecked(false);
                        showToast(result);
                        break;
                }
            }
        });
    }

    private void disableAuto() {
        showLoading(null);
        http.disableauto(ruleId.toString(), new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase responseBase, RequestResult result) {
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (responseBase.getCode() == 0) {
                            SimpleHUD.showSuccessMessage(context, "到期后本息返回账户余额");
                            setResult(RESULT_OK,intent);
                        } else {
                            // Mirror of enableAuto: a rejected or failed request puts the switch
                            // back on.
                            openSw.setChecked(true);
                            showToast(responseBase.getMsg());
                        }
                        break;
                    default:
                        openSw.setChecked(true);
                        showToast(result);
                        break;
                }
            }
        });
    }

    private void loadDetail() {
        showLoading(null);
        // This ResultCallback receives both the body and a RequestResult. Non-OK transport results
        // therefore land in the default branch, where only a toast is shown.
        http.getUserFixedAssetDetail(ruleId, new ResultCallback<FixedAssetEntryV2>() {
            @Override
            public void onResult(FixedAssetEntryV2 entry, RequestResult result) {
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (entry.getCode() == 0) {
                            detail = entry.getBody();
                            // The product name fills both the toolbar title and the name field.
                            titleTv.setText(entry.getBody().getProductName());
                            nameTv.setText(entry.getBody().getProductName());
                            durationTv.setText(entry.getBody().getDuration() + "天");
                            // The rate text comes from three checks. A positive minimum rate shows
                            // a range "min~lilv%". Otherwise a positive maximum increase shows
                            // "base%+increase%". Otherwise the plain "lilv%" is shown. When the
                            // coupon rate is positive, each form gets "+coupon%" in the highlight
                            // color, e.g. min 6.5, lilv 8.0 and coupon 0.5 give "6.5~8.0%+0.5%".
                            if(entry.getBody().getInterestCouponLilv().compareTo(BigDecimal.ZERO)==1){
                                if(entry.getBody().getMinLilv().compareTo(BigDecimal.ZERO)==1){
                                    lilvTv.setText(Html.fromHtml(entry.getBody().getMinLilv()+"~"+entry.getBody().getLilv()+"%<font color=\"#ff4400\">+"+entry.getBody().getInterestCouponLilv()+"%</font>"));
                                }else if(entry.getBody().getMaxLilvIncrease().compareTo(BigDecimal.ZERO)==1){
                                    lilvTv.setText(Html.fromHtml(entry.getBody().getBaseLilv()+"%<font color=\"#ff4400\">+"+entry.getBody().getMaxLilvIncrease()+"%+"+entry.getBody().getInterestCouponLilv()+"%</font>"));
                                }else{
                                    lilvTv.setText(Html.fromHtml(entry.getBody().getLilv()+"%<font color=\"#ff4400\">+"+entry.getBody().getInterestCouponLilv()+"%</font>"));
                                }
                            }else{
                                if(entry.getBody().getMinLilv().compareTo(BigDecimal.ZERO)==1){
                                    lilvTv.setText(entry.getBody().getMinLilv()+"~"+entry.getBody().getLilv()+"%");
                                }else if(entry.getBody().getMaxLilvIncrease().compareTo(BigDecimal.ZERO)==1){
                                    lilvTv.setText(Html.fromHtml(entry.getBody().getBaseLilv()+"%<font color=\"#ff4400\">+"+entry.getBody().getMaxLilvIncrease()+"%</font>"));
                                }else{
                                    lilvTv.setText(entry.getBody().getLilv() + "%");
                                }
                            }
                            // Each date keeps its first ten characters, so each string must have
                            // at least ten.
                            buyDateTv.setText(entry.getBody().getCreateTime().substring(0,10));
                            startDateTv.setText(entry.getBody().getStartDate().substring(0,10));
                            endDateTv.setText(entry.getBody().getEndDate().substring(0,10));
                            // The BigDecimal amount is turned into text, parsed back to a double
                            // and passed through CommonUtil.roundToInt before the yuan suffix.
                            buyMoneyTv.setText(CommonUtil.roundToInt(Double.parseDouble(entry.getBody().getAmount().toString())) + "元");

                            // A positive coupon gain is appended in the highlight color, e.g. 120
                            // and 15 give "120元+15元"; otherwise only the base gain is shown.
                            if(entry.getBody().getInterestCouponExpectedGains().compareTo(BigDecimal.ZERO)==1){
                                planGainTv.setText(Html.fromHtml(entry.getBody().getExpectedGains()+"元<font color=\"#ff4400\">+"+entry.getBody().getInterestCouponExpectedGains()+"元</font>"));
                            }else {
                                planGainTv.setText(entry.getBody().getExpectedGains() + "元");
                            }

                            // State 0 shows the accruing label. When the product allows
                            // auto-invest, it also reveals the switch row, preset to the current
                            // setting. State 1 shows the settled label. Other states leave the
                            // label, and in every case other than state 0 with canAutoInvest the
                            // switch row, as laid out.
                            if(entry.getBody().getState()==0){
                                if (entry.getBody().isCanAutoInvest()) {
                                    if (entry.getBody().isAutoInvest()) {
                                        openSw.setChecked(true);
                                    } else {
                                        openSw.setChecked(false);
                                    }
                                    VISIBLE(autoInvestLl);
                                }
                                stateTv.setText("计息中");
                            }else if(entry.getBody().getState()==1){
                                stateTv.setText("已结息");
                            }
                        } else {
                            showToast(entry.getMsg());
                        }
                        break;
                    default:
                        showToast(result);
                        break;
                }
            }
        });
    }
}
