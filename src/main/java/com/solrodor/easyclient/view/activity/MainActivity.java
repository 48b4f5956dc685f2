/*
 * Builds the bottom-tab host and, on each start, runs the start-up prompts in order: the update
 * check, then either the register prompt for guests, or for a logged-in user the balance, lock
 * setup, new-user gift and automatic daily sign-in. Tabs are switched by index from three sources:
 * the intent extra "0" at creation and in onNewIntent, and the one-shot AppConfig.enabled/status
 * pair read in onResume. Shared state lives in App.settings and the AppConfig statics, and
 * onResume drains the interest coupons stored by the push receiver.
 */
package com.solrodor.easyclient.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.BottomTabAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.NewUserPackagesEntry;
import com.solrodor.easyclient.model.entry.TodaySignInInfoEntry;
import com.solrodor.easyclient.model.entry.VersionEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UpdateAppModel;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The main screen: the four bottom tabs of BottomTabAdapter; extra "0" is the tab to show.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /** 底部标签：FragmentTabHost 的标签视图和 Fragment */
    public interface TabProvider {
        int getTabCount();

        View getTabView(int position);

        Class<? extends Fragment> getFragmentClass(int position);
    }

    /** 旧版三个标签的同一接口 */
    public interface FragmentDao {
        int getCount();

        View getView(int position);

        Class<? extends Fragment> getFragment(int position);
    }

    @ViewInject(android.R.id.tabhost)
    private FragmentTabHost tabHost;

    /**
     * Indexes follow the order the tabs were added in initView, so 0 is the first tab.
     */
    public void switchTab(int index) {
        tabHost.setCurrentTab(index);
    }

    @Override
    protected void initView() {
        TabProvider tabs = new BottomTabAdapter(this);
        // setup must run before any addTab, and switchTab only after the loop, because
        // setCurrentTab needs the tabs to exist.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's tag is its index as a string, for example "2" for the third tab.
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabs.getTabView(i)), tabs.getFragmentClass(i), null);
        }
        // Without extra "0" the first tab is shown.
        switchTab(getIntent().getIntExtra("0", 0));
    }

    /** 启动时的提示框：新版本；登录用户看余额、新手礼包、签到和设置手势锁，游客看注册提示 */
    @Override
    protected void initData() {
        checkUpdate();
        // A token that is null or not is_really counts as a guest. Guests get at most the register
        // dialog, and none of the requests below are made for them.
        if (App.settings.getToken() == null || !App.settings.getToken().is_really()) {
            if (AppConfig.notLoginActivityDialog != null) {
                DialogHelper.showRegisterDialog(this, AppConfig.notLoginActivityDialog, AppConfig.notLoginActivityDialogLink, AppConfig.notLoginActivityDialogTitle);
            }
            return;
        }
        UserInfoResponse user = App.settings.getUserInfo();
        if (user != null) {
            DialogHelper.showBalanceDialog(this);
            // 取消后不再提示
            if (user.getGestureSetting() != 1 && !"1".equals(App.settings.getFinger()) && App.settings.getLock() == null) {
                // Offered only when the gesture setting is not 1, the fingerprint flag is not "1"
                // and no lock is stored.
                DialogHelper.showSetLockDialog(this);
            }
        }
        http.getNewUserPackages(new ResponseCallback<NewUserPackagesEntry>() {
            @Override
            public void onSuccess(NewUserPackagesEntry entry) {
                // The gift dialog needs code 0 and a non-empty package list.
                if (entry.getCode() == 0 && entry.getBody().getNewUserPackageList() != null && entry.getBody().getNewUserPackageList().size() > 0) {
                    DialogHelper.showNewUserGiftDialog(MainActivity.this, entry.getBody());
                }
            }
        });
        http.todaySigninInfo(new ResponseCallback<TodaySignInInfoEntry>() {
            @Override
            public void onSuccess(TodaySignInInfoEntry entry) {
                if (entry.getCode() == 0) {
                    // Both flags are kept in AppConfig for other screens. Sign-in then runs by
                    // itself when it is open and still allowed today.
                    AppConfig.pendingFlag = entry.getBody().isSignInIsOpen();
                    AppConfig.isHidden = entry.getBody().isShowSignInTip();
                    if (entry.getBody().isSignInIsOpen() && entry.getBody().isCanSignIn()) {
                        signin();
                    }
                }
            }
        });
    }

    /** 有新版本时记下版本号（同一版本保留忽略标记），未忽略时弹出升级框 */
    private void checkUpdate() {
        http.updateApp(new ResponseCallback<VersionEntry>() {
            @Override
            public void onSuccess(VersionEntry entry) {
                if (entry.getCode() != 0) {
                    return;
                }
                Integer version = Integer.valueOf(entry.getBody().getVersion());
                if (version <= AppUtils.getVersionCode(context)) {
                    return;
                }
                UpdateAppModel stored = App.settings.getUpdateApp();
                // For example, with server version 12 and installed code 10: a stored (12,
                // ignored) keeps the ignore flag and shows nothing, while a stored (11, ignored)
                // resets ignore to false and shows the dialog. The dialog is forced when
                // forcedVersion is at least the installed code, for example 10 against 10.
                boolean ignore = stored != null && version.equals(stored.getVersionCode()) && stored.isIgnore();
                App.settings.setUpdateApp(new UpdateAppModel(version, ignore));
                if (!ignore) {
                    DialogHelper.showUpdateAppDialog(context, entry.getBody(), Integer.parseInt(entry.getBody().getForcedVersion()) >= AppUtils.getVersionCode(context));
                }
            }
        });
    }

    private void signin() {
        http.signin(new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase responseBase) {
                if (responseBase.getCode() == 0) {
                    // A successful sign-in clears the tip flag before the success dialog is shown.
                    AppConfig.isHidden = false;
                    DialogHelper.showSignSuccessDialog(context);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falling back to the current tab keeps the tab unchanged when the new intent has no "0"
        // extra.
        switchTab(intent.getIntExtra("0", tabHost.getCurrentTab()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 其他页面返回首页前设置的标签
        if (AppConfig.enabled) {
            // The flag is cleared before switching, so the requested tab is applied once only.
            AppConfig.enabled = false;
            switchTab(AppConfig.status);
        }
        // 推送来的加息券
        if (App.settings.getAddLilvList() != null && App.settings.getAddLilvList().size() > 0) {
            DialogHelper.showAddRateDialog(this, App.settings.getAddLilvList());
            // Clearing right after the dialog shows each stored coupon once; later pushes fill the
            // list again.
            App.settings.clearAddLilv();
        }
    }
}
