/*
 * Keeps client state in one private SharedPreferences file, reached through a lazily created
 * singleton. Objects and lists are turned into JSON with Gson and stored as strings under fixed
 * keys, and coordinates are stored as decimal strings. The token and secret-key expiry times are
 * kept as separate longs, which the two expiry checks read without parsing JSON. Getters return
 * null for an absent key except where a default string or zero is supplied, and every write uses
 * commit, so it is on disk before the setter returns.
 */
package com.solrodor.easyclient.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.model.response.AppConfigResponse;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.SecretKey;
import com.solrodor.easyclient.model.response.UpdateAppModel;
import com.solrodor.easyclient.model.response.UserInfoResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsAppDataStore implements AppDataStore {

    /**
     * Created on the first getInstance call and reused afterwards; Context arguments passed to
     * later calls are ignored.
     */
    private static SharedPrefsAppDataStore instance;

    /**
     * Static and assigned only in the constructor, so getInstance must have run before the static
     * putValue or getValue is called.
     */
    private static SharedPreferences prefs;
    /**
     * Empty array used only as the monitor for creating the singleton.
     */
    private static final byte[] lock = new byte[0];
    private Gson gson;

    private SharedPrefsAppDataStore(Context context) {
        this.gson = new Gson();

        prefs = context.getSharedPreferences("sharedprefenences_user", Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static SharedPrefsAppDataStore getInstance(Context context) {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new SharedPrefsAppDataStore(context);
            }
        return instance;
    }

    public static void putValue(String key, String value) {
        // With a null value, Android's putString acts like remove, so storing null deletes the key
        // and later reads return null.
        prefs.edit().putString(key, value).commit();
    }

    public static String getValue(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public List<AddLilvGeTuiResponse> getAddLilvList() {
        List<AddLilvGeTuiResponse> list = null;
        String value = getValue("addLilv");
        if (value != null) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // AddLilvGeTuiResponse objects instead of generic maps.
            Type type = new TypeToken<List<AddLilvGeTuiResponse>>() {
            }.getType();
            list = gson.fromJson(value, type);
        }
        return list;
    }

    @Override
    public void clearRedPackage() {
        prefs.edit().remove("redPackage").commit();
    }

    @Override
    public void clearAddLilv() {
        prefs.edit().remove("addLilv").commit();
    }

    @Override
    public SecretKey getSecretKey() {
        SecretKey key = null;
        String json = getValue("SecretKey");
        if (json != null) {
            key = gson.fromJson(json, SecretKey.class);
        }
        return key;
    }

    @Override
    public void setLongitude(double Longitude) {
        putValue("Longitude", String.valueOf(Longitude));
    }

    @Override
    public void setToken(TokenEntry entry) {
        // A null entry leaves any stored token and expiry untouched; clearToken is the way to
        // remove them.
        if (entry != null) {
            putValue("token", gson.toJson(entry));
            // Expires_in is taken as seconds and turned into an absolute time in milliseconds; for
            // example 7200 gives now plus 7,200,000 ms, two hours ahead.
            long time = System.currentTimeMillis() + entry.getExpires_in() * 1000;

            prefs.edit().putLong("expire_time", time).commit();
        }
    }

    @Override
    public void addAddLilv(AddLilvGeTuiResponse response) {
        if (response != null) {
            // Each add reads the whole stored list, appends at the end and rewrites the full JSON
            // array, so insertion order is kept.
            List<AddLilvGeTuiResponse> list = getAddLilvList();
            if (list == null)
                list = new ArrayList<>();
            list.add(response);
            putValue("addLilv", gson.toJson(list));
        }
    }

    @Override
    public void setAdvertising(AdvertisingOutput advertising1) {
        // A null argument removes the key, so getAdvertising then returns null.
        if (advertising1 != null) {
            putValue("Advertising", gson.toJson(advertising1));
        } else
            putValue("Advertising", null);
    }

    @Override
    public void addRedPackage(RedGeTuiResponse response) {
        if (response != null) {
            // Same read-append-rewrite cycle as addAddLilv, under the redPackage key.
            List<RedGeTuiResponse> list = getRedPackages();
            if (list == null)
                list = new ArrayList<>();
            list.add(response);
            putValue("redPackage", gson.toJson(list));
        }
    }

    @Override
    public void setSecretKey(SecretKey entry) {
        if (entry != null) {
            putValue("SecretKey", gson.toJson(entry));
            // The expiry is stored as given and compared with System.currentTimeMillis in
            // isSecretKeyExpired, so it is treated as epoch milliseconds.
            prefs.edit().putLong("secretkey_expire_time", entry.getExpired()).commit();
        } else {
            // Clearing the key also sets the expiry to zero, which makes isSecretKeyExpired return
            // true.
            putValue("SecretKey", null);
            prefs.edit().putLong("secretkey_expire_time", 0).commit();
        }
    }

    @Override
    public void setUpdateApp(UpdateAppModel response) {
        // Null is ignored and the previous value stays stored; setUserInfo and setAppConfig behave
        // the same way.
        if (response != null)
            putValue("updateApp", gson.toJson(response));
    }

    @Override
    public void setUserInfo(UserInfoResponse response) {
        if (response != null)
            putValue("UserMessage", gson.toJson(response));
    }

    @Override
    public void setFinger(String src) {
        // Null removes the key, after which getFinger returns its default.
        putValue("finger", src);
    }

    @Override
    public void setAppConfig(List<AppConfigResponse> response) {
        if (response != null)
            putValue("appconfig", gson.toJson(response));
    }

    @Override
    public UserInfoResponse getUserInfo() {
        UserInfoResponse res = null;
        String user_info = getValue("UserMessage");
        if (user_info != null)
            res = gson.fromJson(user_info, UserInfoResponse.class);
        return res;
    }

    @Override
    public void setLatitude(double Latitude) {
        putValue("Latitude", String.valueOf(Latitude));
    }

    @Override
    public void setShowDialog(String isShowDialog) {
        putValue("isShowDialog", isShowDialog);
    }

    @Override
    public UpdateAppModel getUpdateApp() {
        UpdateAppModel entry = null;
        String u = getValue("updateApp");
        if (u != null)
            entry = gson.fromJson(u, UpdateAppModel.class);
        return entry;
    }

    @Override
    public void setShowBalance(String isBalance) {
        putValue("IsShowBalance", isBalance);
    }

    @Override
    public AdvertisingOutput getAdvertising() {
        AdvertisingOutput output = null;
        String out = getValue("Advertising");
        if (out != null)
            output = gson.fromJson(out, AdvertisingOutput.class);
        return output;
    }

    @Override
    public void setStopBuy(String stopBuy) {
        putValue("StopBuy", stopBuy);
    }

    @Override
    public void clearUserInfo() {
        // After this, getUserInfo returns null until setUserInfo stores a new value.
        prefs.edit().remove("UserMessage").commit();
    }

    @Override
    public void setShowScrollBar(String isTop) {
        putValue("isShowScrollBar", isTop);
    }

    @Override
    public void clearToken() {
        // The token JSON and expire_time are removed together, so isTokenExpired reports expired.
        prefs.edit().remove("token").remove("expire_time").commit();
    }

    @Override
    public void setShowMyGuide(String myguide) {
        putValue("IsShowMyGuide", myguide);
    }

    @Override
    public void setProductBlack(String save) {
        putValue("productBlack", save);
    }

    // Counts as expired five minutes before the stored expiry time.
    @Override
    public boolean isTokenExpired() {
        Long time = prefs.getLong("expire_time", 0);
        // The five-minute margin is 300,000 ms: with an expiry at 10:00:00, the check turns true
        // at 09:55:00. A missing key reads as 0, so an absent token is always reported expired.
        return System.currentTimeMillis() + 5 * 60 * 1000 >= time;
    }

    @Override
    public void setWithDrawMsg(String withDrawMsg) {
        putValue("withDrawMsg", withDrawMsg);
    }

    // Counts as expired five minutes before the stored expiry time.
    @Override
    public boolean isSecretKeyExpired() {
        Long time = prefs.getLong("secretkey_expire_time", 0);
        // Same margin as isTokenExpired; setSecretKey(null) stores 0, so a cleared key is always
        // expired.
        return System.currentTimeMillis() + 5 * 60 * 1000 >= time;
    }

    @Override
    public TokenEntry getToken() {
        TokenEntry entry = null;
        String token = getValue("token");
        if (token != null)
            entry = gson.fromJson(token, TokenEntry.class);
        return entry;
    }

    @Override
    public void setShowBuyRedText(String ShowBuyRedText) {
        putValue("ShowBuyRedText", ShowBuyRedText);
    }

    @Override
    public double getLongitude() {
        // Unset reads as 0; a value stored by setLongitude round-trips through String.valueOf, so
        // 116.4 is stored as "116.4" and parsed back to 116.4.
        return getValue("Longitude") != null ? Double.parseDouble(getValue("Longitude")) : 0;
    }

    @Override
    public void setShowMoney(String isShowMoney) {
        putValue("isShowMoney", isShowMoney);
    }

    @Override
    public double getLatitude() {
        // Same as getLongitude: 0 when unset.
        return getValue("Latitude") != null ? Double.parseDouble(getValue("Latitude")) : 0;
    }

    @Override
    public void setLock(String lock) {
        putValue("lock", lock);
    }

    @Override
    public String getFinger() {
        // Defaults to "0" when the key is absent; the lookup runs twice, once for the test and
        // once for the value.
        return getValue("finger") == null ? "0" : getValue("finger");
    }

    @Override
    public void setUserName(String username) {
        putValue("UserName", username);
    }

    @Override
    public String getShowDialog() {
        // Returns null when unset, as do the other string getters that show no default.
        return getValue("isShowDialog");
    }

    @Override
    public void setDepositoryStatus(String depositoryStatus) {
        putValue("DepositoryStatus", depositoryStatus);
    }

    @Override
    public String getShowBalance() {
        return getValue("IsShowBalance");
    }

    @Override
    public String getStopBuy() {
        return getValue("StopBuy");
    }

    @Override
    public String getShowScrollBar() {
        return getValue("isShowScrollBar");
    }

    @Override
    public String getShowMyGuide() {
        return getValue("IsShowMyGuide");
    }

    @Override
    public String getProductBlack() {
        return getValue("productBlack");
    }

    @Override
    public String getWithDrawMsg() {
        return getValue("withDrawMsg");
    }

    @Override
    public String getShowBuyRedText() {
        return getValue("ShowBuyRedText");
    }

    @Override
    public String getShowMoney() {
        // Defaults to "1" when unset, whereas getFinger and getDepositoryStatus default to "0".
        return getValue("isShowMoney") == null ? "1" : getValue("isShowMoney");
    }

    @Override
    public String getLock() {
        return getValue("lock");
    }

    @Override
    public String getUserName() {
        return getValue("UserName");
    }

    @Override
    public String getDepositoryStatus() {
        return getValue("DepositoryStatus") == null ? "0" : getValue("DepositoryStatus");
    }

    @Override
    public List<AppConfigResponse> getAppConfig() {
        List<AppConfigResponse> res = null;
        String u = getValue("appconfig");
        if (u != null) {
            // The type is captured by TypeToken as in getAddLilvList; null is returned when
            // setAppConfig has never stored a list.
            Type type = new TypeToken<List<AppConfigResponse>>() {
            }.getType();
            res = gson.fromJson(u, type);
        }
        return res;
    }

    @Override
    public List<RedGeTuiResponse> getRedPackages() {
        List<RedGeTuiResponse> res = null;
        String value = getValue("redPackage");
        if (value != null) {
            Type type = new TypeToken<List<RedGeTuiResponse>>() {
            }.getType();
            // Null until addRedPackage stores one item, and again after clearRedPackage.
            res = gson.fromJson(value, type);
        }
        return res;
    }

    @Override
    public void setIsRechargeSucc(String rechargeSucc) {
        putValue("RechargeSucc", rechargeSucc);
    }
}
