/*
 * Picks the launch route from whether any token is stored. With none, it requests a
 * client-credentials guest token and shows the four-page guide at once; the token reply then calls
 * loadConfig(false) whether it succeeded or not, and that call never leaves this screen. With a
 * token, loadConfig(true) leaves as soon as the app config reply arrives, success or not, going to
 * the unlock screen or to Main. The ad request runs alongside and is never waited for.
 */
package com.solrodor.easyclient.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.AdvertisingEntry;
import com.solrodor.easyclient.model.entry.AppConfigEntry;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.view.activity.more.CheckPwdActivity;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.GuideFragment1;
import com.solrodor.easyclient.view.fragment.GuideFragment2;
import com.solrodor.easyclient.view.fragment.GuideFragment3;
import com.solrodor.easyclient.view.fragment.GuideFragment4;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The launcher: loads the guest token, the app config and the ad; the guide pager on first run
 * (no token stored yet), else the unlock screen when a lock is set, else Main.
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.guide_vp)
    private ViewPager guideVp;

    private void showGuide() {
        // The four pages are made once, and the adapter hands back these same instances by
        // position.
        final Fragment[] pages = {new GuideFragment1(), new GuideFragment2(), new GuideFragment3(), new GuideFragment4()};
        guideVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    /** 游客 token */
    private void getGrantToken() {
        http.getGrantToken(AppConfig.apiCredentials, "client_credentials", AppConfig.apiUser, AppConfig.apiPassword, new ResultCallback<TokenEntry>() {
            @Override
            public void onResult(TokenEntry result, RequestResult state) {
                // A failed or empty reply stores nothing, so the next launch takes the first-run
                // path again.
                if (state == RequestResult.OK && result != null) {
                    App.settings.setToken(result);
                }
                loadConfig(false);
            }
        });
    }

    /** 开关配置和广告；next 为 true 时配置返回后进入下一页 */
    private void loadConfig(final boolean next) {
        http.getAdvertising(new ResultCallback<AdvertisingEntry>() {
            @Override
            public void onResult(AdvertisingEntry entry, RequestResult state) {
                // Only a code-0 ad body is stored.
                if (state == RequestResult.OK && entry.getCode() == 0) {
                    App.settings.setAdvertising(entry.getBody());
                }
            }
        });
        http.appconfig(null, new ResultCallback<AppConfigEntry>() {
            @Override
            public void onResult(AppConfigEntry entry, RequestResult state) {
                if (state == RequestResult.OK && entry.getCode() == 0) {
                    // A code-0 config is both applied through CommonUtil and stored in settings.
                    CommonUtil.loadAppConfig(entry.getBody());
                    App.settings.setAppConfig(entry.getBody());
                }
                // Navigation waits for this reply only, not for the ad request.
                if (next) {
                    UserInfoResponse user = App.settings.getUserInfo();
                    // 设置了手势锁或指纹锁时先解锁
                    if (user != null && (user.getGestureSetting() == 1 || "1".equals(App.settings.getFinger()))) {
                        openActivity(CheckPwdActivity.class);
                    } else {
                        openActivity(MainActivity.class);
                    }
                    // Finishing here means Back from the next screen does not return to this one.
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (App.settings.getToken() == null) {
            getGrantToken();
            showGuide();
        } else {
            loadConfig(true);
        }
    }
}
