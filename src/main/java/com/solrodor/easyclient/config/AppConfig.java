/*
 * Process-wide configuration and shared state held in public static fields: server base addresses,
 * page addresses built from them, user-facing texts, defaults, and flags that other classes read
 * and overwrite at run time. Only downloadDir and defaultType are final, so a value read by one
 * class reflects any earlier write by another.
 */
package com.solrodor.easyclient.config;

import android.os.Environment;

public class AppConfig {

    public static String apiBaseUrl = "https://api.finance-app.example";
    /**
     * The page addresses below are concatenated once when the class loads, so assigning
     * siteBaseUrl later does not change them.
     */
    public static String siteBaseUrl = "https://finance-app.example";

    /**
     * User and password joined by a colon; apiUser and apiPassword hold the same two parts
     * separately.
     */
    public static String apiCredentials = "YOUR_API_USER:YOUR_API_PASSWORD";
    public static String apiUser = "YOUR_API_USER";
    public static String apiPassword = "YOUR_API_PASSWORD";
    public static String companyInfoUrl = siteBaseUrl + "/h5_native/companyInfo.html";
    public static String faqUrl = siteBaseUrl + "/h5_native/faq.html";
    public static String monthlyUrl = siteBaseUrl + "/h5_native/monthly.html";
    public static String bankLimitUrl = siteBaseUrl + "/h5_native/bankLimit.html";

    public static String safetyUrl = siteBaseUrl + "/h5_native/safety02.html?device=android";

    public static String signUrl = siteBaseUrl + "/h5/sign.html?device=android";
    public static String signCalendarUrl = siteBaseUrl + "/h5/signCalendar.html?device=android";

    public static String buyAgreementUrl = siteBaseUrl + "/h5_native/buyAgreeMent02.html";
    public static String agreementUrl = siteBaseUrl + "/h5_native/agreeMent02.html";
    /**
     * Evaluated once at class load from the external storage directory, so this path stays fixed
     * for the life of the process.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory() + "/easydownload";
    public static boolean enabled = false;

    public static int status = 0;
    /**
     * balance, income and defaultCount are overwritten in App.onCreate with values from the
     * settings store.
     */
    public static double balance = 0.00;
    public static double income = 0.00;
    /**
     * Times are HH:mm strings, with dayEnd using 24:00 for the end of the day.
     */
    public static String clearTimeStart = "23:30";
    public static String clearTimeEnd = "00:00";
    public static String dayEnd = "24:00";


    /**
     * The window quoted in this notice matches clearTimeStart and clearTimeEnd, so the two should
     * be changed together.
     */
    public static String clearingNotice = "每晚23:30-0:00资产清算暂停销售,0:00后即恢复购买";

    public static String redemptionNotice = "用户购买理财后,中途可赎回退出.退出的部分即转让出来,供其他用户继续购买";

    public static String newUserLabel = "新用户注册";

    public static String confirmRegisterLabel = "确认注册";

    public static String pendingValue = null;

    public static int pageSize = 100;

    public static String emptyText = "";

    public static String upgradeNoticeTitle = "系统升级公告标题";

    public static String upgradeNoticeBody = "系统升级公告正文";
    public static String defaultCount = "0";
    public static String redeemRule = null;
    public static String redeemHint = null;
    public static String productId = null;
    public static String productName = null;
    public static String channelCode = null;

    public static String userCode = null;

    public static String redemptionRules = "开放赎回日由您自行决定是否赎回。若要赎回，请在12：00前操作，12：00后赎回通道关闭。赎回后本金和利息立即到达账户余额。不过示例理财建议您不赎回，享受更多收益。";

    public static String investmentHint = "他投资, 你提成";

    public static String emptyHint = "";

    public static boolean isHidden = false;

    public static final Integer defaultType = 1;

    public static boolean isReady = false;

    public static boolean isFirstLaunch = true;

    /**
     * Boxed, so it has three states: null, true and false.
     */
    public static Boolean pendingFlag = null;

    public static boolean isLoaded = false;

    public static boolean isRefreshing = false;

    public static boolean isLocked = false;

    /**
     * "1" makes every request report the fixed version 200; set on server code -6.
     */
    public static String versionFlag = "0";

    /**
     * Server texts and values written by CommonUtil.loadAppConfig under the key's name.
     */
    public static String withdrawDescription = null;
    public static String giftPackageTabExpMoneyDesc = null;
    public static String giftPackageTabInterestCouponDesc = null;
    public static String giftPackageTabRedPackageDesc = null;
    /**
     * Holds 100 until a server value replaces it.
     */
    public static int investEndRemindMinAmount = 100;
    public static String notLoginActivityDialog = null;
    public static String notLoginActivityDialogLink = null;
    public static String notLoginActivityDialogTitle = null;
    public static String expMoneyExplainDialog = null;
    public static String stopSaleDialogShowTime = null;
    public static String transferDurationNoticeImage = null;
    /**
     * Read by DialogHelper.showSystemUpdateDialog; nothing writes it.
     */
    public static String updateSystemImageUrl = null;
}
