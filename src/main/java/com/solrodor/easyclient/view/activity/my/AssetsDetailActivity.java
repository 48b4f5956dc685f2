/*
 * Shows a breakdown of the user's assets, passed in as two serialized intent extras: "0" for the
 * totals and "1" for the withdrawal list. Three rows lead to the regular-product, withdrawal and
 * record screens. The withdrawal row is marked and clickable only when the withdrawal list has at
 * least one entry.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.MyAssetsResponse;
import com.solrodor.easyclient.model.response.WithdrawListResponse;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_assets_detail)
public class AssetsDetailActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.totalassets_tv)
    private TextView totalAssetsTv;
    @ViewInject(R.id.balance_tv)
    private TextView balanceTv;
    @ViewInject(R.id.fixedamount_tv)
    private TextView fixedAmountTv;
    @ViewInject(R.id.withdrawalamount_tv)
    private TextView withdrawalAmountTv;

    /**
     * Filled once in initView from intent extras and then only read.
     */
    private MyAssetsResponse assets;
    private WithdrawListResponse withdrawList;

    @Event(R.id.back_btn)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.goregular_ll)
    private void goRegularClick(View view) {
        openActivity(RegularListActivity.class);
    }

    /**
     * Does nothing when the list is missing or empty, matching the unmarked row that initView
     * draws in that case.
     */
    @Event(R.id.gowithdraw_ll)
    private void goWithdrawClick(View view) {
        if (withdrawList != null && withdrawList.getCount() > 0) {
            openActivity(WithdrawingActivity.class);
        }
    }

    @Event(R.id.gorecord_ll)
    private void goRecordClick(View view) {
        openActivity(RecordActivity.class);
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // Both extras are used without null checks below, so callers must supply "0" and "1".
        assets = (MyAssetsResponse) getIntent().getSerializableExtra("0");
        withdrawList = (WithdrawListResponse) getIntent().getSerializableExtra("1");
        totalAssetsTv.setText(assets.getTotalAssets() + "");
        balanceTv.setText(assets.getBalance() + "元");
        fixedAmountTv.setText(assets.getFixedAmount() + "元" + " >");
        // A count above zero adds the arrow and the main colour, showing that the row can be
        // opened.
        if (withdrawList.getCount() > 0) {
            withdrawalAmountTv.setText(assets.getWithdrawalAmount() + "元" + " >");
            withdrawalAmountTv.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            withdrawalAmountTv.setText(assets.getWithdrawalAmount() + "元");
        }
    }

    @Override
    protected void initData() {

    }
}
