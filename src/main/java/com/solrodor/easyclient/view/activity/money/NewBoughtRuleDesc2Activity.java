/*
 * Shows one purchased fixed-asset holding. initView reads the rule id from intent extra "0" and
 * starts loadDetail, whose success callback hands the response body to bindDetail. bindDetail
 * fills the text views and picks the status circle color from the numeric state. It then passes
 * the same detail to bindCheckBoxes, which checks progress steps and colors the lines between
 * them. Rendering happens once, when the first successful response arrives, and nothing refreshes
 * it afterwards.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.FixedAssetDetailEntryV2;
import com.solrodor.easyclient.model.response.FixedAssetDetailOutputV2;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.CircleImageView;

import java.math.BigDecimal;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_bought_rule_desc2)
public class NewBoughtRuleDesc2Activity extends BaseActivity {
    @ViewInject(R.id.toolbar)private Toolbar toolbar;
    @ViewInject(R.id.title_tv)private TextView titleTv;
    @ViewInject(R.id.name_tv)private TextView nameTv;
    @ViewInject(R.id.buy_money_tv)private TextView buyMoneyTv;
    @ViewInject(R.id.circle_iv)private CircleImageView circleIv;
    @ViewInject(R.id.days_tv)private TextView daysTv;
    @ViewInject(R.id.status_tv)private TextView statusTv;
    @ViewInject(R.id.gain_tv)private TextView gainTv;
    @ViewInject(R.id.lilv_tv)private TextView lilvTv;
    @ViewInject(R.id.buy_date_tv)private TextView buyDateTv;
    @ViewInject(R.id.duration_tv)private TextView durationTv;
    @ViewInject(R.id.allowbuytime_tv)private TextView allowBuyTimeTv;
    @ViewInject(R.id.productobjstartdate_tv)private TextView productObjStartDateTv;
    @ViewInject(R.id.endtime_tv)private TextView endTimeTv;
    /**
     * Three progress steps. bindCheckBoxes only checks them in order, so a later step is never
     * checked without the earlier ones.
     */
    @ViewInject(R.id.cb1)private CheckBox checkBox1;
    @ViewInject(R.id.cb2)private CheckBox checkBox2;
    @ViewInject(R.id.cb3)private CheckBox checkBox3;
    @ViewInject(R.id.line1)private View line1;
    @ViewInject(R.id.line2)private View line2;
    /**
     * Taken from extra "0", with -1 when the extra is absent; the -1 is then sent to the detail
     * request unchanged.
     */
    private Integer ruleId;

    @Event(R.id.back_ll)
    private void backClick(View view){finish();}

    @Override
    protected void initView() {
        titleTv.setText("商票优选");
        setSupportActionBar(toolbar);
        ruleId=getIntent().getIntExtra("0",-1);
        loadDetail();
    }

    @Override
    protected void initData() {

    }

    private void loadDetail(){
        showLoading(null);
        http.getUserFixedassetDetail(ruleId, new ResponseCallback<FixedAssetDetailEntryV2>() {
            @Override
            public void onSuccess(FixedAssetDetailEntryV2 entry) {
                // Only code 0 counts as success. Any other code shows the server message and
                // leaves the views as laid out.
                if(entry.getCode()==0){
                    bindDetail(entry.getBody());
                }else {
                    showToast(entry.getMsg());
                }
            }
        });

    }

    private void bindDetail(FixedAssetDetailOutputV2 detail){
        nameTv.setText(detail.getProductName());
        // The amount goes through CommonUtil.roundToInt before the yuan suffix is appended.
        buyMoneyTv.setText(CommonUtil.roundToInt(detail.getAmount().doubleValue())+"元");
        daysTv.setText(detail.getStateLastDaysStr());
        statusTv.setText(detail.getStateName());
        // compareTo returns -1, 0 or 1, so ==1 means the coupon gain is strictly positive. The
        // text then shows the base gain plus the coupon gain, e.g. 120 and 15 give "120元+15元".
        if(detail.getInterestCouponExpectGains().compareTo(BigDecimal.ZERO)==1){
            gainTv.setText(Html.fromHtml("项目预期收益: <font color=\"#383e44\">"+detail.getExpectGains()+"元+"+detail.getInterestCouponExpectGains()+"元</font>"));
        }else {
            gainTv.setText(Html.fromHtml("项目预期收益: <font color=\"#383e44\">"+detail.getExpectGains()+"元</font>"));
        }
        // Same pattern for the rate: a positive coupon rate appends "+x%" after the current rate,
        // e.g. 8.0 and 0.5 render as "8.0%+0.5%". The &nbsp; runs pad the label inside the HTML.
        if(detail.getInterestCouponLilv().compareTo(BigDecimal.ZERO)==1){
            lilvTv.setText(Html.fromHtml("年化利率:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#383e44\">"+detail.getCurrentRate()+"%+"+detail.getInterestCouponLilv()+"%</font>"));
        }else {
            lilvTv.setText(Html.fromHtml("年化利率:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#383e44\">"+detail.getCurrentRate()+"%</font>"));
        }
        // substring(0,10) keeps the first ten characters of the creation time, so the string must
        // have at least ten.
        buyDateTv.setText(Html.fromHtml("购买时间:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#383e44\">"+detail.getCreateTime().substring(0,10)+"</font>"));
        durationTv.setText(Html.fromHtml("项目期限:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#383e44\">"+detail.getDuration()+"天</font>"));
        // These three dates may be null. Null shows an empty string; otherwise the first ten
        // characters are kept.
        allowBuyTimeTv.setText(detail.getAllowBuyTime()==null?"":detail.getAllowBuyTime().substring(0,10));
        productObjStartDateTv.setText(detail.getProductObjStarteDate()==null?"":detail.getProductObjStarteDate().substring(0,10));
        endTimeTv.setText(detail.getEndTime()==null?"":detail.getEndTime().substring(0,10));
        // Each of states 1, 2/5, 3/6, 4 and 7 gets its own color resource, and any other state
        // leaves the image as laid out. States 2/5 and 3/6 get different colors here, although
        // bindCheckBoxes treats them the same.
        if(detail.getState()==1){
            circleIv.setImageResource(R.color.regular_status_color2);
        }else if(detail.getState()==3||detail.getState()==6){
            circleIv.setImageResource(R.color.regular_status_color3);
        }else if(detail.getState()==2||detail.getState()==5){
            circleIv.setImageResource(R.color.regular_status_color1);
        }else if(detail.getState()==4){
            circleIv.setImageResource(R.color.textColor4);
        }else if(detail.getState()==7){
            circleIv.setImageResource(R.color.textColor1);
        }
        bindCheckBoxes(detail);
    }

    /**
     * State 1 checks the first step. States 2, 3, 5 and 6 check the first two and color line1.
     * States 4 and 7 check all three and color both lines. Any other state, such as 0, changes
     * nothing.
     */
    private void bindCheckBoxes(FixedAssetDetailOutputV2 detail){
        if(detail.getState()==1){
            checkBox1.setChecked(true);
        }else if(detail.getState()==5||detail.getState()==2){
            checkBox1.setChecked(true);
            checkBox2.setChecked(true);
            line1.setBackgroundColor(getResources().getColor(R.color.regular_status_color4));
        }else if(detail.getState()==6||detail.getState()==3){
            checkBox1.setChecked(true);
            checkBox2.setChecked(true);
            line1.setBackgroundColor(getResources().getColor(R.color.regular_status_color4));
        }else if (detail.getState()==4||detail.getState()==7){
            checkBox1.setChecked(true);
            checkBox2.setChecked(true);
            checkBox3.setChecked(true);
            line1.setBackgroundColor(getResources().getColor(R.color.regular_status_color4));
            line2.setBackgroundColor(getResources().getColor(R.color.regular_status_color4));
        }
    }

}
