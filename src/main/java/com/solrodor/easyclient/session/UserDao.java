/*
 * Declares the local session store for a user: profile and account objects, the access token with
 * an expiry check, location, display flags kept as strings, a recharge counter, and lists of
 * errors and push messages. UserSession implements it over one SharedPreferences file and
 * serializes objects to JSON with Gson. Each setter pairs with a getter on the same key. Getters
 * return null when nothing was stored, or zero for the coordinates. logout and the clear methods
 * remove entries rather than overwrite them, so later reads see the absent case.
 */
package com.solrodor.easyclient.session;

import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.model.response.ErrorMsg;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.UserBaseResponse;
import com.solrodor.easyclient.model.response.UserInfoResponse;

import java.util.List;

/**
 * Contract notes drawn from UserSession. setRechargeCount takes no argument and adds one to the
 * stored count, and getRechargeCount writes "0" the first time it finds none. setErrorMsg keeps
 * only the newest ten errors, while setRedPackage and setAddLilv append without limit until
 * clearRed or clearAddLilv. isExpire reports true when no expiry was ever stored or after logout.
 * The string flags have no fixed vocabulary here, so readers and writers must agree on the values;
 * getIsShowMoney falls back to "1".
 */
public interface UserDao {
    /**
     * 插入个人信息
     */
    public void setUserInfoMsg(UserInfoResponse user);

    /**
     * 获取个人信息
     */
    public UserInfoResponse getUserInfoMsg();

    /**
     * 清除个人信息
     */
    public void clearPersonMessage();

    /**
     * 清除访问令牌
     */
    public void logout();

    /**
     * 插入访问令牌
     */
    public void setToken(TokenEntry token);

    /**
     * 获取访问令牌
     */
    public TokenEntry getToken();


    /**
     * 插入账户基本信息
     *
     * @param user
     */
    public void setUserBase(UserBaseResponse user);

    /**
     * 获取账户基本信息
     */
    public UserBaseResponse getUserBase();

    /**
     * 插入经度信息
     *
     * @param longitude
     */
    public void setLongitude(double longitude);

    /**
     * 获取经度信息
     */
    public double getLongitude();

    /**
     * 插入纬度信息
     *
     * @param latitude
     */
    public void setLatitude(double latitude);

    /**
     * 获取纬度信息
     */
    public double getLatitude();

    /**
     * 插入URL
     *
     * @param url
     */
    public void setAppUrl(String url);

    /**
     * 获取URL
     */
    public String getAppUrl();

    /**
     * 插入获得点击赠送体验金是否出现提示打开dialog
     */
    public void setIsShowDialog(String string);

    /**
     * 获取获得点击赠送体验金是否出现提示打开dialog
     */
    public String getIsShowDialog();

    /**
     * 插入是否充值成功
     */
    public void setIsRechargeSucc(String string);

    /**
     * 获取是否充值成功
     */
    public String getIsRechargeSucc();

    /**
     * 插入是否出现体验金领取dialog
     */
    public void setIsShowRegistDialog(String string);

    /**
     * 获取是否出现体验金领取dialog
     */
    public String getIsShowRegistDialog();

    /**
     * 插入是否显示收到体验金信息
     */
    public void setIsGetExpMoneyMsg(String string);

    /**
     * 获取是否显示收到体验金信息
     */
    public String getIsGetExpMoneyMsg();

    /**
     * 插入是否显示跑道
     */
    public void setIsShowScrollBar(String string);

    /**
     * 获取是否显示跑道
     */
    public String getIsShowScrollBar();

    /**
     * 插入取现信息
     */
    public void setIsWithdrawMsg(String string);

    /**
     * 获取取现信息
     */
    public String getIsWithdrawMsg();

    /**
     * 插入是否显示购买红包文本
     */
    public void setIsShowBuyRedText(String string);

    /**
     * 获取是否显示购买红包文本
     */
    public String getIsShowBuyRedText();

    /**
     * 插入定活期产品改背景
     */
    public void setIsRegularBg(String string);

    /**
     * 获取定活期产品改背景
     */
    public String getIsRegularBg();

    /**
     * 插入我的规划界面修改背景
     */
    public void setIsMyBg(String string);

    /**
     * 获取我的规划界面修改背景
     */
    public String getIsMyBg();
    /**
     * 插入是否显示金额
     */
    public void setIsShowMoney(String string);

    /**
     * 获取是否显示金额
     */
    public String getIsShowMoney();
    /**
     * 插入产品是否黑名单
     */
    public void setIsProductBlack(String string);

    /**
     * 获取产品是否黑名单
     */
    public String getIsProductBlack();
    /**
     * 插入赠送体验金信息
     */
    public void setIsShowGiftExpMoney(String giftExpMoney);
    /**
     * 获取赠送体验金信息
     */
    public String getIsShowGiftExpMoney();

    /**
     * 插入广告信息
     */
    public void setAdvertisingOutput(AdvertisingOutput output);

    /**
     * 获取广告信息
     */
    public AdvertisingOutput getAdvertisingOutput();

    /**
     * 插入充值次数
     */
    public void setRechargeCount();

    /**
     * 获取充值次数
     */
    public Integer getRechargeCount();
    /**
     * 插入相关信息
     * @param lock
     */
    public void setLock(String lock);
    /**
     * 获取相关信息
     */
    public String getLock();

    /**
     * 插入用户名
     */
    public void setUsername(String username);

    /**
     * 获取用户名
     */
    public String getUsername();

    /**
     * 插入错误信息
     *
     * @param error
     */
    public void setErrorMsg(ErrorMsg error);

    /**
     * 获取错误信息
     */
    public List<ErrorMsg> getErrorMsg();

    /**
     * 插入红包推送信息
     *
     * @param red
     */
    public void setRedPackage(RedGeTuiResponse red);

    /**
     * 获取红包推送信息
     */
    public List<RedGeTuiResponse> getRedPackage();

    /**
     * 插入加息推送信息
     *
     * @param addLilv
     */
    public void setAddLilv(AddLilvGeTuiResponse addLilv);

    /**
     * 获取加息推送信息
     */
    public List<AddLilvGeTuiResponse> getAddLilv();

    /**
     * 清除加息推送信息
     */
    public void clearAddLilv();

    /**
     * 清除红包推送信息
     */
    public void clearRed();

    /**
     * 判断token是否过期
     */
    public boolean isExpire();
}
