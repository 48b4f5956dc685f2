/*
 * Shows a repayment summary line passed in by the caller and, below it, a list of per-product
 * repayment counts fetched from the server. initView reads the summary from the intent, sets up
 * the RecyclerView and then starts the list request. The request's callback builds an adapter from
 * the response body and attaches it. The summary and the list are independent: the text is set
 * before the request returns and stays even if the request fails.
 */
package com.solrodor.easyclient.view.activity.index;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.AssetRepaymentEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_repayment_detail)
public class RepaymentDetailActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;

    @ViewInject(R.id.assetrepayment_tv)
    private TextView assetRepaymentTv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    private CommonAdapter adapter;

    /**
     * Summary text from intent extra "0"; it is shown either as-is or after a coloured prefix,
     * depending on repaymentType.
     */
    private String detailText;
    //为0时显示今日还款
    private int repaymentType = -1;

    @Event(value = R.id.back_iv)
    private void backClick(View view){
        finish();
    }

    @Override
    protected void initView() {
        titleTv.setText("还款详情披露");
        setSupportActionBar(toolbar);
        detailText = getIntent().getStringExtra("0");
        // Extra "1" defaults to -1 when absent, which takes the plain-text branch below.
        repaymentType = getIntent().getIntExtra("1", -1);
        if(repaymentType == 0) {
            // Because detailText is concatenated into HTML, any markup it contains is rendered
            // rather than shown literally.
            assetRepaymentTv.setText(Html.fromHtml("<font color=\"#ff750c\">今日还款：</font>" + detailText));
        }
        else {
            assetRepaymentTv.setText(detailText);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(40, true, false));
        // Called last so the layout manager and item decoration are already in place before an
        // adapter can be attached.
        loadRepaymentList();
    }

    @Override
    protected void initData() {
    }

    private void loadRepaymentList(){
        showLoading(null);
        http.getAssetRepaymentList(new ResultCallback<AssetRepaymentEntry>() {
            @Override
            public void onResult(AssetRepaymentEntry response, RequestResult result) {
                dismissProgressDialog();
                switch (result){
                    case OK:
                        if(response.getCode() == 0){
                            // A null or empty body attaches no adapter, so the list stays blank
                            // and no message is shown.
                            if(response.getBody() != null && response.getBody().size() > 0){
                                adapter = new CommonAdapter<AssetRepaymentEntry.AssetRepaymentOutput>(context, R.layout.item_repayment, response.getBody()) {
                                    @Override
                                    public void convert(ViewHolder holder, AssetRepaymentEntry.AssetRepaymentOutput item) {
                                        holder.setText(R.id.productName_tv, item.getProductName());
                                        // Appending an empty string turns each numeric count into
                                        // text for the row.
                                        holder.setText(R.id.interestIngCount_tv, item.getInterestIngCount() + "");
                                        holder.setText(R.id.repaidCount_tv, item.getRepaidCount() + "");
                                        holder.setText(R.id.overdueCount_tv, item.getOverdueCount() + "");
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            }
                        }else{
                            showToast(response.getMsg());
                        }
                        break;
                    default:
                        // Any result other than OK is passed to the RequestResult overload of
                        // showToast.
                        showToast(result);
                        break;
                }
            }
        });
    }
}
