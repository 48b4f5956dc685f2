/*
 * Declares the persistence contract for client session and display state: an access token and a
 * secret key, each with an expiry check, cached user, update, advertising and configuration
 * objects, a stored location, two lists that grow by one item per add call and can be cleared, and
 * many string flags read and written by name. SharedPrefsAppDataStore implements it over one
 * preferences file, so callers depend only on these methods.
 */
package com.solrodor.easyclient.storage;

import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.model.response.AppConfigResponse;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.SecretKey;
import com.solrodor.easyclient.model.response.UpdateAppModel;
import com.solrodor.easyclient.model.response.UserInfoResponse;

import java.util.List;

public interface AppDataStore {
    /**
     * In SharedPrefsAppDataStore this is null, not an empty list, until addAddLilv has stored at
     * least one item.
     */
    List<AddLilvGeTuiResponse> getAddLilvList();

    void clearRedPackage();

    void clearAddLilv();

    SecretKey getSecretKey();

    void setLongitude(double Longitude);

    void setToken(TokenEntry entry);

    void addAddLilv(AddLilvGeTuiResponse response);

    void setAdvertising(AdvertisingOutput advertising1);

    void addRedPackage(RedGeTuiResponse redPackage);

    void setSecretKey(SecretKey entry);

    void setUpdateApp(UpdateAppModel response);

    void setUserInfo(UserInfoResponse response);

    void setFinger(String src);

    void setAppConfig(List<AppConfigResponse> response);

    UserInfoResponse getUserInfo();

    void setLatitude(double Latitude);

    void setShowDialog(String isShowDialog);

    UpdateAppModel getUpdateApp();

    void setShowBalance(String isBalance);

    AdvertisingOutput getAdvertising();

    void setStopBuy(String stopBuy);

    void clearUserInfo();

    void setShowScrollBar(String isTop);

    void clearToken();

    void setShowMyGuide(String myguide);

    void setProductBlack(String save);

    /**
     * Judged against the expiry recorded by setToken; if no token was ever stored, the
     * shared-preferences store reports expired.
     */
    boolean isTokenExpired();

    void setWithDrawMsg(String withDrawMsg);


    /**
     * Judged against the expiry that setSecretKey records, which a null key resets to zero.
     */
    boolean isSecretKeyExpired();

    TokenEntry getToken();

    void setShowBuyRedText(String ShowBuyRedText);

    double getLongitude();

    void setShowMoney(String isShowMoney);

    double getLatitude();

    void setLock(String lock);

    String getFinger();

    void setUserName(String username);

    String getShowDialog();

    void setDepositoryStatus(String depositoryStatus);

    String getShowBalance();

    String getStopBuy();

    String getShowScrollBar();

    String getShowMyGuide();

    String getProductBlack();

    String getWithDrawMsg();

    String getShowBuyRedText();

    String getShowMoney();

    String getLock();

    String getUserName();

    String getDepositoryStatus();

    List<AppConfigResponse> getAppConfig();

    List<RedGeTuiResponse> getRedPackages();

    void setIsRechargeSucc(String rechargeSucc);
}
