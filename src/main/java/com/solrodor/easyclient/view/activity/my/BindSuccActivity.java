/*
 * Shows the result of a successful card binding. It displays either a reward panel filled from the
 * bind response or a panel suggesting a top-up, plus the user's name, identity and bank card read
 * from App.settings. The bind response comes from extra "0" and a caller type from extra "1". The
 * type decides whether back closes only this screen or every activity above the first. The
 * purchase links set two AppConfig values and then return to the first activity.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.response.BindCardResponse;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.statusbar.StatusBarUtil;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_succ)
public class BindSuccActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.name_tv)
    private TextView nameTv;
    @ViewInject(R.id.userid_tv)
    private TextView userIdTv;
    @ViewInject(R.id.bank_iv)
    private ImageView bankIv;
    @ViewInject(R.id.bankid_tv)
    private TextView bankIdTv;
    @ViewInject(R.id.title1_tv)
    private TextView title1Tv;
    @ViewInject(R.id.desc1_tv)
    private TextView desc1Tv;
    @ViewInject(R.id.title2_tv)
    private TextView title2Tv;
    @ViewInject(R.id.desc2_tv)
    private TextView desc2Tv;
    @ViewInject(R.id.desc3_tv)
    private TextView desc3Tv;
    @ViewInject(R.id.bt)
    private Button actionBtn;

    @ViewInject(R.id.noactive_tv)
    private TextView noActiveTv;
    @ViewInject(R.id.noactive_tv2)
    private TextView noActiveTv2;

    @ViewInject(R.id.active_ll)
    private LinearLayout activeLl;
    @ViewInject(R.id.noactive_ll)
    private LinearLayout noActiveLl;

    /**
     * Read from extra "0", and initView uses it straight away, so every caller has to pass it.
     */
    private BindCardResponse bindResponse;
    /**
     * Value 1 makes back close every activity above the first. Any other value, including -1 when
     * the extra is missing, just closes this screen.
     */
    private int fromType;

    @Event(R.id.back_iv)
    private void backClick(View v) {
        //返回
        if (fromType == 1) {
            ActivityStack.finishAllExceptFirst();
        } else {
            finish();
        }
    }

    @Event(R.id.buy_tv)
    private void buyClick(View v) {
        // Both purchase entries set the same two AppConfig values and then close every activity
        // above the first.
        AppConfig.enabled = true;
        AppConfig.status = 0;
        ActivityStack.finishAllExceptFirst();
    }

    @Event(R.id.gobuy_tv)
    private void goBuyClick(View v) {
        AppConfig.enabled = true;
        AppConfig.status = 0;
        ActivityStack.finishAllExceptFirst();
    }

    @Event(R.id.recharge_tv)
    private void rechargeClick(View v) {
        openActivity(RechargeActivity.class, new Object[0]);
    }

    @Override
    protected void initView() {

        // The status bar is coloured with main_color, and setStatusBarMode is called with false
        // for this screen.
        setStatusBarColor2(getResources().getColor(R.color.main_color));
        setSupportActionBar(toolbar);

        StatusBarUtil.setStatusBarMode(this, false);

        noActiveTv.setText(Html.fromHtml("您可以先在<font color=\"#ff4400\">我的金库充值</font>再购买理财"));
        noActiveTv2.setText("也可以购买理财时直接用银行卡支付");

        bindResponse = (BindCardResponse) getIntent().getSerializableExtra("0");
        fromType = getIntent().getIntExtra("1", -1);
        // When there is a reward, the message list is mapped by position. Entries 0 and 1 fill the
        // first title and description, 2 to 4 fill the second title and two descriptions, and 5
        // sets the button text. Extra entries are ignored, and a shorter list leaves the later
        // views with their layout text. For example, a list of three entries sets only title1,
        // desc1 and title2.
        if (bindResponse.isHasAward()) {
            for (int i = 0; i < bindResponse.getBindSuccessRewardMsg().size(); i++) {
                if (i == 0) {
                    title1Tv.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                } else if (i == 1) {
                    desc1Tv.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                } else if (i == 2) {
                    title2Tv.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                } else if (i == 3) {
                    desc2Tv.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                } else if (i == 4) {
                    desc3Tv.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                } else if (i == 5) {
                    // The button keeps its layout label unless entry 5 is a non-empty string.
                    if (bindResponse.getBindSuccessRewardMsg().get(i) != null && !bindResponse.getBindSuccessRewardMsg().get(i).equals("")) {
                        actionBtn.setText(bindResponse.getBindSuccessRewardMsg().get(i));
                    }
                }
            }
            VISIBLE(activeLl);
            GONE(noActiveLl);
        } else {
            VISIBLE(noActiveLl);
            GONE(activeLl);
        }
        // These fields come from App.settings rather than the bind response, so they depend on the
        // user info being refreshed before this screen opens.
        nameTv.setText("欢迎" + App.settings.getUserInfo().getRealName());
        userIdTv.setText(App.settings.getUserInfo().getUserIdentity());
        bankIv.setImageResource(CommonUtil.getBankIcon(App.settings.getUserInfo().getBankName()));
        bankIdTv.setText(CommonUtil.getBankName(App.settings.getUserInfo().getBankName()) + "(" + App.settings.getUserInfo().getEndBankCard() + ")");
    }

    @Override
    protected void initData() {

    }
}
