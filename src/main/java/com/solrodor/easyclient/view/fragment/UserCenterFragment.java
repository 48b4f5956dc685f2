/*
 * Shows the signed-in user's asset summary, a filtered list of asset products and a three-column
 * menu grid, or placeholder text when nobody is logged in. onResume picks the branch from the
 * stored token; a logged-in user triggers loadUserInfo and loadUserAssets, and pull-to-refresh
 * repeats both. The asset reply is kept in assetsResponse and drawn by showLoggedInData or
 * showMaskedData, chosen by the "1"/"0" show-money setting that the checkbox writes. Menu cells
 * are maps read by key, and their list order fixes both the click actions and the gift badge slot
 * at index 1. Most buttons send an analytics event, and several send a logged-out user to
 * LoginActivity.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DialogFactory;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.entry.VersionEntry;
import com.solrodor.easyclient.model.response.AssetTotalResponse;
import com.solrodor.easyclient.model.response.UserAssetsResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.AccountCenterActivity;
import com.solrodor.easyclient.view.activity.my.AnotherRegularListActivity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.CalendarActivity;
import com.solrodor.easyclient.view.activity.my.FinancialCapitalActivity;
import com.solrodor.easyclient.view.activity.my.GainsFromActivity;
import com.solrodor.easyclient.view.activity.my.InviteActivity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.view.activity.my.NewGiftActivity;
import com.solrodor.easyclient.view.activity.my.RechargeActivity;
import com.solrodor.easyclient.view.activity.my.RecordActivity;
import com.solrodor.easyclient.view.activity.my.RegularListActivity;
import com.solrodor.easyclient.view.activity.my.TotalAssetsActivity;
import com.solrodor.easyclient.view.activity.my.WithdrawActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.CircleImageView;
import com.solrodor.easyclient.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_usercenter)
public class UserCenterFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @ViewInject(R.id.total_assets_tv)
    private TextView totalAssetsText;
    @ViewInject(R.id.balance_tv)
    private TextView balanceText;

    @ViewInject(R.id.totalGains_tv)
    private TextView totalGainsText;
    @ViewInject(R.id.yesterdayGains_tv)
    private TextView yesterdayGainsText;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipeContainer;
    @ViewInject(R.id.main_color_ll)
    private LinearLayout mainColorLayout;
    @ViewInject(R.id.iswithdraw_tv)
    private TextView withdrawStatusText;
    @ViewInject(R.id.expmoney_tv)
    private TextView expMoneyText;
    @ViewInject(R.id.fixcount_tv)
    private TextView fixCountText;
    @ViewInject(R.id.recycler_list)
    private RecyclerView assetListView;
    @ViewInject(R.id.recycler_view)
    private RecyclerView menuRecycler;

    private CommonAdapter menuAdapter;
    private CommonAdapter assetAdapter;
    /**
     * Each map holds "icon", "title", "desc" and "num"; position in this list is what onItemClick
     * switches on and what loadUserAssets writes the gift count into.
     */
    private List<Map<String, Object>> menuItems;
    /**
     * Null until the first successful asset load; the checkbox handler and withdrawClick check for
     * null before reading it.
     */
    private UserAssetsResponse assetsResponse;
    @ViewInject(R.id.financialcapital_ll)
    private LinearLayout financialCapitalLayout;
    @ViewInject(R.id.financialcapital_tv)
    private TextView financialCapitalText;
    @ViewInject(R.id.nologin_rl)
    private RelativeLayout noLoginLayout;
    /**
     * Package-private rather than private so UserInfoCallback can show or hide it.
     */
    @ViewInject(R.id.redeemCalendarDot_iv)//红点
            CircleImageView redeemCalendarDot;
    @ViewInject(R.id.show_money_cb)
    private CheckBox showMoneyCheckBox;

    /**
     * The same spacing is given to SpaceItemDecoration for both the asset list and the menu grid.
     */
    private int itemSpacing = 2;

    /**
     * Builds a fresh adapter on every call and replaces the previous one; isShow 0 shows real
     * figures, and any other value shows "**" in every figure while keeping the same rows.
     */
    private void loadAssetList(List<AssetTotalResponse> responseList, final int isShow) {
        assetAdapter = new CommonAdapter<AssetTotalResponse>(getActivity(), R.layout.item_usercenter_list, responseList) {
            @Override
            public void convert(ViewHolder holder, AssetTotalResponse s) {
                TextView gainText = holder.getView(R.id.gain_tv);
                if (isShow == 0) {
                    holder.setText(R.id.amount_tv, s.getTitle() + " " + s.getInterestIngAmount());
                    // Html.fromHtml turns the font tag into a coloured span, so only the gain
                    // figure is drawn in orange.
                    gainText.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + s.getCurrentGains() + "</font>"));
                    holder.setText(R.id.fixcount_tv, s.getInterestIngCount() + "笔计息中");
                } else {
                    holder.setText(R.id.amount_tv, s.getTitle() + " **");
                    gainText.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">**</font>"));
                    holder.setText(R.id.fixcount_tv, "**" + "笔计息中");
                }
            }
        };
        assetAdapter.setOnItemClickListener(new OnItemClickListener<AssetTotalResponse>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AssetTotalResponse o, int position) {
                openActivity(AnotherRegularListActivity.class, o.getProudctType());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AssetTotalResponse o, int position) {
                return false;
            }
        });
        assetListView.setAdapter(assetAdapter);
    }

    @Event(R.id.redeemCalendar_rl)
    private void calClick(View view) {
        openActivity(CalendarActivity.class);
    }

    /**
     * 加载用户资产信息
     */
    private void loadUserAssets() {
        // The callback always stops the refresh spinner, and on an OK reply with code 0 it updates
        // the gift badge, the pending-withdrawal label and the summary; a non-zero code changes
        // nothing else, and a failed request only shows a toast.
        http.getMyAssetsV2(new ResultCallback<UserAssetsEntry>() {
            @Override
            public void onResult(UserAssetsEntry entry, RequestResult result) {
                // Runs before the result check so the spinner stops on failures as well as
                // successes.
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
                switch (result) {
                    case OK: {
                        if (entry.getCode() == 0) {
                            // Index 1 is the gift cell in setupMenu's order; for example a gift
                            // count of 3 makes convert show "3" in its badge, while 0 hides the
                            // badge.
                            Map m = menuItems.get(1);
                            m.put("num", entry.getBody().getGiftPackageCount());
                            menuItems.set(1, m);
                            menuAdapter.notifyDataSetChanged();
                            //是否显示 提现处理中
                            if (entry.getBody().getWithdrawalCount() > 0) {
                                withdrawStatusText.setText(entry.getBody().getWithdrawalCount() + "笔待处理");
                                showView(withdrawStatusText);
                            } else {
                                hideView(withdrawStatusText);
                            }
                            // Stored before setChecked below because the checkbox listener only
                            // renders when assetsResponse is non-null.
                            assetsResponse = entry.getBody();
                            // If the box changes state, setChecked also fires
                            // onStatusChangedClick, which writes the same setting and renders once
                            // more; the direct call in each branch covers the case where the state
                            // does not change.
                            if (App.settings.getShowMoney().equals("1")) {
                                showMoneyCheckBox.setChecked(true);
                                //已登录  真实数据
                                showLoggedInData();
                            } else {
                                showMoneyCheckBox.setChecked(false);
                                //已登录  伪数据
                                showMaskedData();
                            }
                        }
                    }
                    break;
                    default:
                        showToast(result);
                        break;
                }
            }
        });
    }

    @Event(R.id.financialcapital_ll)
    private void financialCapitalClick(View view) {
        MobclickAgent.onEvent(context, "FinancialCapital");
        openActivity(FinancialCapitalActivity.class);
    }

    /**
     * The reply goes to UserInfoCallback, which stores the user info that rechargeClick and
     * withdrawClick read for the card binding.
     */
    private void loadUserInfo() {
        http.getUserInfo(new UserInfoCallback(this));
    }

    @Event(R.id.yesterdayGains_rl)
    private void getGainsClick(View view) {
        MobclickAgent.onEvent(context, "YesterdayGains");
        openActivity(GainsFromActivity.class);
    }

    @Event(R.id.gologin_but)
    private void goLoginClick(View view) {
        openActivity(LoginActivity.class);
    }


    /**
     * Rebuilds the list and adapter from scratch, so every badge count returns to 0; it runs from
     * initData and again from showLoggedOutState.
     */
    private void setupMenu()//我
    {
        menuItems = new ArrayList<Map<String, Object>>();

        Map<String, Object> menuItem1 = new HashMap<String, Object>();
        Map<String, Object> menuItem2 = new HashMap<String, Object>();
        Map<String, Object> menuItem3 = new HashMap<String, Object>();
        Map<String, Object> menuItem4 = new HashMap<>();
        Map menuItem5 = new HashMap<>();

        menuItem1.put("icon", R.mipmap.usercenter_item1);
        menuItem2.put("icon", R.mipmap.usercenter_item2);
        menuItem3.put("icon", R.mipmap.usercenter_item3);
        menuItem4.put("icon", R.mipmap.usercenter_item5);
        menuItem5.put("icon", R.mipmap.usercenter_item4);

        menuItem1.put("title", "交易明细");
        menuItem2.put("title", "金库礼包");
        menuItem3.put("title", "邀友赚钱");
        menuItem4.put("title", "版本更新");
        menuItem5.put("title", "账户设置");

        menuItem1.put("desc", "资金进出记录");
        menuItem2.put("desc", "加息券/理财金");
        menuItem3.put("desc", AppConfig.investmentHint);
        // Shows the installed version name as read when the menu is built.
        menuItem4.put("desc", "当前" + AppUtils.getVersionName(getActivity()));
        menuItem5.put("desc", "实名/密码/银行卡");

        // Every map needs a "num" entry because convert parses it for every cell except position
        // 3.
        menuItem1.put("num", 0);
        menuItem2.put("num", 0);
        menuItem3.put("num", 0);
        menuItem5.put("num", 0);
        menuItem4.put("num", 0);

        Map menuItem6 = new HashMap<>();
        menuItem6.put("icon", R.mipmap.usercenter_item6);
        menuItem6.put("title", "天天签到");
        menuItem6.put("desc", "此处有宝贝哟");
        menuItem6.put("num", 0);

        // Insertion order sets the positions: 0 transactions, 1 gifts, 2 invite, 3 sign-in, 4
        // account settings, 5 version update, which is the numbering the click switch and the
        // index-1 gift update depend on.
        menuItems.add(menuItem1);
        menuItems.add(menuItem2);
        menuItems.add(menuItem3);
        menuItems.add(menuItem6);
        menuItems.add(menuItem5);
        menuItems.add(menuItem4);


        menuAdapter = new CommonAdapter<Map<String, Object>>(getActivity(), R.layout.item_usercenter, menuItems) {
            @Override
            public void convert(ViewHolder holder, Map<String, Object> map) {
                // The icon is stored as a resource id Integer and read back through toString and
                // parseInt; "num" is read the same way below.
                holder.setImageResource(R.id.iv, Integer.parseInt(map.get("icon").toString()));
                holder.setText(R.id.title_tv, map.get("title") + "");
                holder.setText(R.id.desc_tv, map.get("desc") + "");
                // The sign-in cell ignores its "num" value; its badge is an empty dot driven only
                // by AppConfig.isHidden.
                int pos = holder.getPosition();
                if (pos == 3) {
                    if (AppConfig.isHidden) {
                        holder.setText(R.id.num_tv, "");
                        holder.setVisible(R.id.num_rl, true);
                    } else {
                        holder.setVisible(R.id.num_rl, false);
                    }
                } else {
                    // Only a positive count shows the badge; for example "num" 0 hides num_rl and
                    // 2 shows "2".
                    if (Integer.parseInt(map.get("num").toString()) > 0) {
                        holder.setText(R.id.num_tv, map.get("num").toString());
                        holder.setVisible(R.id.num_rl, true);
                    } else {
                        holder.setVisible(R.id.num_rl, false);
                    }
                }
            }
        };

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Cases 0 and 4 require a real token and otherwise toast and open LoginActivity;
                // case 3 opens the sign-in page only while AppConfig.pendingFlag is set and shows
                // a one-button dialog otherwise; no case handles a position past 5.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyTransactionList");
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyFragment");
                        if (!App.settings.getToken().is_really()) {
                            showToast("请先登录！");
                            openActivity(LoginActivity.class);
                        } else {
                            openActivity(RecordActivity.class);
                        }
                        break;
                    case 1:
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyGift");
                        openActivity(NewGiftActivity.class);
                        break;
                    case 2:
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyInvite");
                        openActivity(InviteActivity.class);
                        break;
                    case 3: {
                        if (AppConfig.pendingFlag) {
                            openActivity(Html5Activity.class, "天天签到", AppConfig.signUrl, 600);
                        } else {
                            DialogFactory.createOneButtonDialog(context, "活动结束咯，下次要赶早哟", null, null, null);
                        }
                    }
                    break;
                    case 4:
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyAccountCenter");
                        MobclickAgent.onEvent(UserCenterFragment.this.context, "MyFragment");
                        if (!App.settings.getToken().is_really()) {
                            showToast("请先登录！");
                            openActivity(LoginActivity.class);
                        } else {
                            openActivity(AccountCenterActivity.class);
                        }
                        break;
                    case 5:MobclickAgent.onEvent(UserCenterFragment.this.context, "UpdateVersion");
                        checkAppUpdate();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        menuRecycler.setAdapter(menuAdapter);
    }


    /**
     * Both server fields are parsed as integers and compared with the installed version code; for
     * example with local code 10, version 12 and forced version 10 the dialog gets true, forced
     * version 9 gives false, and version 10 gives the up-to-date toast.
     */
    private void checkAppUpdate() {
        http.updateApp(new ResultCallback<VersionEntry>() {
            @Override
            public void onResult(VersionEntry entry, RequestResult result) {
                switch (result) {
                    case OK: {
                        if (entry.getCode() == 0) {
                            // Both version strings must be plain decimal integers for
                            // Integer.parseInt to accept them.
                            int newVersion = Integer.parseInt(entry.getBody().getVersion());
                            int upDateVersion = Integer.parseInt(entry.getBody().getForcedVersion());
                            if (newVersion > AppUtils.getVersionCode(context)) {
                                if (upDateVersion >= AppUtils.getVersionCode(context)) {
                                    DialogHelper.showUpdateAppDialog(context, entry.getBody(), true);
                                } else {
                                    DialogHelper.showUpdateAppDialog(context, entry.getBody(), false);
                                }
                            } else {
                                showToast("当前已是最新版本");
                            }
                        } else {
                            // A non-zero code shows the server's message instead of any dialog.
                            showToast(entry.getMsg());
                        }
                    }
                    break;
                    default:
                        showToast(result);
                }
            }
        });
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mainColorLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        assetListView.setLayoutManager(new LinearLayoutManager(getActivity()));//列表
        assetListView.setItemAnimator(new DefaultItemAnimator());
        assetListView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
        // Three columns lay the six menu cells out as two rows.
        menuRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));//配置器
        menuRecycler.setItemAnimator(new DefaultItemAnimator());
        menuRecycler.addItemDecoration(new SpaceItemDecoration(itemSpacing));
        // loadUserAssets's callback reads menuItems.get(1) and calls menuAdapter, so the menu must
        // exist before any asset load completes.
        setupMenu();//菜单项

        swipeContainer.setColorSchemeResources(R.color.main_color,
                R.color.orange3,
                R.color.main_color_def,
                R.color.blue1
        );
        swipeContainer.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        // Posting with zero delay starts both loads after the current refresh callback returns, on
        // the looper of the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
                loadUserAssets();
            }
        }, 0);
    }

    @Override
    public void onResume() {
        // Logged in means a non-null token whose is_really() is true; any other token shows the
        // login overlay.
        if (App.settings.getToken() != null && App.settings.getToken().is_really()) {//判断是否已登录
            hideView(noLoginLayout);

            setStatusBarColor3(0xFF3BC5E4);

            loadUserInfo();

            loadUserAssets();

            // The red-package dialog is shown once and the stored packages are cleared, so the
            // next resume does not show it again.
            if (App.settings.getRedPackages() != null && App.settings.getRedPackages().size() > 0) {
                DialogHelper.showRedPackageDialog(context, App.settings.getRedPackages());
                App.settings.clearRedPackage();
            }
        } else {//未登录
            showView(noLoginLayout);
            setStatusBarColor3(0xFF184F5B);
            showLoggedOutState();
        }
        super.onResume();
    }

    /**
     * Replaces every figure with "--", hides the withdrawal label and the financial-capital block,
     * resets the menu badges through setupMenu and empties the asset list; assetsResponse is left
     * as it was.
     */
    private void showLoggedOutState() {
        yesterdayGainsText.setText("--");
        totalGainsText.setText("历史总收益--");
        totalAssetsText.setText("资产--");
        balanceText.setText("余额--");
        fixCountText.setText("");

        hideView(withdrawStatusText);
        hideView(financialCapitalLayout);
        setupMenu();
        assetListView.setAdapter(null);
    }

    /**
     * Requires assetsResponse to be non-null; numeric fields are read through toString and parsed,
     * so each must print as a number.
     */
    private void showLoggedInData() {
        yesterdayGainsText.setText(assetsResponse.getYesterDayGains().toString());
        totalGainsText.setText("历史总收益" + assetsResponse.getTotalGains());
        totalAssetsText.setText("资产" + assetsResponse.getTotalAssets());
        balanceText.setText("余额" + assetsResponse.getBalance());
        fixCountText.setText("总共" + assetsResponse.getInterestIngCount() + "笔计息中");

        // A negative gain hides the financial-capital block, while zero or more shows it; for
        // example -1 hides it and 0 shows "0".
        if (Double.parseDouble(assetsResponse.getExpMoneyGains().toString()) < 0) {
            //隐藏理财金布局
            hideView(financialCapitalLayout);
        } else {
            financialCapitalText.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + assetsResponse.getExpMoneyGains().toString() + "</font>"));
            // The parsed amount is passed to CommonUtil.roundToInt before it is shown.
            expMoneyText.setText("理财金 " + CommonUtil.roundToInt(Double.parseDouble(assetsResponse.getExpMoneyAmount().toString())));
            showView(financialCapitalLayout);
        }

        // Only products whose interest-bearing amount is above 0 get a row; for example amounts 0,
        // 1500 and 0 give a one-row list.
        List<AssetTotalResponse> responseList = new ArrayList<>();
        for (int i = 0; i < assetsResponse.getAssetTotalList().size(); i++) {
            if (Double.parseDouble(assetsResponse.getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {

                responseList.add(assetsResponse.getAssetTotalList().get(i));
            }
        }
        loadAssetList(responseList, 0);
    }

    /**
     * Uses the same hide rule and the same row filter as showLoggedInData, so switching the
     * checkbox changes only the figures and not which views or rows are shown.
     */
    private void showMaskedData() {
        yesterdayGainsText.setText("**");
        totalGainsText.setText("历史总收益**");
        totalAssetsText.setText("资产**");
        balanceText.setText("余额**");
        fixCountText.setText("总共**笔计息中");
        if (Double.parseDouble(assetsResponse.getExpMoneyGains().toString()) < 0) {
            //隐藏理财金布局
            hideView(financialCapitalLayout);
        } else {
            financialCapitalText.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">**</font>"));
            expMoneyText.setText("理财金 **");
            showView(financialCapitalLayout);
        }
        List<AssetTotalResponse> responseList = new ArrayList<>();
        for (int i = 0; i < assetsResponse.getAssetTotalList().size(); i++) {
            if (Double.parseDouble(assetsResponse.getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {

                responseList.add(assetsResponse.getAssetTotalList().get(i));
            }
        }
        loadAssetList(responseList, 1);

    }

    @Event(R.id.nologin_rl)
    private void noLoginRLClick(View view) {
        //会拦截事件，防止误点到下面了
        LogUtil.v("nologin_rl");
    }

    /**
     * Saves "1" or "0" for later loads and redraws at once when assets are already loaded; before
     * the first load only the setting changes.
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.show_money_cb)
    private void onStatusChangedClick(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            App.settings.setShowMoney("1");
            if (assetsResponse != null) showLoggedInData();
        } else {
            App.settings.setShowMoney("0");
            if (assetsResponse != null) showMaskedData();
        }
    }
    @Event(R.id.recharge_ll)
    private void rechargeClick(View view) {
        MobclickAgent.onEvent(context, "Recharge");
        MobclickAgent.onEvent(context, "MyFragment");
        if (!App.settings.getToken().is_really()) {
            showToast("请先登录！");
            openActivity(LoginActivity.class);
        } else {
            // The card flag comes from the user info that UserInfoCallback stored after the last
            // user-info load.
            if (App.settings.getUserInfo().isBindedCard()) {
                openActivity(RechargeActivity.class);
            } else {

                DialogFactory.createOneButtonDialog(context, getString(R.string.recharge_title), getString(R.string.recharge_desc), "先去实名认证", new DialogFactory.PrimaryActionListener() {
                    @Override
                    public void onAction() {
                        openActivity(BindCardActivity.class);
                    }
                });
            }
        }

    }

    @Event(R.id.myregular_rl)
    private void regularClick(View view) {
        MobclickAgent.onEvent(context, "MyFixedAsset");
        MobclickAgent.onEvent(context, "MyFragment");
        if (!App.settings.getToken().is_really()) {
            showToast("请先登录！");
            openActivity(LoginActivity.class);
        } else {
            openActivity(RegularListActivity.class);
        }
    }

    @Event(R.id.totalassets_rl)
    private void totalAssetsClick(View view) {
        MobclickAgent.onEvent(context, "TotalAssets");
        openActivity(TotalAssetsActivity.class);
    }

    /**
     * Withdrawing needs a real token, a bound card and loaded assets; a missing card shows an
     * error and opens BindCardActivity 2000 ms later.
     */
    @Event(R.id.withdraw_ll)
    private void withdrawClick(View view) {
        MobclickAgent.onEvent(context, "Withdraw");
        MobclickAgent.onEvent(context, "MyFragment");
        if (!App.settings.getToken().is_really()) {
            showToast("请先登录！");
            openActivity(LoginActivity.class);
        } else {
            if (App.settings.getUserInfo().isBindedCard()) {
                // With no asset data yet, this tap only starts the load and returns, so the user
                // has to tap again once it finishes.
                if (assetsResponse == null) {
                    loadUserAssets();
                    return;
                }
                // The confirmation dialog appears only while no message is stored; storing any
                // value here means later taps go straight to WithdrawActivity.
                if (App.settings.getWithDrawMsg() == null) {
                    App.settings.setWithDrawMsg("flase");
                    DialogFactory.createTwoButtonDialog(context, getString(R.string.withdraw_title), getString(R.string.withdraw_desc), "继续提现", null, new DialogFactory.PrimaryActionListener() {
                        @Override
                        public void onAction() {
                            openActivity(WithdrawActivity.class, assetsResponse.getWithdrawalCount());
                        }
                    }, null);
                } else {
                    openActivity(WithdrawActivity.class, assetsResponse.getWithdrawalCount());
                }
            } else {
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


}
