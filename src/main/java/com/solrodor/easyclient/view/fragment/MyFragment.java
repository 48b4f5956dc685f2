/*
 * Account page for a logged-in user. A two-page pager shows asset totals with recharge and
 * withdraw buttons on one page, and gains with the next redemption on the other. On each resume it
 * sends the user to login when there is no valid token. Otherwise, if the token has not expired,
 * it shows a one-time guide and fires three independent requests, for user info, assets and the
 * redemption calendar, whose callbacks fill the pages. The loaded assets sit in a field shared by
 * the show-money checkbox, the withdraw button and the show/hide helpers, which wait for it to be
 * non-null.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.PageViewAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.FixedAssetRedeemTimeEntry;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.response.FixedAssetRedeemTimeOutput;
import com.solrodor.easyclient.model.response.UserAssetsResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogFactory;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.activity.more.DialogActivationActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.AccountCenterActivity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.CalendarActivity;
import com.solrodor.easyclient.view.activity.my.GainsFromActivity;
import com.solrodor.easyclient.view.activity.my.InviteActivity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.activity.my.NewAccountCenterActivity;
import com.solrodor.easyclient.view.activity.my.NewGiftActivity;
import com.solrodor.easyclient.view.activity.my.RechargeActivity;
import com.solrodor.easyclient.view.activity.my.RecordActivity;
import com.solrodor.easyclient.view.activity.my.RegularListActivity;
import com.solrodor.easyclient.view.activity.my.TotalAssetsActivity;
import com.solrodor.easyclient.view.activity.my.WithdrawActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my)
public class MyFragment extends FormBaseFragment {
    @ViewInject(R.id.parallaxviewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.indicator)
    private CircleIndicator indicator;
    @ViewInject(R.id.gift_count)
    private TextView giftCountText;
    @ViewInject(R.id.interestingamount_tv)
    private TextView interestingAmountText;
    @ViewInject(R.id.sign_red)
    private ImageView signRedDot;
    @ViewInject(R.id.sign_red_in)
    private ImageView signRedInDot;
    @ViewInject(R.id.accountsetting_red)
    private ImageView accountSettingRedDot;
    @ViewInject(R.id.accountsetting_in)
    private ImageView accountSettingInDot;

    /**
     * The two inflated pager pages; index 0 is the assets page with the buttons, index 1 the gains
     * page.
     */
    private List<View> pages;
    /**
     * Last successful assets body; null until loadAssets succeeds, and the checkbox and withdraw
     * handlers check it before use.
     */
    private UserAssetsResponse assets;
    /**
     * These views live inside the inflated pager pages, not the fragment layout, so initTabViews
     * looks them up instead of injection.
     */
    private CheckBox showMoneyCheckBox;
    private TextView historyGainsText;
    private TextView yesterdayGainsText;
    private TextView totalAssetsText;
    private TextView balanceText;
    private TextView redeemCalendarTitle;
    private TextView redeemCalendarDesc;
    private Button withdrawButton;
    private Button rechargeButton;
    private LinearLayout redeemCalendarLayout;
    /**
     * The activity's content frame the guide overlay is added to, kept so the dismiss button can
     * remove the overlay from it.
     */
    private FrameLayout guideContainer;
    /**
     * Non-null only while the guide overlay is attached; showGuide and the dismiss button test it
     * so the overlay is never added or removed twice.
     */
    private View guideView = null;

    @Override
    protected void initData() {
        // initViews attaches listeners to views found here, so these lookups must run before it.
        initTabViews();
    }

    @Override
    protected void initViews() {
        showMoneyCheckBox.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice as "1" or "0"; the texts change only once assets has loaded,
                // because both helpers read it.
                if (isChecked) {
                    App.settings.setShowMoney("1");

                    if (assets != null) {
                        showRealGains();
                    }
                } else {
                    App.settings.setShowMoney("0");

                    if (assets != null) {
                        hideGains();
                    }
                }
            }
        });

        // Both gains texts share one listener and both asset texts share another, so either text
        // of a pair opens the same detail screen.
        View.OnClickListener gainsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "YesterdayGains");

                openActivity(GainsFromActivity.class);
            }
        };

        View.OnClickListener assetsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "TotalAssets");

                openActivity(TotalAssetsActivity.class);
            }
        };

        historyGainsText.setOnClickListener(gainsListener);
        yesterdayGainsText.setOnClickListener(gainsListener);
        totalAssetsText.setOnClickListener(assetsListener);
        balanceText.setOnClickListener(assetsListener);

        redeemCalendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CalendarActivity.class);
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "Recharge");
                MobclickAgent.onEvent(context, "MyFragment");

                // With defaultCount "1" the flow uses the depository account: state 2 allows
                // recharge, and any other state opens the activation dialog. Otherwise a bound
                // card is required. Both branches read the user info cached by loadUserInfo.
                if (AppConfig.defaultCount.equals("1")) {
                    if (App.settings.getUserInfo().getDepositoryAccountState() == 2) {
                        openActivity(RechargeActivity.class);
                    } else {
                        openActivity(DialogActivationActivity.class);
                    }
                } else {
                    if (App.settings.getUserInfo().isBindedCard()) {
                        openActivity(RechargeActivity.class);
                    } else {
                        DialogFactory.createOneButtonDialog(context, getString(R.string.recharge_title),
                                getString(R.string.recharge_desc), "先去实名认证", new DialogFactory
                                        .PrimaryActionListener() {
                                    @Override
                                    public void onAction() {
                                        openActivity(BindCardActivity.class);
                                    }
                                });
                    }
                }
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "Withdraw");
                MobclickAgent.onEvent(context, "MyFragment");

                if (AppConfig.defaultCount.equals("1")) {
                    if (App.settings.getUserInfo().getDepositoryAccountState() == 2) {
                        // Withdraw passes the withdrawal count from assets, so it must wait until
                        // assets has loaded.
                        if (assets == null) {
                            showToast("数据还在加载，请稍后再试");
                            return;
                        }
                        openActivity(WithdrawActivity.class, assets.getWithdrawalCount());
                    } else {
                        openActivity(DialogActivationActivity.class);
                    }
                } else {
                    if (App.settings.getUserInfo().isBindedCard()) {
                        if (assets == null) {
                            showToast("数据还在加载，请稍后再试");
                            return;
                        }
                        // In this mode the first withdraw stores a marker and shows a confirmation
                        // dialog first; once the marker is stored, later taps open the withdraw
                        // screen directly.
                        if (App.settings.getWithDrawMsg() == null) {
                            App.settings.setWithDrawMsg("flase");

                            DialogFactory.createTwoButtonDialog(context, getString(R.string.withdraw_title),
                                    getString(R.string.withdraw_desc), "继续提现", null,
                                    new DialogFactory.PrimaryActionListener() {
                                        @Override
                                        public void onAction() {
                                            openActivity(WithdrawActivity.class, assets.getWithdrawalCount());
                                        }
                                    }, null);
                        } else {
                            openActivity(WithdrawActivity.class, assets.getWithdrawalCount());
                        }
                    } else {
                        // Without a bound card an error HUD shows, and 2000 ms later the bind-card
                        // screen opens.
                        SimpleHUD.showErrorMessage(context, "提现请先关联银行卡");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openActivity(BindCardActivity.class);
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    @Event(value = {R.id.account}, type = View.OnClickListener.class)
    private void accountsettingClick(View sender) {
        MobclickAgent.onEvent(context, "MyAccountCenter");
        MobclickAgent.onEvent(context, "MyFragment");

        // defaultCount "1" selects the newer account center, matching the recharge and withdraw
        // flows.
        if (AppConfig.defaultCount.equals("1")) {
            openActivity(NewAccountCenterActivity.class);
        } else {
            openActivity(AccountCenterActivity.class);
        }
    }

    @Event(value = {R.id.gift}, type = View.OnClickListener.class)
    private void giftClick(View sender) {
        MobclickAgent.onEvent(context, "MyGift");

        openActivity(NewGiftActivity.class);
    }

    @Event(value = {R.id.interesting}, type = View.OnClickListener.class)
    private void regularClick(View sender) {
        MobclickAgent.onEvent(context, "MyFixedAsset");
        MobclickAgent.onEvent(context, "MyFragment");

        openActivity(RegularListActivity.class);
    }

    @Event(value = {R.id.record}, type = View.OnClickListener.class)
    private void recordClick(View sender) {
        MobclickAgent.onEvent(context, "MyTransactionList");
        MobclickAgent.onEvent(context, "MyFragment");

        openActivity(RecordActivity.class);
    }

    @Event(value = {R.id.invite}, type = View.OnClickListener.class)
    private void inviteClick(View sender) {
        MobclickAgent.onEvent(context, "MyInvite");

        openActivity(InviteActivity.class);
    }

    @Event(value = {R.id.sign}, type = View.OnClickListener.class)
    private void signClick(View sender) {
        // A null pendingFlag means the config has not arrived yet, so the user is asked to try
        // again instead of being sent anywhere.
        if (AppConfig.pendingFlag == null) {
            showToast("数据还在加载，请稍后再试");

            return;
        }

        // When true, opens AppConfig.signUrl in Html5Activity; when false, shows a one-button
        // dialog with no action attached.
        if (AppConfig.pendingFlag) {
            openActivity(Html5Activity.class, "天天签到", AppConfig.signUrl, 600);
        } else {
            DialogFactory.createOneButtonDialog(context, "活动结束咯，下次要赶早哟",
                    null, null, null);
        }
    }

    private void initTabViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // view2 is added first, so the page with the checkbox, totals and buttons is the pager's
        // first page and the gains page is second.
        View view1 = inflater.inflate(R.layout.my_tab1, null);
        View view2 = inflater.inflate(R.layout.my_tab2, null);

        pages = new ArrayList<>();
        pages.add(view2);
        pages.add(view1);
        viewPager.setAdapter(new PageViewAdapter(pages));
        indicator.setViewPager(viewPager);

        showMoneyCheckBox = (CheckBox) view2.findViewById(R.id.show_money_cb);
        historyGainsText = (TextView) view1.findViewById(R.id.history_gains_tv);
        yesterdayGainsText = (TextView) view1.findViewById(R.id.yesterday_gains_tv);
        totalAssetsText = (TextView) view2.findViewById(R.id.total_assets_tv);
        balanceText = (TextView) view2.findViewById(R.id.balance_tv);
        redeemCalendarTitle = (TextView) view1.findViewById(R.id.redeemcalendar_title);
        redeemCalendarDesc = (TextView) view1.findViewById(R.id.redeemcalendar_desc);
        withdrawButton = (Button) view2.findViewById(R.id.withdraw_bt);
        rechargeButton = (Button) view2.findViewById(R.id.recharge_bt);
        redeemCalendarLayout = (LinearLayout) view1.findViewById(R.id.redeemcalendar_ll);
    }

    @Override
    public void onResume() {
        // A missing token, or one whose is_really() is false, sends the user to login and skips
        // everything but the red-dot updates below.
        if (App.settings.getToken() == null || !App.settings.getToken().is_really()) {
            openActivity(LoginActivity.class);
        } else {
            // An expired token skips the guide and all three requests, but pending red packages
            // are still shown.
            if (!App.settings.isTokenExpired()) {
                showGuide();
                loadUserInfo();
                loadAssets();
                loadRedeemCalendar();
            }

            // 显示红包
            if (App.settings.getRedPackages() != null && App.settings.getRedPackages().size() > 0) {
                // Clearing right after showing makes each batch of red packages appear only once.
                DialogHelper.showRedPackageDialog(context, App.settings.getRedPackages());

                App.settings.clearRedPackage();
            }
        }

        // 红点处理
        if (AppConfig.isHidden) {
            // isHidden decides which of the two sign indicators is visible; exactly one view of
            // each pair is shown.
            showView(signRedDot);
            hideView(signRedInDot);
        } else {
            hideView(signRedDot);
            showView(signRedInDot);
        }

        // The account-setting pair follows the same rule, driven by whether a newer app version is
        // available.
        if (CommonUtil.hasNewVersion(context)) {
            showView(accountSettingRedDot);
            hideView(accountSettingInDot);
        } else {
            hideView(accountSettingRedDot);
            showView(accountSettingInDot);
        }
        // super.onResume runs last, after the login check, the requests and the dot updates.
        super.onResume();
    }

    private void loadUserInfo() {
        http.getUserInfo(new FormBaseFragment.FragmentResponseCallback<UserInfoEntry>() {
            @Override
            public void onSuccess(UserInfoEntry result) {
                if (result.getCode() == 0) {
                    // This cached user info is what the recharge and withdraw handlers read.
                    App.settings.setUserInfo(result.getBody());
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void loadAssets() {
        http.getMyAssetsV2(new ResultCallback<UserAssetsEntry>() {
            @Override
            public void onResult(UserAssetsEntry result, RequestResult status) {
                switch (status) {
                    case OK:
                        if (result.getCode() == 0) {
                            // A gift count of zero clears the badge instead of showing "0".
                            if (result.getBody().getGiftPackageCount() > 0) {
                                giftCountText.setText(result.getBody().getGiftPackageCount() + "");
                            } else {
                                giftCountText.setText("");
                            }

                            // assets is set before the helpers run because both dereference it; a
                            // non-zero code leaves the previous assets and texts unchanged.
                            assets = result.getBody();
                            if (App.settings.getShowMoney().equals("1")) {
                                // setChecked fires the checkbox listener when the state changes,
                                // which writes the same texts again now that assets is set.
                                showMoneyCheckBox.setChecked(true);

                                showRealGains();
                            } else {
                                showMoneyCheckBox.setChecked(false);

                                hideGains();
                            }
                        }

                        break;
                    default:
                        showToast(status);
                        break;
                }
            }
        });
    }

    private void loadRedeemCalendar() {
        http.redeemCalendar(1, new ResultCallback<FixedAssetRedeemTimeEntry>() {
            @Override
            public void onResult(FixedAssetRedeemTimeEntry result, RequestResult status) {
                switch (status) {
                    case OK:
                        // Only the first entry is shown, its text joining the product name with
                        // amount plus gains, e.g. 1000.00 and 12.50 give 1012.50. An empty list
                        // shows fixed placeholder texts, and statuses other than OK change
                        // nothing.
                        if (result.getBody().size() > 0) {
                            redeemCalendarTitle.setText(result.getBody().get(0).getRedeemTime());
                            redeemCalendarDesc.setText(result.getBody().get(0).getProductName() + "本金和利息共计"
                                    + result.getBody().get(0).getAmount().add(result.getBody().get(0).getGains()));
                        } else {
                            redeemCalendarTitle.setText("暂无回款");
                            redeemCalendarDesc.setText("您当前没有处于投资周期中的理财产品");
                        }
                        break;
                }
            }
        });
    }

    private void showRealGains() {
        // Yesterday's gains get a leading "+"; the other figures are shown with BigDecimal's
        // toString.
        yesterdayGainsText.setText("+" + assets.getYesterDayGains().toString());
        historyGainsText.setText(assets.getTotalGains().toString());
        totalAssetsText.setText(assets.getTotalAssets().toString());
        balanceText.setText(assets.getBalance().toString());

        // compareTo returns 1 only for a positive amount, so zero or negative clears the text;
        // e.g. 0 gives "" and 5000 gives "￥5000".
        if (assets.getInterestIngTotalAssets().compareTo(BigDecimal.ZERO) == 1) {
            interestingAmountText.setText("￥" + assets.getInterestIngTotalAssets());
        } else {
            interestingAmountText.setText("");
        }
    }

    private void hideGains() {
        // Masks every figure with "**"; the invested amount is masked only when positive and
        // otherwise left empty, the same test as showRealGains.
        yesterdayGainsText.setText("**");
        historyGainsText.setText("**");
        totalAssetsText.setText("**");
        balanceText.setText("**");

        if (assets.getInterestIngTotalAssets().compareTo(BigDecimal.ZERO) == 1) {
            interestingAmountText.setText("**");
        } else {
            interestingAmountText.setText("");
        }
    }

    private void showGuide() {
        // Shown only while no guide flag is stored and no overlay is attached, so repeated resumes
        // do not stack copies.
        if (App.settings.getShowMyGuide() == null && guideView == null) {
            guideView = LayoutInflater.from(context).inflate(R.layout.myfragment_guide, null);

            // Adding to the activity's content frame lets the overlay cover the whole screen, not
            // just this fragment.
            guideContainer =
                    ((FrameLayout) getActivity().getWindow().getDecorView().findViewById
                            (android.R.id.content));
            guideContainer.addView(guideView);

            Button button = (Button) guideView.findViewById(R.id.bt);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideView != null) {
                        guideContainer.removeView(guideView);
                        guideView = null;

                        // Storing the flag keeps showGuide from ever showing the guide again.
                        App.settings.setShowMyGuide("false");
                    }
                }
            });
        }
    }
}
