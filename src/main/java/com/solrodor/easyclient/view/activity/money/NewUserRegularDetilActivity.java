/*
 * Shows the detail screen for one new-user product, loaded by an id passed in the intent, and lets
 * the user reload it by pulling down. initView reads the id and starts the request in goHttp. The
 * callback either fills the views or shows a toast. A successful load stores the response in
 * productResponse, and the calculator and buy handlers read it, so they show a "data lost" toast
 * until a load has succeeded. Buying also needs a logged-in token; without one the user is sent to
 * the login screen instead.
 */
package com.solrodor.easyclient.view.activity.money;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.NewServenAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.ProductEntry;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.MyListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_user_regular_detil)
public class NewUserRegularDetilActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipe_container;

    private NewServenAdapter adapter;

    @ViewInject(R.id.title_tv)
    private TextView title_tv;

    @ViewInject(R.id.percent_tv)
    private TextView percent_tv;

    @ViewInject(R.id.amount_tv)
    private TextView amount_tv;

    @ViewInject(R.id.lavebuy_tv)
    private TextView lavebuy_tv;

    @ViewInject(R.id.progress)
    private RoundCornerProgressBar progress;

    @ViewInject(R.id.starttime_tv)
    private TextView starttime_tv;

    @ViewInject(R.id.endtime_tv)
    private TextView endtime_tv;


    @ViewInject(R.id.listview)
    private MyListView listview;

    @ViewInject(R.id.buy_bt)
    private Button buy_bt;

    /**
     * Product id read from the intent extra keyed "0"; it is -1 when the extra is absent.
     */
    private int productObjId;
    /**
     * Stays null until a request returns code 0, so click handlers must check it before use.
     */
    private ProductResponse productResponse;

    private int flag;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        swipe_container.setColorSchemeResources(R.color.main_color,
                R.color.orange3,
                R.color.main_color_def,
                R.color.blue1);
        swipe_container.setOnRefreshListener(this);

        // The extras are keyed by the strings "0" and "1", so callers must put them under those
        // same keys.
        productObjId = getIntent().getIntExtra("0", -1);
        flag = getIntent().getIntExtra("1", -1);
        goHttp();
    }

    @Override
    protected void initData() {

    }

    private void goHttp() {
        showLoading(null);
        // Both the first load and every pull-to-refresh come through here, so the callback clears
        // whichever indicator is showing.
        http.newerServendaysDetail(productObjId, new ResultCallback<ProductEntry>() {
            @Override
            public void onResult(ProductEntry entry, RequestResult code) {
                // A pull-to-refresh leaves the spinner running until the response arrives, on
                // success or failure alike.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                dismissProgressDialog();
                // There are two failure levels: a transport result other than OK shows the request
                // error, and an OK reply with a non-zero code shows the server message.
                switch (code) {
                    case OK:
                        if (entry.getCode() == 0) {
                            initData(entry.getBody());
                        } else {
                            showToast(entry.getMsg());
                        }
                        break;
                    default:
                        showToast(code);
                }
            }
        });
    }

    private void initData(ProductResponse response) {
        productResponse = response;
        title_tv.setText(response.getProductName());
        percent_tv.setText(CommonUtil.formatAmount(response.getLilv().doubleValue()) + "%");
        amount_tv.setText("总额度￥" + response.getAmount());
        lavebuy_tv.setText("剩余额度￥" + response.getFreeAmount());
        // The bar shows the sold share of the total, for example amount 10000 and free 2500 give
        // (10000 - 2500) / 10000 = 0.75; the double is converted to float through its string form.
        progress.setProgress(Float.parseFloat(String.valueOf((response.getAmount().doubleValue() - response.getFreeAmount().doubleValue()) / response.getAmount().doubleValue())));
        starttime_tv.setText(com.solrodor.easyclient.utils.CommonUtil.nowTime());
        // The end time is the current time advanced by the product duration, so both dates are
        // computed on the device and not read from the response.
        endtime_tv.setText(com.solrodor.easyclient.utils.CommonUtil.addTime(response.getDuration().intValue()));
        // The server decides eligibility; when it is false the button stays visible but disabled,
        // with a label saying the offer was already bought.
        if (productResponse.isCanBuy()){
            buy_bt.setEnabled(true);
            buy_bt.setText("购买理财");
        }else{
            buy_bt.setEnabled(false);
            buy_bt.setText("您已购买过新人专享标");
        }
    }

    @Event(R.id.back)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.calculator_bt)
    private void calculatorClick(View v) {
        if (productResponse != null) {
            openActivity(CalculatorActivity.class, productResponse.getLilv(), productResponse.getType());
        } else {
            showToast("数据丢失，请刷新重试");
        }
    }

    @Event(R.id.buy_bt)
    private void buyClick(View v) {
        // Login is checked before the data, so a logged-out user goes to login even when no
        // product has loaded.
        if (App.settings.getToken().is_really()) {
            if (productResponse != null) {
                openActivity(CurrentActivity.class, productResponse);
            } else {
                showToast("数据丢失，请刷新重试");
            }
        } else {
            showToast("请先登录！");
            openActivity(LoginActivity.class);
        }
    }


    @Override
    public void onRefresh() {
        // Waits 2000 ms before reloading, and the spinner keeps turning through that delay.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                goHttp();
            }
        }, 2000);
    }
}
