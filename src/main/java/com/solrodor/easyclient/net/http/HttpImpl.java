/*
 * Builds and sends each API request this client makes. Every public method takes its arguments,
 * puts them on a RequestBuilder as named parameters and headers, and hands that builder to
 * ApiClient.sendWithSecretKey along with the response class to parse into and the caller's
 * ResultCallback. Each request starts in getParams, which picks the endpoint path from the calling
 * method's own name through the UrlCache lookup, puts AppConfig.apiBaseUrl in front of it, and
 * adds the shared _version parameter and _clientid header. Most methods then add a Bearer
 * Authorization header from the token held by App.settings: some only when a token exists, others
 * always. The token calls send a Basic header built from client credentials instead, and
 * getSecretKey sends no Authorization header at all.
 */
package com.solrodor.easyclient.net.http;

import android.app.Application;
import android.util.Base64;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.storage.UrlCache;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.ClientIdHelper;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.model.entry.AdvertisingEntry;
import com.solrodor.easyclient.model.entry.AppConfigEntry;
import com.solrodor.easyclient.model.entry.ApplyUnbindCardReasonEntry;
import com.solrodor.easyclient.model.entry.ApplyWithdrawEntry;
import com.solrodor.easyclient.model.entry.AssetGainsDetailEntry;
import com.solrodor.easyclient.model.entry.AssetRepaymentEntry;
import com.solrodor.easyclient.model.entry.AssetRepaymentTodayEntry;
import com.solrodor.easyclient.model.entry.BankLimitEntry;
import com.solrodor.easyclient.model.entry.BannerListEntry;
import com.solrodor.easyclient.model.entry.BindCardEntry;
import com.solrodor.easyclient.model.entry.BrokerUserInfoEntry;
import com.solrodor.easyclient.model.entry.BuyOrderRecordEntry;
import com.solrodor.easyclient.model.entry.BuyOrderRecordListEntry;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.entry.CanWithdrawOrRedeemToBankEntry;
import com.solrodor.easyclient.model.entry.DepositoryAccountEntry;
import com.solrodor.easyclient.model.entry.FAQEntry;
import com.solrodor.easyclient.model.entry.FAQLsitEntry;
import com.solrodor.easyclient.model.entry.FinancialCapitalListEntry;
import com.solrodor.easyclient.model.entry.FixedAssetDetailEntryV2;
import com.solrodor.easyclient.model.entry.FixedAssetEntryV2;
import com.solrodor.easyclient.model.entry.FixedAssetListEntryV3;
import com.solrodor.easyclient.model.entry.FixedAssetRedeemTimeEntry;
import com.solrodor.easyclient.model.entry.FixedAssetsListEntry;
import com.solrodor.easyclient.model.entry.FixedAssetsListV2Entry;
import com.solrodor.easyclient.model.entry.GainsEntry;
import com.solrodor.easyclient.model.entry.GainsGrowthDetailEntry;
import com.solrodor.easyclient.model.entry.GainsListEntry;
import com.solrodor.easyclient.model.entry.GiftPackageDescEntry;
import com.solrodor.easyclient.model.entry.GiftPackageListEntry;
import com.solrodor.easyclient.model.entry.GiftPackageTabEntry;
import com.solrodor.easyclient.model.entry.InterestCouponForOrderEntry;
import com.solrodor.easyclient.model.entry.InterestingAssetTabEntry;
import com.solrodor.easyclient.model.entry.InterestingFixedAssetListEntryV2;
import com.solrodor.easyclient.model.entry.InviteActivityEntry;
import com.solrodor.easyclient.model.entry.InviteFriendListEntry;
import com.solrodor.easyclient.model.entry.InviteRankingListEntry;
import com.solrodor.easyclient.model.entry.LatestRewardEntry;
import com.solrodor.easyclient.model.entry.MyAssetsEntry;
import com.solrodor.easyclient.model.entry.NavigationBarEntry;
import com.solrodor.easyclient.model.entry.NewUserPackagesEntry;
import com.solrodor.easyclient.model.entry.NoticeEntry;
import com.solrodor.easyclient.model.entry.OrderInitialEntry;
import com.solrodor.easyclient.model.entry.PayEntry;
import com.solrodor.easyclient.model.entry.PayStateEntry;
import com.solrodor.easyclient.model.entry.PhoneRegisterEntry;
import com.solrodor.easyclient.model.entry.ProductEntry;
import com.solrodor.easyclient.model.entry.ProductFormulaEntry;
import com.solrodor.easyclient.model.entry.ProductGainsGrowthDetailEntry;
import com.solrodor.easyclient.model.entry.ProductListEntry;
import com.solrodor.easyclient.model.entry.ProductListEntryV2;
import com.solrodor.easyclient.model.entry.ProductObjDetailEntry;
import com.solrodor.easyclient.model.entry.ProductObjDetailEntryV2;
import com.solrodor.easyclient.model.entry.ProductTabEntry;
import com.solrodor.easyclient.model.entry.RechargeEntry;
import com.solrodor.easyclient.model.entry.RecommendProductEntry;
import com.solrodor.easyclient.model.entry.RedeemEntry;
import com.solrodor.easyclient.model.entry.SecretKeyEntry;
import com.solrodor.easyclient.model.entry.SuccPayEntry;
import com.solrodor.easyclient.model.entry.SuspensionWindowEntry;
import com.solrodor.easyclient.model.entry.SystemInformationEntry;
import com.solrodor.easyclient.model.entry.TodaySignInInfoEntry;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.entry.TradeListEntry;
import com.solrodor.easyclient.model.entry.UserAssetsEntry;
import com.solrodor.easyclient.model.entry.UserHoldingAssertInfoEntry;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.model.entry.UserRegisterEntry;
import com.solrodor.easyclient.model.entry.UserSetTradePasswordVerifyEntry;
import com.solrodor.easyclient.model.entry.VersionEntry;
import com.solrodor.easyclient.model.entry.WithdrawEntry;
import com.solrodor.easyclient.model.entry.WithdrawListEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.ApiClient;
import com.solrodor.easyclient.net.RequestBuilder;
import com.solrodor.easyclient.net.ResultCallback;

/**
 * 网络请求实现类
 *
 */

public class HttpImpl implements Http {

    /**
     * Path table keyed by method name. It is set once in the constructor, and getParams reads it
     * again for every request.
     */
    private UrlCache session;
    /**
     * The one shared instance. getInstance creates it on its first call, and it is reused after
     * that.
     */
    private static HttpImpl httpImpl;

    /**
     * Private, so instances come only from getInstance. The UrlCache is obtained with the
     * application context, not with the Application object passed in.
     */
    private HttpImpl(Application application) {
        session = UrlCache.getInstance(application.getApplicationContext());
    }

    /**
     * Only the first call creates the instance and uses its argument. Later calls return the same
     * object and ignore the application they pass.
     */
    public static HttpImpl getInstance(Application application) {
        if (httpImpl == null) {
            httpImpl = new HttpImpl(application);
        }
        return httpImpl;
    }

    // The name of the calling method selects the endpoint path.
    private RequestBuilder getParams() {
        // In a fresh stack trace, index 0 is getParams itself and index 1 is whatever called it.
        // getParams must therefore be called directly from the public request method. If it were
        // called through another helper, that helper's name would be looked up instead.
        StackTraceElement stackTraceElement = (new Throwable()).getStackTrace()[1];
        // The method name is used exactly as written and case matters. getUserFixedAssetDetail and
        // getUserFixedassetDetail therefore look up different stored paths. Renaming any public
        // method in this class changes which endpoint it requests.
        String methodName = stackTraceElement.getMethodName();
        String key = session.getValue(methodName);
        // The URL is apiBaseUrl followed directly by the stored path, with no separator added here.
        // If the lookup returns null, string concatenation appends the text "null".
        RequestBuilder params = new RequestBuilder(AppConfig.apiBaseUrl + key);

        // With versionFlag "1" every request reports the fixed version 200. In any other mode it
        // reports the installed app's version code.
        if (AppConfig.versionFlag.equals("1")) {
            params.addParam("_version", 200);
        } else {
            params.addParam("_version", AppUtils.getVersionCode(App.appContext));
        }
        // Every request carries AppConfig.apiUser as the _clientid header, whether or not the user
        // is signed in. Callers chain their own parameters and headers onto the builder this
        // returns.
        params.addHeader("_clientid", AppConfig.apiUser);
        return params;
    }

    /**
     * Asks for a new token with the stored refresh token. The request is authenticated with HTTP
     * Basic from the client credentials, not with the current Bearer token. The parsed TokenEntry
     * goes only to the callback; nothing in this method stores it.
     */
    @Override
    public void refreshToken(String clientcredentials, String grant_type, ResultCallback<TokenEntry> callback) {
        // Base64.DEFAULT ends its output with a newline, and trim removes it so the newline does
        // not end up inside the header value. The Code header gets a new value from
        // CommonUtil.generateSmsCode on each call. The Longitude and Latitude headers carry
        // AppConfig.balance and AppConfig.income.
        RequestBuilder builder = getParams()
                .addHeader("Authorization", "Basic " + Base64.encodeToString(clientcredentials.
                        getBytes(), Base64.DEFAULT).toString().trim())
                .addHeader("Code", CommonUtil.generateSmsCode())
                .addHeader("Longitude", AppConfig.balance)
                .addHeader("Latitude", AppConfig.income);
        // The refresh token is read from the stored token without a null check, so a token must
        // already be saved. If there is none, the dereference throws a NullPointerException before
        // any request is sent.
        builder.addParam("grant_type", grant_type)
                .addParam("refresh_token", App.settings.getToken().getRefresh_token());
        // The pushClientId header is added only for the refresh_token grant type. When
        // ClientIdHelper returns null, the header carries -1 instead. The client id is fetched
        // twice: once for the null test and once for the value.
        if (grant_type.equals("refresh_token")) {
            builder.addHeader("pushClientId", ClientIdHelper.getClientId(App.appContext) == null ? -1 : ClientIdHelper.getClientId(App.appContext));
        }
        ApiClient.getInstance().sendWithSecretKey(builder, callback, TokenEntry.class);
    }

    /**
     * Reports a completed payment by order number and parses the reply into SuccPayEntry. OrderNo
     * is added without a null check.
     */
    @Override
    public void SuccPay(String OrderNo, ResultCallback<SuccPayEntry> callback) {
        RequestBuilder builder = getParams().addParam("OrderNo", OrderNo);
        // The Authorization header is added only when a token is stored, so this request can go
        // out without it. Many methods below follow this same optional-token pattern.
        if (App.settings.getToken() != null) {
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        }
        ApiClient.getInstance().sendWithSecretKey(builder, callback, SuccPayEntry.class);
    }

    /**
     * Redeems Money from the fixed asset FixedAssetId, confirmed with Password. All three values
     * are always added.
     */
    @Override
    public void activeRedeem(int FixedAssetId, double Money, String Password, ResultCallback<RedeemEntry> callback) {
        RequestBuilder builder = getParams().addParam("FixedAssetId", FixedAssetId).
                addParam("Money", Money).addParam("Password", Password);
        // The access token is read without a null check, so a signed-in session is required. With
        // no stored token this throws a NullPointerException and nothing is sent.
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, RedeemEntry.class);
    }

    /**
     * Fetches app configuration into AppConfigEntry. The Bearer token is optional here.
     */
    @Override
    public void appconfig(String Key, ResultCallback<AppConfigEntry> callback) {
        RequestBuilder builder = getParams();
        // With Key null, no Key parameter is added at all, rather than an empty one. The only
        // parameter is then the shared _version.
        if (Key != null)
            builder.addParam("Key", Key);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, AppConfigEntry.class);

    }

    /**
     * Submits the request to unbind the card. SmsCode, UserIdentity and Reason are added without
     * null checks. The Authorization header is added only when a token exists.
     */
    @Override
    public void applyUnBindCard(String SmsCode, String UserIdentity, String Reason, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("SmsCode", SmsCode)
                .addParam("UserIdentity", UserIdentity).addParam("Reason", Reason);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Requests a withdrawal of Money, confirmed with Password. Both are always sent. The reply is
     * parsed into ApplyWithdrawEntry.
     */
    @Override
    public void applyWithdraw(double Money, String Password, String GUID, String Code, ResultCallback<ApplyWithdrawEntry> callback) {
        RequestBuilder builder = getParams().addParam("Money", Money)
                .addParam("Password", Password);
        // GUID and Code are checked separately. Each is added only when it is non-null, so either
        // one can be sent without the other. Many code-request methods below handle GUID and Code
        // the same way.
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ApplyWithdrawEntry.class);

    }

    /**
     * Binds a bank card. All five card and identity fields are added without null checks. The
     * token header is added without a null check, so a stored token is required.
     */
    @Override
    public void bindCard(String CardNo, String UserIdentity, String RealName, String Phone, String VCode, ResultCallback<BindCardEntry> callback) {
        RequestBuilder builder = getParams().addParam("CardNo", CardNo)
                .addParam("UserIdentity", UserIdentity).addParam("RealName", RealName)
                .addParam("Phone", Phone).addParam("VCode", VCode);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BindCardEntry.class);

    }

    /**
     * Asks for the SMS code used to bind a card to Phone. The reply is a plain ResponseBase. GUID
     * and Code are left out when null.
     */
    @Override
    public void bindCardCode(String Phone, String GUID, String Code, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Phone", Phone);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        // This call always adds Authorization, unlike the optional-token methods, so it throws if
        // no token is stored.
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Places a purchase of Amount for ProductObjId. The request also carries the balance flag, the
     * payment channel and the product name. AppConfig.balance and AppConfig.income go as the
     * Longitude and Latitude parameters, as they do in recharge and depositoryRecharge.
     */
    @Override
    public void buy(int ProductObjId, double Amount, boolean UseBalance, int PayChannelType, String ProductName, Integer InterestCouponId, ResultCallback<RechargeEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId)
                .addParam("Amount", Amount).addParam("UseBalance", UseBalance)
                .addParam("PayChannelType", PayChannelType).addParam("ProductName", ProductName)
                .addParam("Longitude", AppConfig.balance).addParam("Latitude", AppConfig.income);
        // InterestCouponId is a boxed Integer so that null can mean no coupon. A null leaves the
        // parameter out, while any number, 0 included, is sent.
        if (InterestCouponId != null)
            builder.addParam("InterestCouponId", InterestCouponId);
        // The token is required here. Without a stored token this throws before the purchase
        // request is sent.
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, RechargeEntry.class);

    }

    /**
     * A check with no parameters of its own. The request carries only the _version parameter and
     * _clientid header from getParams, plus Authorization when a token exists.
     */
    @Override
    public void canApplYunBindCard(ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Asks whether a withdrawal is currently possible and parses the reply into
     * CanWithdrawOrRedeemToBankEntry. Apart from the optional token, the builder holds nothing
     * beyond what getParams adds.
     */
    @Override
    public void canWithdraw(ResultCallback<CanWithdrawOrRedeemToBankEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CanWithdrawOrRedeemToBankEntry.class);

    }

    /**
     * Built exactly like canApplYunBindCard. Only the method name differs, and so does the stored
     * path it selects.
     */
    @Override
    public void cancelApplyUnBindCard(ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Cancels the withdrawal with the given OrderNo. OrderNo is added without a null check, and
     * the token is optional.
     */
    @Override
    public void cancelWithdraw(String OrderNo, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("OrderNo", OrderNo);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Fetches the depository account into DepositoryAccountEntry. It adds no parameters of its
     * own.
     */
    @Override
    public void depositoryAccount(ResultCallback<DepositoryAccountEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, DepositoryAccountEntry.class);

    }

    /**
     * A depository call with no parameters. Its reply is parsed into CallbackServerResultEntry,
     * like the other parameterless depository calls, which differ only in method name and so in
     * path.
     */
    @Override
    public void depositoryActivateStockedUser(ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);

    }

    /**
     * Same request shape as depositoryActivateStockedUser, with a different path taken from its
     * own method name.
     */
    @Override
    public void depositoryBindCard(ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);

    }

    /**
     * The depository form of buy. It sends the same ProductObjId, Amount, PayChannelType and
     * optional coupon. It does not send UseBalance, ProductName, Longitude or Latitude, and the
     * token is optional.
     */
    @Override
    public void depositoryBuy(int ProductObjId, double Amount, int PayChannelType, Integer InterestCouponId, ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId)
                .addParam("Amount", Amount).addParam("PayChannelType", PayChannelType);
        // A null coupon id leaves the parameter out, just as in buy.
        if (InterestCouponId != null)
            builder.addParam("InterestCouponId", InterestCouponId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);
    }

    /**
     * Sends the same parameters as recharge, AppConfig.balance and AppConfig.income as Longitude
     * and Latitude included. Unlike recharge, it adds Authorization only when a token exists.
     */
    @Override
    public void depositoryRecharge(double Amount, int PayChannelType, ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams().addParam("Amount", Amount)
                .addParam("PayChannelType", PayChannelType).addParam("Longitude", AppConfig.balance)
                .addParam("Latitude", AppConfig.income);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);

    }

    /**
     * A parameterless depository call parsed into CallbackServerResultEntry. Its stored path comes
     * from its own method name.
     */
    @Override
    public void depositoryUnBindCard(ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);
    }

    /**
     * Another parameterless depository call with the same result type. Only its path differs from
     * its siblings.
     */
    @Override
    public void depositoryUpdateBankCardPhone(ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);

    }

    /**
     * Same shape as the other parameterless depository calls. The Bearer token is added only when
     * present.
     */
    @Override
    public void depositoryUpdateTradePassword(ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);

    }

    /**
     * Sends only Money, as a double. Unlike applyWithdraw, it sends no password and no GUID or
     * Code, and the token is optional.
     */
    @Override
    public void depositoryWithdraw(double Money, ResultCallback<CallbackServerResultEntry> callback) {
        RequestBuilder builder = getParams().addParam("Money", Money);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, CallbackServerResultEntry.class);
    }

    /**
     * Sends AssetId as a String, without a null check. The reply is a plain ResponseBase.
     */
    @Override
    public void disableauto(String AssetId, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("AssetId", AssetId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Sends GesturePassword exactly as given; nothing in this method transforms or encodes it.
     */
    @Override
    public void enableGesturePassword(String GesturePassword, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("GesturePassword", GesturePassword);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Builds the same request as disableauto. Only the method name, and so the stored path,
     * differs.
     */
    @Override
    public void enableauto(String AssetId, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("AssetId", AssetId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Fetches a list parsed into FinancialCapitalListEntry. It has no parameters of its own.
     */
    @Override
    public void expMoneyGainsList(ResultCallback<FinancialCapitalListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FinancialCapitalListEntry.class);
    }

    /**
     * Content is always sent. ContactWay, GUID and Code are each optional and each is skipped when
     * null.
     */
    @Override
    public void feedBack(String Content, String ContactWay, String GUID, String Code, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Content", Content);
        if (ContactWay != null)
            builder.addParam("ContactWay", ContactWay);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Pages by CurrentIndex with a fixed page size of 20. HeadType is always sent, and the token
     * is required.
     */
    @Override
    public void fixedAssetsList(Integer State, int CurrentIndex, int HeadType, Integer ProductType, ResultCallback<FixedAssetsListEntry> callback) {
        RequestBuilder builder = getParams().addParam("CurrentIndex", CurrentIndex)
                .addParam("PageSize", 20).addParam("HeadType", HeadType);
        // State and ProductType are boxed Integers, so null drops that filter. A number, 0
        // included, is sent as a filter.
        if (State != null)
            builder.addParam("State", State);
        if (ProductType != null)
            builder.addParam("ProductType",ProductType);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetsListEntry.class);

    }

    /**
     * Takes the same parameters as fixedAssetsList. Its own method name selects a separate path,
     * and the reply is parsed into FixedAssetsListV2Entry instead.
     */
    @Override
    public void fixedAssetsListV2(Integer State, int CurrentIndex, int HeadType,Integer ProductType, ResultCallback<FixedAssetsListV2Entry> callback) {
        RequestBuilder builder = getParams().addParam("CurrentIndex", CurrentIndex)
                .addParam("PageSize", 20).addParam("HeadType", HeadType);
        if (State != null)
            builder.addParam("State", State);
        if(ProductType != null)
            builder.addParam("ProductType", ProductType);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetsListV2Entry.class);

    }

    /**
     * Fetches gains growth details, either for one asset or with no asset given.
     */
    @Override
    public void gainsGrowthDetail(int FixedAssetId, ResultCallback<GainsGrowthDetailEntry> callback) {
        RequestBuilder builder = getParams();
        // -1 marks "no asset". With FixedAssetId -1, the request is sent without that parameter.
        // Any other value, 0 included, is sent as given.
        if (FixedAssetId != -1)
            builder.addParam("FixedAssetId", FixedAssetId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GainsGrowthDetailEntry.class);

    }

    /**
     * Fetches advertising data into AdvertisingEntry. It has no parameters of its own, and the
     * token is optional.
     */
    @Override
    public void getAdvertising(ResultCallback<AdvertisingEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, AdvertisingEntry.class);
    }

    /**
     * Fetches the list of reasons to offer when applying to unbind a card. There are no
     * parameters, and the token is optional.
     */
    @Override
    public void getApplyUnBindCardReason(ResultCallback<ApplyUnbindCardReasonEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ApplyUnbindCardReasonEntry.class);

    }

    /**
     * Checks the state of a withdrawal. Id is a String passed straight through without a null
     * check, and the reply is parsed into WithdrawEntry.
     */
    @Override
    public void getApplyWithdrawState(String Id, ResultCallback<WithdrawEntry> callback) {
        RequestBuilder builder = getParams().addParam("Id", Id);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, WithdrawEntry.class);
    }

    /**
     * Fetches the repayment list into AssetRepaymentEntry. It adds only the optional token.
     */
    @Override
    public void getAssetRepaymentList(ResultCallback<AssetRepaymentEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, AssetRepaymentEntry.class);
    }

    /**
     * Looks up limits for BankCode. The stored token is required.
     */
    @Override
    public void getBankLimitByCode(String BankCode, ResultCallback<BankLimitEntry> callback) {
        // PayChannType is always 1 for this lookup. The key is spelled PayChannType, not
        // PayChannelType as in buy, so keep that spelling when editing.
        RequestBuilder builder = getParams().addParam("PayChannType", 1).addParam("BankCode", BankCode);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BankLimitEntry.class);
    }

    /**
     * Fetches banners into BannerListEntry, with the optional token and no other parameters.
     */
    @Override
    public void getBannerList(ResultCallback<BannerListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BannerListEntry.class);
    }

    /**
     * Fetches broker user info into BrokerUserInfoEntry, with the token optional.
     */
    @Override
    public void getBrokerInfo(ResultCallback<BrokerUserInfoEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BrokerUserInfoEntry.class);

    }

    /**
     * Amount is a String here, unlike the double amounts in the withdraw and recharge calls. It is
     * sent in whatever format the caller passes.
     */
    @Override
    public void getBrokerWithdraw(String Amount, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Amount", Amount);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Fetches notices into NoticeEntry, even though the method is named getDetailList. It has no
     * parameters of its own.
     */
    @Override
    public void getDetailList(ResultCallback<NoticeEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, NoticeEntry.class);
    }

    /**
     * Id is a boxed Integer, added without a null check. The reply is parsed into FAQEntry.
     */
    @Override
    public void getFaqDetail(Integer Id, ResultCallback<FAQEntry> callback) {
        RequestBuilder builder = getParams().addParam("Id", Id);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FAQEntry.class);

    }

    /**
     * Fetches the FAQ list into FAQLsitEntry, with the optional token.
     */
    @Override
    public void getFaqList(ResultCallback<FAQLsitEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FAQLsitEntry.class);
    }

    /**
     * Paged listing with PageIndex and a fixed PageSize of 20. The reply is parsed into
     * FixedAssetListEntryV3.
     */
    @Override
    public void getFixedassetsListV3(Integer State, int PageIndex,
                                     ResultCallback<FixedAssetListEntryV3> callback) {
        // Here State is added even when null. fixedAssetsList and fixedAssetsListV2 leave a null
        // State out.
        RequestBuilder builder = getParams().addParam("State", State).
                addParam("PageIndex", PageIndex).addParam("PageSize", 20);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetListEntryV3.class);

    }

    /**
     * A paged gains list that requires a stored token.
     */
    @Override
    public void getGainList(int PageIndex, ResultCallback<GainsListEntry> callback) {
        // The keys here are lowercase pageIndex and pageSize, while the other paged calls use
        // PageIndex and PageSize. Keep the casing as it is when editing.
        RequestBuilder builder = getParams().addParam("pageIndex", PageIndex)
                .addParam("pageSize", 20);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GainsListEntry.class);
    }

    /**
     * Fetches gift package tabs, filtered by the given type values.
     */
    @Override
    public void getGiftpagekageTab(int[] Types, ResultCallback<GiftPackageTabEntry> callback) {
        RequestBuilder builder = getParams();
        // Each element becomes an indexed key: Types {3, 5} adds Types[0]=3 and Types[1]=5. A null
        // or empty array adds no Types parameter at all.
        if (Types != null)
            for (int i = 0; i < Types.length; i++) {
                int value = Types[i];
                builder.addParam("Types[" + i + "]", value);
            }
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GiftPackageTabEntry.class);

    }

    /**
     * Gets a token with username and password. It builds the same Basic, Code, Longitude and
     * Latitude headers as refreshToken. It never reads the stored token, so it works when none is
     * saved.
     */
    @Override
    public void getGrantToken(String clientcredentials,
                              String grant_type,
                              String UserName,
                              String Password,
                              ResultCallback<TokenEntry> callback) {
        RequestBuilder builder = getParams()
                .addHeader("Authorization", "Basic " + Base64.encodeToString(clientcredentials.
                        getBytes(), Base64.DEFAULT).toString().trim())
                .addHeader("Code", CommonUtil.generateSmsCode())
                .addHeader("Longitude", AppConfig.balance)
                .addHeader("Latitude", AppConfig.income);

        builder.addParam("grant_type", grant_type)
                .addParam("username", UserName)
                .addParam("password", Password);
        // pushClientId is added only for the password grant. Other grant types go without it, and
        // a missing client id is sent as -1.
        if (grant_type.equals("password")) {
            builder.addHeader("pushClientId", ClientIdHelper.getClientId(App.appContext) == null ? -1 : ClientIdHelper.getClientId(App.appContext));
        }
        ApiClient.getInstance().sendWithSecretKey(builder, callback, TokenEntry.class);
    }

    /**
     * ProductObjId is boxed and added even when null. The reply lists coupons for the order in
     * InterestCouponForOrderEntry.
     */
    @Override
    public void getInterestCouponlistFor0rder(Integer ProductObjId, ResultCallback<InterestCouponForOrderEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InterestCouponForOrderEntry.class);
    }

    /**
     * Fetches the tab list into InterestingAssetTabEntry. It has no parameters of its own.
     */
    @Override
    public void getInterestingAssetTabList(ResultCallback<InterestingAssetTabEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InterestingAssetTabEntry.class);

    }

    /**
     * Paged listing for one tab. PageSize is fixed at 20.
     */
    @Override
    public void getInterestingFixedsssetList(Integer TabId, int PageIndex, ResultCallback<InterestingFixedAssetListEntryV2> callback) {
        // TabId is sent under the key ProductType, not TabId. It is added even when null.
        RequestBuilder builder = getParams().addParam("ProductType", TabId).
                addParam("PageIndex", PageIndex).addParam("PageSize", 20);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InterestingFixedAssetListEntryV2.class);

    }

    /**
     * Parses into InviteFriendListEntry, the same type as getInviteFriendsList. This call sends no
     * ActivityId and uses its own path.
     */
    @Override
    public void getInviteFriends(ResultCallback<InviteFriendListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InviteFriendListEntry.class);
    }

    /**
     * Sends ActivityId, added without a null check, and reads the same InviteFriendListEntry type
     * as getInviteFriends.
     */
    @Override
    public void getInviteFriendsList(Integer ActivityId, ResultCallback<InviteFriendListEntry> callback) {
        RequestBuilder builder = getParams().addParam("ActivityId", ActivityId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InviteFriendListEntry.class);

    }

    /**
     * Fetches the invite activity into InviteActivityEntry, with the optional token.
     */
    @Override
    public void getInviteIndex(ResultCallback<InviteActivityEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InviteActivityEntry.class);

    }

    /**
     * Fetches the invite ranking into InviteRankingListEntry. It has no parameters of its own.
     */
    @Override
    public void getInviteRankingList(ResultCallback<InviteRankingListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, InviteRankingListEntry.class);
    }

    /**
     * Fetches the latest reward into LatestRewardEntry, with the optional token.
     */
    @Override
    public void getLatestreWard(ResultCallback<LatestRewardEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, LatestRewardEntry.class);
    }

    /**
     * Fetches asset gains details into AssetGainsDetailEntry. The token is added only when
     * present.
     */
    @Override
    public void getMyAssetGainsDetail(ResultCallback<AssetGainsDetailEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, AssetGainsDetailEntry.class);

    }

    /**
     * The Authorization header is chained straight onto getParams with no null check. A stored
     * token is required, or this throws before sending.
     */
    @Override
    public void getMyAssets(ResultCallback<MyAssetsEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, MyAssetsEntry.class);
    }

    /**
     * getMyAssetsDetail and getMyAssetsV2 build identical requests and both parse into
     * UserAssetsEntry. Only their method names, and so their stored paths, differ.
     */
    @Override
    public void getMyAssetsDetail(ResultCallback<UserAssetsEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserAssetsEntry.class);
    }

    /**
     * Same request as getMyAssetsDetail. The token is required.
     */
    @Override
    public void getMyAssetsV2(ResultCallback<UserAssetsEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserAssetsEntry.class);
    }

    /**
     * Fetches navigation bar data into NavigationBarEntry, with the optional token.
     */
    @Override
    public void getNavigationBar(ResultCallback<NavigationBarEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, NavigationBarEntry.class);
    }

    /**
     * Fetches new-user packages into NewUserPackagesEntry. It has no parameters of its own.
     */
    @Override
    public void getNewUserPackages(ResultCallback<NewUserPackagesEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, NewUserPackagesEntry.class);
    }

    /**
     * ProductObjId is boxed and added without a null check. The reply is parsed into
     * OrderInitialEntry.
     */
    @Override
    public void getOrderInitialInfo(Integer ProductObjId, ResultCallback<OrderInitialEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, OrderInitialEntry.class);

    }

    /**
     * Asks for the payment state of OrderNo. This call requires a stored token.
     */
    @Override
    public void getPayState(String OrderNo, ResultCallback<PayStateEntry> callback) {
        RequestBuilder builder = getParams().addParam("OrderNo", OrderNo);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, PayStateEntry.class);
    }

    /**
     * ProductObjId is a primitive int here, so it is always sent. The token is optional.
     */
    @Override
    public void getProductDetail(int ProductObjId, ResultCallback<ProductEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductEntry.class);
    }

    /**
     * Fetches product formulas into ProductFormulaEntry, with the optional token.
     */
    @Override
    public void getProductFormulaList(ResultCallback<ProductFormulaEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductFormulaEntry.class);
    }

    /**
     * Fetches the product list into ProductListEntry. It has no parameters of its own.
     */
    @Override
    public void getProductList(ResultCallback<ProductListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductListEntry.class);
    }

    /**
     * TabType is added even when null. The reply is parsed into ProductListEntryV2, even though
     * the method name ends in V4.
     */
    @Override
    public void getProductListV4(Integer TabType, ResultCallback<ProductListEntryV2> callback) {
        RequestBuilder builder = getParams().addParam("TabType", TabType);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductListEntryV2.class);

    }

    /**
     * ProductObjId and PageIndex are boxed and sent without null checks. PageSize is fixed at 20.
     */
    @Override
    public void getProductObjOrderList(Integer ProductObjId, Integer PageIndex, ResultCallback<BuyOrderRecordListEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId)
                .addParam("PageIndex", PageIndex).addParam("PageSize", 20);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BuyOrderRecordListEntry.class);
    }

    /**
     * Fetches product tabs into ProductTabEntry, with the optional token.
     */
    @Override
    public void getProductTabList(ResultCallback<ProductTabEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductTabEntry.class);

    }

    /**
     * Fetches recommended products into RecommendProductEntry. It has no parameters of its own.
     */
    @Override
    public void getRecommendList(ResultCallback<RecommendProductEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, RecommendProductEntry.class);

    }

    /**
     * No Authorization header of either kind is added here. The request carries only the _version
     * parameter and _clientid header from getParams.
     */
    @Override
    public void getSecretKey(ResultCallback<SecretKeyEntry> callback) {
        RequestBuilder builder = getParams();
        ApiClient.getInstance().sendWithSecretKey(builder, callback, SecretKeyEntry.class);
    }

    /**
     * getSubDetailV2 parses into ProductObjDetailEntry, while getSubDetailV3 sends the same
     * parameter and parses into ProductObjDetailEntryV2.
     */
    @Override
    public void getSubDetailV2(int ProductObjId, ResultCallback<ProductObjDetailEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductObjDetailEntry.class);
    }

    /**
     * Same ProductObjId request as getSubDetailV2, with its own path and a different result type.
     */
    @Override
    public void getSubDetailV3(int ProductObjId, ResultCallback<ProductObjDetailEntryV2> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductObjDetailEntryV2.class);

    }

    /**
     * Fetches suspension window data into SuspensionWindowEntry, with the optional token.
     */
    @Override
    public void getSuspensionWindow(ResultCallback<SuspensionWindowEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, SuspensionWindowEntry.class);
    }

    /**
     * Fetches today's repayment into AssetRepaymentTodayEntry. It has no parameters of its own.
     */
    @Override
    public void getTodayAssetrePayment(ResultCallback<AssetRepaymentTodayEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, AssetRepaymentTodayEntry.class);

    }

    /**
     * Paged trade list with PageSize fixed at 20. It requires a stored token.
     */
    @Override
    public void getTradeList(int[] Type, int PageIndex, ResultCallback<TradeListEntry> callback) {
        // ProductObjId is always -1 in this call; the caller cannot change it.
        RequestBuilder builder = getParams().addParam("ProductObjId", -1)
                .addParam("PageIndex", PageIndex).addParam("PageSize", 20);
        // Elements become indexed keys, so {1, 2} adds Type[0]=1 and Type[1]=2. A null or empty
        // array sends no Type parameter.
        if (Type != null)
            for (int i = 0; i < Type.length; i++) {
                int value = Type[i];
                builder.addParam("Type[" + i + "]", value);
            }
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, TradeListEntry.class);

    }

    /**
     * Fetches home trade records into BuyOrderRecordEntry, with the optional token.
     */
    @Override
    public void getTradelistHomeV2(ResultCallback<BuyOrderRecordEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, BuyOrderRecordEntry.class);
    }

    /**
     * Parses into GiftPackageDescEntry, the same type giftPackageDesc uses, but sends no package
     * parameters.
     */
    @Override
    public void getUserExpmoneyDesc(ResultCallback<GiftPackageDescEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GiftPackageDescEntry.class);
    }

    /**
     * Parses into FixedAssetEntryV2. Its name differs from getUserFixedassetDetail only in letter
     * case, and that is enough to select a separate path.
     */
    @Override
    public void getUserFixedAssetDetail(Integer FixedAssetId, ResultCallback<FixedAssetEntryV2> callback) {
        RequestBuilder builder = getParams().addParam("FixedAssetId", FixedAssetId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetEntryV2.class);

    }

    /**
     * Sends the same FixedAssetId as getUserFixedAssetDetail but parses into
     * FixedAssetDetailEntryV2. FixedAssetId is added without a null check.
     */
    @Override
    public void getUserFixedassetDetail(Integer FixedAssetId, ResultCallback<FixedAssetDetailEntryV2> callback) {
        RequestBuilder builder = getParams().addParam("FixedAssetId", FixedAssetId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetDetailEntryV2.class);

    }

    /**
     * User info requires a stored token. The header is chained with no null check.
     */
    @Override
    public void getUserInfo(ResultCallback<UserInfoEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserInfoEntry.class);
    }

    /**
     * Fetches holding info into UserHoldingAssertInfoEntry, with the token optional.
     */
    @Override
    public void getUserholdingassertInfo(ResultCallback<UserHoldingAssertInfoEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserHoldingAssertInfoEntry.class);

    }

    /**
     * The withdrawal list requires a stored token. This throws before sending if none is saved.
     */
    @Override
    public void getWithdrawList(ResultCallback<WithdrawListEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, WithdrawListEntry.class);
    }

    /**
     * Type is a primitive int and is always sent. The token is required.
     */
    @Override
    public void getYesterdaysgains(int Type, ResultCallback<GainsEntry> callback) {
        RequestBuilder builder = getParams().addParam("Type", Type);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GainsEntry.class);
    }

    /**
     * GiftPackageType and GiftPackageId are boxed and both added without null checks.
     */
    @Override
    public void giftPackageDesc(Integer GiftPackageType, Integer GiftPackageId, ResultCallback<GiftPackageDescEntry> callback) {
        RequestBuilder builder = getParams().addParam("GiftPackageType", GiftPackageType)
                .addParam("GiftPackageId", GiftPackageId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GiftPackageDescEntry.class);

    }

    /**
     * Fetches gift packages into GiftPackageListEntry, with no filter.
     */
    @Override
    public void giftPackageList(ResultCallback<GiftPackageListEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GiftPackageListEntry.class);

    }

    /**
     * Same result type as giftPackageList. A null State sends no filter, while any number, 0
     * included, is sent as the filter.
     */
    @Override
    public void giftPackageListV2(Integer State, ResultCallback<GiftPackageListEntry> callback) {
        RequestBuilder builder = getParams();
        if (State != null)
            builder.addParam("State", State);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, GiftPackageListEntry.class);
    }

    /**
     * Password login. It always sends grant_type "password" and always adds the pushClientId
     * header, falling back to -1. getGrantToken, by contrast, adds that header only for the
     * password grant.
     */
    @Override
    public void goLogin(String clientcredentials, String UserName, String Password,
                        String GUID, String Code, ResultCallback<TokenEntry> callback) {
        RequestBuilder builder = getParams().addHeader("Authorization", "Basic " + Base64.encodeToString(clientcredentials.getBytes(), Base64.DEFAULT).toString().trim())
                .addHeader("Code", CommonUtil.generateSmsCode())
                .addHeader("Longitude", AppConfig.balance)
                .addHeader("Latitude", AppConfig.income)
                .addHeader("pushClientId", ClientIdHelper.getClientId(App.appContext) == null ? -1 : ClientIdHelper.getClientId(App.appContext));
        builder.addParam("grant_type", "password")
                .addParam("username", UserName)
                .addParam("password", Password);
        // GUID and Code are optional extras on the login request. Each is left out when null.
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        ApiClient.getInstance().sendWithSecretKey(builder, callback, TokenEntry.class);
    }

    /**
     * All five registration fields are added without null checks. Authorization is added only when
     * a token is stored.
     */
    @Override
    public void goRegister(String UserName, String Password, String ComfirmPwd, String SmsCode,
                           String Terminal, ResultCallback<UserRegisterEntry> callback) {
        RequestBuilder builder = getParams().addParam("UserName", UserName)
                .addParam("Password", Password).addParam("ComfirmPwd", ComfirmPwd)
                .addParam("SmsCode", SmsCode).addParam("Terminal", Terminal);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserRegisterEntry.class);
    }

    /**
     * Fetches system information into SystemInformationEntry. It has no parameters of its own.
     */
    @Override
    public void homeInformation(ResultCallback<SystemInformationEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, SystemInformationEntry.class);

    }

    /**
     * Uses the same five field names as goRegister. The reply is parsed into ResponseBase instead
     * of UserRegisterEntry.
     */
    @Override
    public void mobileForgetPassword(String UserName, String Password, String ComfirmPwd,
                                     String SmsCode, String Terminal, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("UserName", UserName)
                .addParam("Password", Password).addParam("ComfirmPwd", ComfirmPwd)
                .addParam("SmsCode", SmsCode).addParam("Terminal", Terminal);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Phone, ComfirmPhone and Terminal are always sent. GUID and Code are added only when
     * non-null.
     */
    @Override
    public void mobileForgetPasswordCode(String Phone, String ComfirmPhone, String Terminal,
                                         String GUID, String Code, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Phone", Phone)
                .addParam("ComfirmPhone", ComfirmPhone).addParam("Terminal", Terminal);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Asks for a registration code for Phone. GUID and Code are optional, and the token is
     * optional.
     */
    @Override
    public void mobileregister(String Phone, String GUID, String Code, ResultCallback<ResponseBase> callback) {
        // ComfirmPhone is made from Phone by putting an "a" on each side, so Phone "123" sends
        // ComfirmPhone "a123a".
        RequestBuilder builder = getParams().addParam("Phone", Phone)
                .addParam("ComfirmPhone", "a" + Phone + "a");
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Same request shape and ProductEntry result as getProductDetail. Its own method name selects
     * a different path.
     */
    @Override
    public void newerServendaysDetail(int ProductObjId, ResultCallback<ProductEntry> callback) {
        RequestBuilder builder = getParams().addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductEntry.class);

    }

    /**
     * Confirms payment for an order. The token is required.
     */
    @Override
    public void pay(String PayChannelCode,
                    boolean UseBalance,
                    String OrderNo,
                    String ChannPayStr,
                    String VCode,
                    String TradeNo,
                    boolean IsPlatformSms,
                    int ValidationType,
                    Integer InterestCouponId,
                    ResultCallback<PayEntry> callback) {
        // All channel, order and verification fields are added without null checks, including the
        // boolean flags UseBalance and IsPlatformSms and the int ValidationType.
        RequestBuilder builder = getParams().addParam("PayChannelCode", PayChannelCode)
                .addParam("UseBalance", UseBalance).addParam("OrderNo", OrderNo)
                .addParam("ChannPayStr", ChannPayStr).addParam("VCode", VCode)
                .addParam("TradeNo", TradeNo).addParam("IsPlatformSms", IsPlatformSms)
                .addParam("ValidationType", ValidationType);
        // A null InterestCouponId leaves the coupon out, the same rule as in buy.
        if (InterestCouponId != null)
            builder.addParam("InterestCouponId", InterestCouponId);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, PayEntry.class);
    }

    /**
     * Asks for a payment verification code. The token is required.
     */
    @Override
    public void payCode(String PayChannCode,
                        String OrderNo,
                        String TradeNo,
                        boolean IsPlatformSms,
                        String GUID,
                        String Code,
                        ResultCallback<ResponseBase> callback) {
        // The channel key is PayChannCode here, not PayChannelCode as in pay. GUID and Code are
        // optional.
        RequestBuilder builder = getParams().addParam("PayChannCode", PayChannCode)
                .addParam("OrderNo", OrderNo).addParam("TradeNo", TradeNo)
                .addParam("IsPlatformSms", IsPlatformSms);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Checks a phone number. The Phone argument is sent under the key UserName.
     */
    @Override
    public void phoneRegister(String Phone, ResultCallback<PhoneRegisterEntry> callback) {
        RequestBuilder builder = getParams().addParam("UserName", Phone);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, PhoneRegisterEntry.class);

    }

    /**
     * Same -1 rule as gainsGrowthDetail. ProductObjId -1 sends the request without the parameter.
     */
    @Override
    public void productGainsGrowthDetail(int ProductObjId, ResultCallback<ProductGainsGrowthDetailEntry> callback) {
        RequestBuilder builder = getParams();
        if (ProductObjId != -1)
            builder.addParam("ProductObjId", ProductObjId);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ProductGainsGrowthDetailEntry.class);
    }

    /**
     * Like depositoryRecharge, this sends AppConfig.balance and AppConfig.income as Longitude and
     * Latitude. Here, though, the token is required.
     */
    @Override
    public void recharge(double Amount, int PayChannelType, ResultCallback<RechargeEntry> callback) {
        RequestBuilder builder = getParams().addParam("Amount", Amount)
                .addParam("PayChannelType", PayChannelType).addParam("Longitude", AppConfig.balance)
                .addParam("Latitude", AppConfig.income);

        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, RechargeEntry.class);
    }

    /**
     * PageSize comes from the caller here, unlike the fixed 20 in the paged calls. A null PageSize
     * is left out. The inner block only limits the scope of builder.
     */
    @Override
    public void redeemCalendar(Integer PageSize, ResultCallback<FixedAssetRedeemTimeEntry> callback) {
        {
            RequestBuilder builder = getParams();
            if (PageSize != null)
                builder.addParam("PageSize", PageSize);
            if (App.settings.getToken() != null)
                builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
            ApiClient.getInstance().sendWithSecretKey(builder, callback, FixedAssetRedeemTimeEntry.class);
        }
    }

    /**
     * Resets the gesture password with no parameters. The token is optional.
     */
    @Override
    public void resetGesturePassword(ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * The same fields as goRegister without Terminal. The reply is parsed into UserRegisterEntry.
     */
    @Override
    public void setPassword(String UserName,
                            String Password,
                            String ComfirmPwd,
                            String SmsCode,
                            ResultCallback<UserRegisterEntry> callback) {
        RequestBuilder builder = getParams().addParam("UserName", UserName)
                .addParam("Password", Password).addParam("ComfirmPwd", ComfirmPwd)
                .addParam("SmsCode", SmsCode);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserRegisterEntry.class);
    }

    /**
     * MessageType is boxed and added without a null check. AllowPush is a primitive flag, so it is
     * always sent.
     */
    @Override
    public void setPushMessageAvailable(Integer MessageType,
                                        boolean AllowPush,
                                        ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("MessageType", MessageType)
                .addParam("AllowPush", AllowPush);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Asks for a trade password code. Terminal is always sent, GUID and Code are optional, and the
     * token is required.
     */
    @Override
    public void setTradePasswordCode(String Terminal,
                                     String GUID,
                                     String Code,
                                     ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Terminal", Terminal);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * GUID is added here without a null check, unlike the code-request calls, which skip a null
     * GUID.
     */
    @Override
    public void setTradePwdConfirm(String TradePassword,
                                   String ComfirmTradePassword,
                                   String GUID,
                                   ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("TradePassword", TradePassword)
                .addParam("ComfirmTradePassword", ComfirmTradePassword)
                .addParam("GUID", GUID);

        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Sends SmsCode and parses the verification result into UserSetTradePasswordVerifyEntry.
     */
    @Override
    public void setTradePwdVerify(String SmsCode,
                                  ResultCallback<UserSetTradePasswordVerifyEntry> callback) {
        RequestBuilder builder = getParams().addParam("SmsCode", SmsCode);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserSetTradePasswordVerifyEntry.class);

    }

    /**
     * All four fields are added without null checks. The token is required.
     */
    @Override
    public void setTradepassword(String TradePassword,
                                 String ComfirmTradePassword,
                                 String SmsCode,
                                 String Terminal,
                                 ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("TradePassword", TradePassword)
                .addParam("ComfirmTradePassword", ComfirmTradePassword)
                .addParam("SmsCode", SmsCode)
                .addParam("Terminal", Terminal);

        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Sign-in action with no parameters. Authorization is added only when a token exists.
     */
    @Override
    public void signin(ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Only GUID and Code are sent, and both are optional. With both null, the request carries just
     * the shared fields and the optional token.
     */
    @Override
    public void smsApplyUnBindCard(String GUID, String Code, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams();
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Fetches today's sign-in info into TodaySignInInfoEntry, with the optional token.
     */
    @Override
    public void todaySigninInfo(ResultCallback<TodaySignInInfoEntry> callback) {
        RequestBuilder builder = getParams();
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, TodaySignInInfoEntry.class);

    }

    /**
     * CardNo is added without a null check. The token is optional.
     */
    @Override
    public void unactCardBind(String CardNo,
                              ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("CardNo", CardNo);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * AppConfig.apiUser is sent twice: once as the _clientid header from getParams and again as
     * the clientId parameter. The reply is parsed into VersionEntry.
     */
    @Override
    public void updateApp(ResultCallback<VersionEntry> callback) {
        RequestBuilder builder = getParams().addParam("clientId", AppConfig.apiUser);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, VersionEntry.class);
    }

    /**
     * Sends the new GesturePassword unchanged. This request has the same shape as
     * enableGesturePassword and verifyGesturePassword.
     */
    @Override
    public void updateGesturePassword(String GesturePassword, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("GesturePassword", GesturePassword);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * All five fields are sent without null checks. The token is required.
     */
    @Override
    public void updatePassword(String OldPassword,
                               String NewPassword, String ComfirmPassword,
                               String SmsCode, String Terminal,
                               ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("OldPassword", OldPassword)
                .addParam("NewPassword", NewPassword).addParam("ComfirmPassword", ComfirmPassword)
                .addParam("SmsCode", SmsCode).addParam("Terminal", Terminal);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Same shape as setTradePasswordCode under a different path. Terminal is always sent, GUID and
     * Code are optional, and the token is required.
     */
    @Override
    public void updatePasswordCode(String Terminal,
                                   String GUID,
                                   String Code,
                                   ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Terminal", Terminal);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Adds CardId in front of the fields setTradepassword sends. The token is required.
     */
    @Override
    public void updateTradePassword(String CardId,
                                    String TradePassword,
                                    String ComfirmTradePassword,
                                    String SmsCode,
                                    String Terminal,
                                    ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("CardId", CardId)
                .addParam("TradePassword", TradePassword)
                .addParam("ComfirmTradePassword", ComfirmTradePassword)
                .addParam("SmsCode", SmsCode)
                .addParam("Terminal", Terminal);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }

    /**
     * Terminal is always sent and GUID and Code are optional. The token is required.
     */
    @Override
    public void updateTradePasswordCode(String Terminal,
                                        String GUID,
                                        String Code,
                                        ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("Terminal", Terminal);
        if (GUID != null)
            builder.addParam("GUID", GUID);
        if (Code != null)
            builder.addParam("Code", Code);
        builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Mirrors setTradePwdConfirm. GUID is added without a null check, and the token is optional.
     */
    @Override
    public void updateTradePwdConfirm(String TradePassword,
                                      String ComfirmTradePassword,
                                      String GUID,
                                      ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("TradePassword", TradePassword)
                .addParam("ComfirmTradePassword", ComfirmTradePassword)
                .addParam("GUID", GUID);

        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);
    }

    /**
     * Sends CardId and SmsCode without null checks. The reply is parsed into
     * UserSetTradePasswordVerifyEntry.
     */
    @Override
    public void updateTradePwdVerify(String CardId,
                                     String SmsCode,
                                     ResultCallback<UserSetTradePasswordVerifyEntry> callback) {
        RequestBuilder builder = getParams().addParam("CardId", CardId)
                .addParam("SmsCode", SmsCode);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, UserSetTradePasswordVerifyEntry.class);
    }

    /**
     * Sends GesturePassword as given for checking. The token is optional.
     */
    @Override
    public void verifyGesturePassword(String GesturePassword, ResultCallback<ResponseBase> callback) {
        RequestBuilder builder = getParams().addParam("GesturePassword", GesturePassword);
        if (App.settings.getToken() != null)
            builder.addHeader("Authorization", "Bearer " + App.settings.getToken().getAccess_token());
        ApiClient.getInstance().sendWithSecretKey(builder, callback, ResponseBase.class);

    }
}
