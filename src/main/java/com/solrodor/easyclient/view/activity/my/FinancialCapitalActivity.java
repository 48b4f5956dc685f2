/*
 * Shows the user's financial-capital holdings as a list of cards. initView sets up the toolbar and
 * the RecyclerView and then calls loadCapitalList, which shows a loading indicator and requests
 * the list. When the reply's code is 0, showCapitalList binds each holding into a card through an
 * anonymous CommonAdapter; any other code shows the server's message instead. A total-gains line
 * is revealed only when there are at least two holdings.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.model.entry.FinancialCapitalListEntry;
import com.solrodor.easyclient.model.response.FinancialCapitalListResponse;
import com.solrodor.easyclient.model.response.FinancialCapitalResponse;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.FullyLinearLayoutManager;
import com.solrodor.easyclient.widget.RecycleScrollview;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_financial_capital)
public class FinancialCapitalActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.scrollview)
    private RecycleScrollview scrollView;
    @ViewInject(R.id.totalgains_tv)
    private TextView totalGainsTv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    /**
     * Gap handed to SpaceItemDecoration for the space between cards; it is used only when the
     * decoration is added in initView.
     */
    private int itemSpacing = 40;

    @Override
    protected void initView() {
        titleTv.setText("理财金");
        setSupportActionBar(toolbar);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //分割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, true));
        // The request starts only after the layout manager, animator and decoration are in place,
        // so the adapter set on success lands on a fully configured list.
        loadCapitalList();

    }

    @Override
    protected void initData() {

    }

    private void showCapitalList(FinancialCapitalListResponse body) {
        // An empty holdings list binds nothing: no adapter is set, and totalGainsTv keeps whatever
        // visibility the layout gave it.
        if (body.getExpMoneyList().size() > 0) {
            // The total is shown only for two or more holdings; with exactly one, totalGainsTv is
            // left untouched and only the card is shown.
            if (body.getExpMoneyList().size() > 1) {
                // Html.fromHtml turns the font tag into a colored span, so only the total value is
                // colored and the unit text after it stays plain.
                totalGainsTv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + body.getTotalGains() + "</font>元"));
                VISIBLE(totalGainsTv);
            }
            // A new adapter is built on every successful load, and convert runs once for each row
            // in the response list.
            adapter = new CommonAdapter<FinancialCapitalResponse>(context, R.layout.item_financial_capital, body.getExpMoneyList()) {
                @Override
                public void convert(ViewHolder holder, FinancialCapitalResponse data) {
                    // The amount goes through its string form into a double, and
                    // CommonUtil.roundToInt turns it into the whole number shown. A value whose
                    // string is not numeric makes parseDouble throw NumberFormatException.
                    holder.setText(R.id.title_tv, "理财金" + CommonUtil.roundToInt(Double.parseDouble(data.getAmount().toString())) + "元");
                    holder.setText(R.id.starttime_tv, "起息时间：" + data.getStartInterestTime());
                    holder.setText(R.id.endtime_tv, "到期时间：" + data.getEndInterestTime());
                    holder.setText(R.id.lilv_tv, "年化利率：" + data.getRate() + "%");
                    holder.setText(R.id.gain_tv, "到期收益：" + data.getGains() + "元");
                    TextView bt = holder.getView(R.id.currentgains_tv);
                    // Unlike the total line, the unit here sits inside the colored span, so the
                    // value and the unit are colored together.
                    bt.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + data.getCurrentGains() + "元</font>"));
                }
            };
            recyclerView.setAdapter(adapter);
            scrollView.smoothScrollTo(0, 20);
        }
    }

    @Event(value = R.id.back)
    private void backClick(View view) {
        finish();
    }

    private void loadCapitalList() {
        showLoading(null);
        // Only onSuccess is overridden here. A non-zero code leaves the list empty and shows the
        // server's message as a toast.
        http.expMoneyGainsList(new ResponseCallback<FinancialCapitalListEntry>() {
            @Override
            public void onSuccess(FinancialCapitalListEntry result) {
                if (result.getCode() == 0) {
                    showCapitalList(result.getBody());
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }
}
