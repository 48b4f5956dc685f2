/*
 * Declares the client's remote calls to the server: app configuration, login tokens, products,
 * orders and payment, assets and gains, withdrawals, bank cards, gesture passwords, gift packages,
 * invitations and FAQ. Every method returns void and reports its outcome through the
 * ResultCallback passed as its last argument, typed with the entry model for that call. Each
 * method names its server path in a @URL annotation. Some paths are shared by several methods with
 * different parameter lists: /token is used by getGrantToken, refreshToken and goLogin;
 * /api/user/mobileregister by goRegister and setPassword; /api/financial/buy by buy and
 * depositoryBuy; and /api/financial/recharge by recharge and depositoryRecharge. A path therefore
 * does not identify a single method.
 */
package com.solrodor.easyclient.net.http;

import com.solrodor.easyclient.anno.URL;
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
import com.solrodor.easyclient.net.ResultCallback;

/**
 * Methods that return no data of their own use ResponseBase as the callback type, while the others
 * name a specific entry class. Versioned paths (/api/v2, /api/v3, /api/v4) sit beside unversioned
 * ones, and their result types do not follow the same numbering. For example, getSubDetailV2 at
 * /api/v2/product/getsubdetail yields ProductObjDetailEntry, while getSubDetailV3 at /api/v3
 * yields ProductObjDetailEntryV2. getUserFixedAssetDetail and getUserFixedassetDetail differ only
 * in letter case, but they call different paths and return different entry types. A caller can
 * easily pick the wrong one. Boxed Integer parameters can be passed as null, but primitive int and
 * double parameters cannot.
 */
public interface Http {

    /**
     * 查询开关
     */
    @URL("/api/system/appconfig")
    void appconfig(String name, ResultCallback<AppConfigEntry> callback);


    /**
     * 获取导航栏
     */
    @URL("/api/system/getnavigationbar")
    void getNavigationBar(ResultCallback<NavigationBarEntry> callback);

    /**
     * 获取广告页图片
     */
    @URL("/api/system/getadvertising")
    void getAdvertising(ResultCallback<AdvertisingEntry> callback);

    /**
     * 获取版本更新信息
     */
    @URL("/api/v2/system/updateapp")
    void updateApp(ResultCallback<VersionEntry> callback);

    /**
     * 获取悬浮窗配置
     *
     * @param callback
     */
    @URL("/api/system/getsuspensionwindow")
    void getSuspensionWindow(ResultCallback<SuspensionWindowEntry> callback);

    /**
     * 获取用户登陆状态 token
     */
    @URL("/token")
    void getGrantToken(String grantType, String username, String password, String scope, ResultCallback<TokenEntry> callback);

    /**
     * 刷新 token
     */
    @URL("/token")
    void refreshToken(String grantType, String refreshToken, ResultCallback<TokenEntry> callback);

    /**
     * 获取产品列表
     */
    @URL("/api/product/getlist")
    void getProductList(ResultCallback<ProductListEntry> callback);

    /**
     * 获取产品详情-选中项购买页面
     */
    @URL("/api/v2/product/getsubdetail")
    void getSubDetailV2(int id, ResultCallback<ProductObjDetailEntry> callback);

    /**
     * 获取基金频道TAB层级对象以及列表页标题。
     */
    @URL("/api/product/getproducttablist")
    void getProductTabList(ResultCallback<ProductTabEntry> callback);

    /**
     * 获取自定义类型的产品列表
     */
    @URL("/api/v4/product/getlist")
    void getProductListV4(Integer customCategoryId, ResultCallback<ProductListEntryV2> callback);

    /**
     * 获取产品详情-选中项购买页面
     */
    @URL("/api/v3/product/getsubdetail")
    void getSubDetailV3(int id, ResultCallback<ProductObjDetailEntryV2> callback);

    /**
     * 获取产品详情
     */
    @URL("/api/product/getdetail")
    void getProductDetail(int id, ResultCallback<ProductEntry> callback);

    /**
     * 新人专享详情
     */
    @URL("/api/product/newerservendaysdetail")
    void newerServendaysDetail(int id, ResultCallback<ProductEntry> callback);

    /**
     * 获取公告列表
     */
    @URL("/api/notice/getdetaillist")
    void getDetailList(ResultCallback<NoticeEntry> callback);

    /**
     * 系统消息
     */
    @URL("/api/system/homeinformation")
    void homeInformation(ResultCallback<SystemInformationEntry> callback);

    /**
     * 查询走势详情
     */
    @URL("/api/product/gainsgrowthdetail")
    void productGainsGrowthDetail(int id, ResultCallback<ProductGainsGrowthDetailEntry> callback);

    /**
     * 获取新手产品推荐列表
     */
    @URL("/api/product/getrecommendlist")
    void getRecommendList(ResultCallback<RecommendProductEntry> callback);
    
    /**
     * 获取走势详情
     */
    @URL("/api/assets/gainsGrowthDetail")
    void gainsGrowthDetail(int id, ResultCallback<GainsGrowthDetailEntry> listener);

    /**
     * 修改密码验证码(旧)
     *
     * @param phone
     * @param type
     * @param code
     * @param callback
     */
    @URL("/api/sms/updatepasswordcode")
    void updatePasswordCode(String phone, String type, String code, ResultCallback<ResponseBase> callback);

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param confirmPassword
     * @param smsCode
     * @param callback
     */
    @URL("/api/user/updatepassword")
    void updatePassword(String oldPassword, String newPassword, String confirmPassword, String smsCode, String token, ResultCallback<ResponseBase> callback);

    /**
     * 修改交易密码验证码
     */
    @URL("/api/sms/updatetradepasswordcode")
    void updateTradePasswordCode(String phone, String type, String code, ResultCallback<ResponseBase> callback);

    /**
     * 修改交易密码（旧）
     */
    @URL("/api/user/updatetradepassword")
    void updateTradePassword(String oldPassword, String newPassword, String confirmPassword, String smsCode, String token, ResultCallback<ResponseBase> callback);

    /**
     * 用户登陆
     */
    @URL("/token")
    void goLogin(String grantType, String username, String password, String scope, String clientId, ResultCallback<TokenEntry> callback);

    /**
     * 用户注册
     */
    @URL("/api/user/mobileregister")
    void goRegister(String telephone, String code, String password, String comfirmPassword, String inviteCode, ResultCallback<UserRegisterEntry> callback);

    /**
     * 手机号注册
     */
    @URL("/api/user/phoneregister")
    void phoneRegister(String telephone, ResultCallback<PhoneRegisterEntry> callback);

    /**
     * 设置密码
     */
    @URL("/api/user/mobileregister")
    void setPassword(String telephone, String code, String password, String comfirmPassword, ResultCallback<UserRegisterEntry> callback);

    /**
     * Calls /api/sms/mobileregister, which is a different path from the /api/user/mobileregister
     * used by goRegister and setPassword. The result comes back only as a ResponseBase. The
     * arguments come in the order telephone, password, code, while goRegister takes telephone,
     * code, password. Callers must follow each method's own parameter order, because both password
     * and code are plain Strings and the compiler will not catch them being swapped.
     */
    @URL("/api/sms/mobileregister")
    void mobileregister(String telephone, String password, String code, ResultCallback<ResponseBase> callback);


    /**
     * 设置交易密码
     */
    @URL("/api/user/settradepassword")
    void setTradepassword(String tradepassword, String confirmpassword, String captcha, String phone, ResultCallback<ResponseBase> callback);

    /**
     * 设置交易密码V2
     */
    @URL("/api/user/settradepwdverify")
    void setTradePwdVerify(String tradePassword, ResultCallback<UserSetTradePasswordVerifyEntry> callback);


    /**
     * 设置交易密码验证码（新）
     */
    @URL("/api/sms/settradepasswordcode")
    void setTradePasswordCode(String phone, String purpose, String securityVerification, ResultCallback<ResponseBase> callback);

    /**
     * 设置交易密码确认
     */
    @URL("/api/user/settradepwdconfirm")
    void setTradePwdConfirm(String tradePassword, String comfirmPassword,String  smsCode,ResultCallback<ResponseBase> callback);

    /**
     * 修改交易密码
     */
    @URL("/api/user/updatetradepwdverify")
    void updateTradePwdVerify(String tradePassword, String phone,ResultCallback<UserSetTradePasswordVerifyEntry> callback);

    /**
     * 修改交易密码确认
     */
    @URL("/api/user/updatetradepwdconfirm")
    void updateTradePwdConfirm(String tradePassword, String comfirmPassword,String smsCode, ResultCallback<ResponseBase> callback);

    /**
     * 忘记密码验证码
     */
    @URL("/api/sms/mobileforgetpassword")
   void mobileForgetPasswordCode(String telephone, String code, String password, String comfirmPassword, String tokens, ResultCallback<ResponseBase> callback);

    /**
     * 创建购买订单
     */
    @URL("/api/financial/buy")
    void buy(int productobjid, double amount, boolean useinterestcoupon, int couponid, String tradepassword, Integer gifitpakageid, ResultCallback<RechargeEntry> callback);

    /**
     * 订单支付验证码
     */
    @URL("/api/sms/pay")
    void payCode(String tradepassword, String ordercode, String cardcode, boolean usebalance, String couponcode, String brokerusercode, ResultCallback<ResponseBase> callback);

    /**
     * 订单支付
     */
    @URL("/api/financial/pay")
    void pay(String smscode, boolean usebalance, String ordercode, String brokerusercode, String cardcode, String couponcode, boolean interestcoupon, int productobjid, Integer couponid, ResultCallback<PayEntry> callback);

    /**
     * 用户持仓的资产信息
     */
    @URL("/api/assets/userholdingassertinfo")
    void getUserholdingassertInfo(ResultCallback<UserHoldingAssertInfoEntry> callback);

    /**
     * 获取用户信息
     */
    @URL("/api/user/getinformation")
    void getUserInfo(ResultCallback<UserInfoEntry> callback);

    /**
     * 获取倒计时到期赎回选择项推算结果（包含可投金额，目标日期，收益等等）
     */
    @URL("/api/assets/redeemcalendar")
    void redeemCalendar(Integer id, ResultCallback<FixedAssetRedeemTimeEntry> callback);

    /**
     * 获取历史投资总收益
     */
    @URL("/api/assets/gainlist")
    void getGainList(int id, ResultCallback<GainsListEntry> listener);

    /**
     * 获取是否支持一键解绑
     */
    @URL("/api/financial/canapplyunbindcard")
    void canApplYunBindCard(ResultCallback<ResponseBase> callback);

    /**
     * 获取一键解绑的原因
     */
    @URL("/api/financial/getapplyunbindcardreason")
    void getApplyUnBindCardReason(ResultCallback<ApplyUnbindCardReasonEntry> callback);

    /**
     * 一键解绑
     */
    @URL("/api/financial/applyunbindcarwithsmscode")
    void applyUnBindCard(String reason, String imageurl, String phonenumber, ResultCallback<ResponseBase> callback);

    /**
     * 用户当前资金面板
     */
    @URL("/api/v2/assets/myassets")
    void getMyAssetsV2(ResultCallback<UserAssetsEntry> callback);

    /**
     * 用户当前资金面板
     */
    @URL("/api/assets/myAssetsDetail")
    void getMyAssetsDetail(ResultCallback<UserAssetsEntry> callback);

    /**
     * 获取昨日总收益
     */
    @URL("/api/assets/yesterdaysgains")
    void getYesterdaysgains(int assetId, ResultCallback<GainsEntry> listener);

    /**
     * 暂停自动转入
     */
    @URL("/api/assets/disableauto")
    void disableauto(String productassetid, ResultCallback<ResponseBase> callback);

    /**
     * 启用自动转入
     */
    @URL("/api/assets/enableauto")
    void enableauto(String productassetid, ResultCallback<ResponseBase> callback);

    /**
     * 获取银行信息
     */
    @URL("/api/financial/getbanklimitbycode")
    void getBankLimitByCode(String code, ResultCallback<BankLimitEntry> callback);

    /**
     * 用户绑卡发送二级验证码（旧）
     */
    @URL("/api/sms/bindcard")
    void bindCardCode(String bankcardnumber, String bankcode, String bankcardphonenumber, ResultCallback<ResponseBase> callback);

    /**
     * 用户绑卡（旧）
     */
    @URL("/api/financial/bindcard")
    void bindCard(String bankcardnumber, String bankid, String bankcardphonenumber, String code, String tradingpassword, ResultCallback<BindCardEntry> callback);

    /**
     * 获取支付状态
     */
    @URL("/api/financial/getpaystate")
    void getPayState(String ordercode, ResultCallback<PayStateEntry> callback);

    /**
     * 充值
     */
    @URL("/api/financial/recharge")
    void recharge(double amount, int brokerbankcustid, ResultCallback<RechargeEntry> callback);

    /**
     * 获取协议类型（产品详情底部协议）
     */
    @URL("/api/product/getproductformulalist")
    void getProductFormulaList(ResultCallback<ProductFormulaEntry> callback);


    /**
     * 忘记密码（旧）
     */
    @URL("/api/user/mobileforgetpassword")
    void mobileForgetPassword(String telephone, String mobilecaptcha, String password, String confirmpassword, String token, ResultCallback<ResponseBase> callback);


    /**
     * 用户绑卡
     */
    @URL("/api/user/bindcard")
    void depositoryBindCard(ResultCallback<CallbackServerResultEntry> listener);

    /**
     * 充值
     */
    @URL("/api/financial/recharge")
    void depositoryRecharge(double amount, int bankAccountId, ResultCallback<CallbackServerResultEntry> listener);

    /**
     * 投资
     */
    @URL("/api/financial/buy")
    void depositoryBuy(int productId, double amount, int couponCode, Integer packageId, ResultCallback<CallbackServerResultEntry>listener);

    /**
     * 提现
     */
    @URL("/api/user/withdraw")
    void depositoryWithdraw(double withdrawAmount, ResultCallback<CallbackServerResultEntry>listener);

    /**
     * 解绑
     */
    @URL("/api/user/unbindcard")
    void depositoryUnBindCard(ResultCallback<CallbackServerResultEntry> listener);

    /**
     * 充值银行卡账户信息
     */
    @URL("/api/user/depositoryaccount")
    void depositoryAccount(ResultCallback<DepositoryAccountEntry> listener);

    /**
     * 提交激活信息
     */
    @URL("/api/user/activatestockeduser")
    void depositoryActivateStockedUser(ResultCallback<CallbackServerResultEntry> listener);

    /**
     * 获取所有提现记录
     */
    @URL("/api/user/getwithdrawlist")
    void getWithdrawList(ResultCallback<WithdrawListEntry> callback);

    /**
     * 获取提现或赎回资金去处
     */
    @URL("/api/user/canwithdraw")
    void canWithdraw(ResultCallback<CanWithdrawOrRedeemToBankEntry> callback);

    /**
     * 绑卡切换手机号
     */
    @URL("/api/v2/user/updatebankcardphone")
    void depositoryUpdateBankCardPhone(ResultCallback<CallbackServerResultEntry> listener);

    /**
     * 产品赎回接口
     */
    @URL("/api/user/activeredeem")
    void activeRedeem(int assetId, double redeemamount, String tradepassword, ResultCallback<RedeemEntry> callback);

    /**
     * 修改交易密码
     */
    @URL("/api/v2/user/updatetradepassword")
    void depositoryUpdateTradePassword(ResultCallback<CallbackServerResultEntry>listener);

    /**
     * web回调成功通知接口
     */
    @URL("/api/financial/succpay")
    void SuccPay(String orderCode, ResultCallback<SuccPayEntry> callback);

    /**
     * 申请提现
     */
    @URL("/api/user/applywithdraw")
    void applyWithdraw(double withdrawamount, String tradepassword, String bankcardcode, String remark, ResultCallback<ApplyWithdrawEntry> callback);

    /*
        取消提现
     */
    @URL("/api/user/cancelwithdraw")
    void cancelWithdraw(String withdrawcode, ResultCallback<ResponseBase> callback);

    /*
       获取提现状态
     */
    @URL("/api/user/getapplywithdrawstate")
    void getApplyWithdrawState(String withdrawcode, ResultCallback<WithdrawEntry> callback);

    /**
     * 获取还款
     *
     * @param callback
     */
    @URL("/api/assets/getassetrepaymentList")
    void getAssetRepaymentList(ResultCallback<AssetRepaymentEntry> callback);

    /**
     * 获取今天还款
     *
     * @param callback
     */
    @URL("/api/assets/gettodayassetrepayment")
    void getTodayAssetrePayment(ResultCallback<AssetRepaymentTodayEntry> callback);

    /**
     * 获取用户资产详情
     *
     * @param assetId
     * @param callback
     */
    @URL("/api/assets/getuserfixedassetdetail")
    void getUserFixedAssetDetail(Integer assetId, ResultCallback<FixedAssetEntryV2> callback);

    /**
     * 获取用户资产详情
     *
     * @param assetId
     * @param callback
     */
    @URL("/api/v2/assets/getuserfixedassetdetail")
     void  getUserFixedassetDetail(Integer assetId, ResultCallback<FixedAssetDetailEntryV2> callback);
    /**
     * 获取资产固收列表
     *
     * @param id
     * @param pageno
     * @param pagesize
     * @param callback
     */
    @URL("/api/assets/fixedassetslist")
    void fixedAssetsList(Integer id, int pageno, int pagesize, Integer status, ResultCallback<FixedAssetsListEntry> callback);

    /**
     * 获取固收交易记录
     *
     * @param productid
     * @param pageno
     * @param pagesize
     * @param callback
     */
    @URL("/api/v2/assets/fixedassetslist")
    void fixedAssetsListV2(Integer productid, int pageno, int pagesize, Integer status, ResultCallback<FixedAssetsListV2Entry> callback);

    /**
     * 获取固收交易记录V3
     *
     * @param customcategoryid
     * @param pageno
     * @param callback
     */
    @URL("/api/v3/assets/fixedassetslist")
    void getFixedassetsListV3(Integer customcategoryid, int pageno, ResultCallback<FixedAssetListEntryV3> callback);

    /**
     * 获取用户资金走势详情
     */
    @URL("/api/assets/myAssetGainsDetail")
    void getMyAssetGainsDetail(ResultCallback<AssetGainsDetailEntry> callback);

    /**
     * 获取我的资产
     */
    @URL("/api/assets/myassets")
    void getMyAssets(ResultCallback<MyAssetsEntry> callback);

    /**
     * 获取交易记录v2
     */
    @URL("/api/v2/trade/gettradelisthome")
    void getTradelistHomeV2(ResultCallback<BuyOrderRecordEntry> callback);

    /**
     * 获取交易记录
     */
    @URL("/api/user/gettradelist")
    void getTradeList(int[] types, int pageno, ResultCallback<TradeListEntry> callback);

    /**
     * 获取固收我的交易记录
     */
    @URL("/api/trade/getproductobjorderlist")
    void getProductObjOrderList(Integer productOrderCode, Integer currentPageNo, ResultCallback<BuyOrderRecordListEntry> callback);

    /**
     * 获取用户的浮动收益信息
     */
    @URL("/api/giftpackage/expmoneygainslist")
    void expMoneyGainsList(ResultCallback<FinancialCapitalListEntry> callback);

    /**
     * 获取礼包兑换页内头部信息(简介)
     */
    @URL("/api/giftpackage/getuserexpmoneydesc")
    void getUserExpmoneyDesc(ResultCallback<GiftPackageDescEntry> callback);

    /**
     * 经纪人提现
     */
    @URL("/api/broker/withdraw")
    void getBrokerWithdraw(String amount, ResultCallback<ResponseBase> listener);

    /**
     * 获取经纪人用户资料
     */
    @URL("/api/broker/getbrokerinfo")
    void getBrokerInfo(ResultCallback<BrokerUserInfoEntry> listener);

    /**
     * 一键解绑短信验证码
     */
    @URL("/api/sms/applyunbindcard")
    void smsApplyUnBindCard(String reason, String phonenumber, ResultCallback<ResponseBase> listener);

    /**
     * 取消解绑申请
     */
    @URL("/api/financial/cancelapplyunbindcard")
    void cancelApplyUnBindCard(ResultCallback<ResponseBase> listener);

    /**
     * 开启手势密码
     */
    @URL("/api/user/enablegesturepassword")
    void enableGesturePassword(String gesturepassword, ResultCallback<ResponseBase> listener);

    /**
     * 验证手势密码
     */
    @URL("/api/user/verifygesturepassword")
    void verifyGesturePassword(String gesturepassword, ResultCallback<ResponseBase> listener);

    /**
     * 重置手势密码
     */
    @URL("/api/user/resetgesturepassword")
    void resetGesturePassword(ResultCallback<ResponseBase> listener);

    /**
     * 更新手势密码
     */
    @URL("/api/user/updategesturepassword")
    void updateGesturePassword(String gesturepassword, ResultCallback<ResponseBase> listener);

    /**
     * 设置推送消息
     */
    @URL("/api/user/setpushmessageavailable")
    void setPushMessageAvailable(Integer type, boolean value, ResultCallback<ResponseBase> listener);

    /**
     * 获取系统加密秘钥
     */
    @URL("/sk")
    void getSecretKey(ResultCallback<SecretKeyEntry> listener);

    /**
     * 签到
     */
    @URL("/api/signInactivity/signin")
    void signin(ResultCallback<ResponseBase> listener);

    /**
     * 获取签到信息
     */
    @URL("/api/signInactivity/todaysignininfo")
    void todaySigninInfo(ResultCallback<TodaySignInInfoEntry> listener);

    /**
     * 获取固收产品兴趣分组列表
     */
    @URL("/api/assets/getinterestingassettablist")
    void getInterestingAssetTabList(ResultCallback<InterestingAssetTabEntry> listener);

    /**
     * 获取固收用户谁兴趣分组资产列表
     */
    @URL("/api/v2/assets/getinterestingfixedsssetlist")
    void getInterestingFixedsssetList(Integer interestingtabid, int pageno, ResultCallback<InterestingFixedAssetListEntryV2> listener);

    /**
     * 未激活用户绑卡
     */
    @URL("/api/user/unact/card/bind")
    void unactCardBind(String orderid, ResultCallback<ResponseBase> listener);

    /**
     * 提交意见反馈
     */
    @URL("/api/user/feedback")
    void feedBack(String usercontact, String content, String clienttype, String appversion, ResultCallback<ResponseBase> listener);

    /**
     * 获取礼包兑换页数据
     */
    @URL("/api/giftpackage/giftpackagedesc")
    void giftPackageDesc(Integer giftpackagetype, Integer packagecode, ResultCallback<GiftPackageDescEntry> listener);

    /**
     * 获取礼包TAB
     */
    @URL("/api/giftpackage/getgiftpagekagetab")
    void getGiftpagekageTab(int[] tabtypes, ResultCallback<GiftPackageTabEntry> listener);

    /**
     * 获取新用户礼包
     */
    @URL("/api/giftpackage/getnewuserpackages")
    void getNewUserPackages(ResultCallback<NewUserPackagesEntry> listener);

    /**
     * 获取礼包列表
     *
     * @param listener
     */
    @URL("/api/giftpackage/giftpackagelist")
    void giftPackageList(ResultCallback<GiftPackageListEntry> listener);

    /**
     * 获取礼包列表
     *
     * @param listener
     */
    @URL("/api/v2/giftpackage/giftpackagelist")
    void giftPackageListV2(Integer tabenumtype, ResultCallback<GiftPackageListEntry> listener);

    /**
     * 获取支付初始信息
     */
    @URL("/api/trade/getorderinitialinfo")
    void getOrderInitialInfo(Integer productobjectid, ResultCallback<OrderInitialEntry> listener);

    /**
     * 获取可用兴趣劵
     */
    @URL("/api/giftpackage/getinterestcouponlistfororder")
    void getInterestCouponlistFor0rder(Integer productobjectid, ResultCallback<InterestCouponForOrderEntry> listener);

    /**
     * 邀请好友首页
     */
    @URL("/api/inviteregister/index")
    void getInviteIndex(ResultCallback<InviteActivityEntry> listener);

    /**
     * 获取邀请好友列表
     */
    @URL("/api/inviteregister/getinvitefriends")
    void getInviteFriends(ResultCallback<InviteFriendListEntry> listener);

    /**
     * 获取邀请好友列表
     */
    @URL("/api/inviteregister/getinvitefriendlist")
    void getInviteFriendsList(Integer pageno, ResultCallback<InviteFriendListEntry> listener);

    /**
     * 获取最近奖励
     */
    @URL("/api/inviteregister/getlatestreward")
    void getLatestreWard(ResultCallback<LatestRewardEntry> listener);

    /**
     * 获取最近奖励排行榜
     */
    @URL("/api/inviteregister/getlatestrewardist")
    void getInviteRankingList(ResultCallback<InviteRankingListEntry> listener);

    /**
     * 获取Banner列表
     */
    @URL("/api/v2/banner/getlist")
    void getBannerList(ResultCallback<BannerListEntry> listener);

    /**
     * 获取FAQ列表
     */
    @URL("/api/faq/getlist")
    void getFaqList(ResultCallback<FAQLsitEntry> listener);

    /**
     * 获取FAQ详情
     */
    @URL("/api/faq/getdetail")
    void getFaqDetail(Integer faqid, ResultCallback<FAQEntry> listener);
}
