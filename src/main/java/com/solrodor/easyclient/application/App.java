/*
 * Application subclass that runs once at process start and fills static fields that the rest of
 * the app reads through App, such as the context and data stores. onCreate initialises the xUtils
 * library and the image loader, then sets up the stores and device id, starts the push service,
 * rebuilds the URL cache and copies saved values into AppConfig.
 */
package com.solrodor.easyclient.application;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.storage.AppDataStore;
import com.solrodor.easyclient.storage.SharedPrefsAppDataStore;
import com.solrodor.easyclient.storage.UrlCache;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.DeviceUuidFactory;
import com.solrodor.easyclient.util.ImageLoaderHelper;
import com.umeng.analytics.AnalyticsConfig;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class App extends Application {

    public static Context appContext;
    public static ImageOptions imageOptions;
    public static AppDataStore settings;
    public static AppDataStore dataStore;
    public static DeviceUuidFactory deviceUuidFactory;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // x.Ext.init must come before any other xUtils call; debug mode is switched on here for
        // every build.
        x.Ext.init(this);
        x.Ext.setDebug(true);
        ImageLoaderHelper.getInstance().init(this);

        settings = SharedPrefsAppDataStore.getInstance(appContext);
        // Both fields point to the same store instance.
        dataStore = settings;
        deviceUuidFactory = new DeviceUuidFactory(appContext);
        // Registers with the push service; the client id is sent with the token requests.
        PushManager.getInstance().initialize(appContext);

        UrlCache.getInstance(appContext).clear();
        UrlCache.getInstance(appContext).cacheUrls();

        String channel = AnalyticsConfig.getChannel(appContext);

        // These reads depend on settings having been assigned above.
        AppConfig.balance = settings.getLongitude();
        AppConfig.income = settings.getLatitude();
        AppConfig.defaultCount = settings.getDepositoryStatus();
        CommonUtil.setAccount(channel);

    }
}
