/*
 * Shows the rate-tier rules for one product. initView reads the product id and title from the
 * launching intent, then goHttp fetches the tiers and fills the list and two example lines. Every
 * number in those example lines comes from the last tier in the list.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.RuleDescAdapter;
import com.solrodor.easyclient.model.entry.GainsGrowthDetailEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rule_desc)
public class RuleDescActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.tv1)
    private TextView tv1;
    @ViewInject(R.id.tv2)
    private TextView tv2;
    private RuleDescAdapter adapter;
    /**
     * Holds -1 when the intent carries no "0" extra, and that value is still sent with the
     * request.
     */
    private int ProductObjId;
    private String title;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Must run before goHttp, which sends this id with the request.
        ProductObjId = getIntent().getIntExtra("0", -1);
        title = getIntent().getStringExtra("1");
        title_tv.setText(title);
        goHttp();
    }

    @Override
    protected void initData() {

    }

    /**
     * Finishes the activity without waiting for any pending request.
     */
    @Event(2131624079)
    private void backClick(View view) {
        finish();
    }

    /**
     * 网络请求赚益规则说明
     */
    private void goHttp() {
        showLoading(null);
        // The callback first dismisses the loading dialog opened just above, whatever the outcome.
        // Only an OK result whose code is 0 fills the screen. A non-zero code shows the response
        // message, and any other result shows a toast for the result code.
        http.gainsGrowthDetail(ProductObjId, new ResultCallback<GainsGrowthDetailEntry>() {
            @Override
            public void onResult(GainsGrowthDetailEntry obj, RequestResult resultCode) {
                dismissProgressDialog();
                //接口数据处理
                switch (resultCode) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // A null or empty list leaves the screen empty with no message shown.
                            if (obj.getBody().getGainsGrowthDetailList() != null && !obj.getBody().getGainsGrowthDetailList().isEmpty()) {
                                adapter = new RuleDescAdapter(context, obj.getBody().getGainsGrowthDetailList(), R.layout.item_rule_desc);
                                listview.setAdapter(adapter);
                                // A last tier with 180 days, a base of 6 and an increase of 1
                                // gives "例：投资180天，则180天全部按6+1%年化收益".
                                tv1.setText("例：投资" + obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getBuyDays() + "天，" + "则" + obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getBuyDays() + "天全部按" + obj.getBody()
                                        .getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxBaseRate() + "+" + obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxRateIncrease() + "%" + "年化收益");
                                // With no end date, the redemption line falls back to the last
                                // tier's redeemable time; otherwise the end date is used. Both
                                // forms end with the base rate plus the increase and a percent
                                // sign.
                                if (obj.getBody().getEndDate()==null) {
                                    tv2.setText(obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getCanRedeemTime() + "到期后自动赎回，" + "年化收益" + obj.getBody()
                                            .getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxBaseRate() + "+" + obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxRateIncrease() + "%");
                                } else {
                                    tv2.setText(obj.getBody().getEndDate() + "到期后自动赎回，" + "年化收益" + obj.getBody()
                                            .getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxBaseRate() + "+" + obj.getBody().getGainsGrowthDetailList().get(obj.getBody().getGainsGrowthDetailList().size() - 1).getMaxRateIncrease() + "%");
                                }
                            }

                        } else {
                            showToast(obj.getMsg());
                        }
                        break;
                    default:
                        showToast(resultCode);
                        break;
                }
            }
        });
    }
}
