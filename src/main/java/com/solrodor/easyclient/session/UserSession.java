/*
 * Implements UserDao by storing each value as a string in one private SharedPreferences file; the
 * token expiry alone is kept as a long. Objects and lists round-trip through Gson JSON, and reads
 * return null when a key is absent. Most members go through the static set and get helpers, which
 * rely on sp. The private constructor fills sp, so getInstance must have run once before either
 * helper or any instance method is used. Each write calls commit, which writes synchronously
 * before the call returns.
 */
package com.solrodor.easyclient.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.model.response.ErrorMsg;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.UserBaseResponse;
import com.solrodor.easyclient.model.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class UserSession implements UserDao {

	private UserSession(Context context) {
		// Assigning the static sp here fixes the file for the static helpers as well as for the
		// instance.
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

	}

	/**
	 * Created on the first getInstance call with whatever Context is passed; later calls ignore
	 * their Context.
	 */
	private static UserSession session;
	private static final byte[] lock = new byte[0];
	private static final String NAME = "sharedprefenences_user";
	/**
	 * Static so that set and get reach the same file as the instance methods. It stays null until
	 * the first getInstance call.
	 */
	private static SharedPreferences sp;

	public static UserSession getInstance(Context context) {
		if (session == null) {
			// The outer check skips locking once the instance exists. The inner check under the
			// lock stops a caller that waited on the lock from building a second instance.
			synchronized (lock) {
				if (session == null) {
					session = new UserSession(context);
				}
			}
		}
		return session;
	}

	// 利用gson解析对象
	private Gson gson = new Gson();

	// 插入个人信息
	@Override
	public void setUserInfoMsg(UserInfoResponse user) {
		// A null user is ignored, so any previously stored profile stays in place.
		if (user != null) {
			String userMsg = gson.toJson(user);
			UserSession.set(USERMESSAGE, userMsg);
		}
	}

	// 获取个人信息
	@Override
	public UserInfoResponse getUserInfoMsg() {
		UserInfoResponse user = null;
		String userMsg = UserSession.get(USERMESSAGE);
		if (userMsg != null) {
			user = gson.fromJson(userMsg, UserInfoResponse.class);
		}
		return user;
	}

	// 插入广告的文本信息到本地session
	@Override
	public void setAdvertisingOutput(AdvertisingOutput output) {
		// The else branch passes null to putString, which SharedPreferences treats as removing the
		// key, so getAdvertisingOutput then returns null.
		if (output != null) {
			String adverMsg = gson.toJson(output);
			UserSession.set(ADVERTISING, adverMsg);
		} else
			UserSession.set(ADVERTISING, null);
	}

	// 从本地获取广告文本信息
	@Override
	public AdvertisingOutput getAdvertisingOutput() {
		AdvertisingOutput output = null;
		String adverMsg = UserSession.get(ADVERTISING);
		if (adverMsg != null) {
			output = gson.fromJson(adverMsg, AdvertisingOutput.class);
		}
		return output;
	}

	// 保存key-value到本地
	public static void set(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	// 从本地取出value，根据key
	public static String get(String key) {
		// Null is the absent-key signal that each getter in this class checks.
		return sp.getString(key, null);
	}

	// 清除USERMESSAGE字段相关的数据--个人信息
	@Override
	public void clearPersonMessage() {
		sp.edit().remove(UserSession.USERMESSAGE).commit();
	}

	// 清除访问资源令牌
	@Override
	public void logout() {
		// Removes the token and its expiry together. With EXPIRE_TIME gone, isExpire reads the
		// default 0 and reports expired.
		sp.edit().remove(UserSession.TOKEN).remove(EXPIRE_TIME).commit();
	}

	// 设置访问资源令牌
	@Override
	public void setToken(TokenEntry token) {
		// A null token is ignored, leaving the old token and expiry untouched.
		if (token != null) {
			String tokenMessage = gson.toJson(token);
			UserSession.set(UserSession.TOKEN, tokenMessage);
			long curTime = System.currentTimeMillis();
			// expires_in is treated as seconds: for 7200 the expiry is now plus 7,200,000 ms.
			long expireTime = curTime + token.getExpires_in() * 1000;
			// Kept as a long under its own key so isExpire can compare times without parsing the
			// token JSON.
			sp.edit().putLong(EXPIRE_TIME, expireTime).commit();
		}

	}

	// 获取访问资源令牌
	@Override
	public TokenEntry getToken() {
		TokenEntry token = null;
		String tokenMessage = UserSession.get(UserSession.TOKEN);
		if (tokenMessage != null) {
			token = gson.fromJson(tokenMessage, TokenEntry.class);
		}
		return token;
	}

	// 插入账户基本信息
	@Override
	public void setUserBase(UserBaseResponse user) {
		if (user != null) {
			String userBase = gson.toJson(user);
			UserSession.set(UserSession.USERBASE, userBase);
		}
	}

	// 获取账户基本信息
	@Override
	public UserBaseResponse getUserBase() {
		UserBaseResponse user = null;
		String userBase = UserSession.get(UserSession.USERBASE);
		if (userBase != null) {
			user = gson.fromJson(userBase, UserBaseResponse.class);
		}
		return user;
	}

	// 插入经度信息
	@Override
	public void setLongitude(double Longitude) {
		UserSession.set(UserSession.LONGITUDE, String.valueOf(Longitude));
	}

	// 获取经度信息
	@Override
	public double getLongitude() {
		// An unset longitude reads as 0. The text written by setLongitude comes from
		// String.valueOf, which parseDouble reads back: "116.4" becomes 116.4.
		return get(LONGITUDE) != null ? Double.parseDouble(get(LONGITUDE)) : 0d;
	}

	// 插入纬度信息
	@Override
	public void setLatitude(double Latitude) {
		UserSession.set(UserSession.LATITUDE, String.valueOf(Latitude));

	}

	// 获取纬度信息
	@Override
	public double getLatitude() {
		// Same as getLongitude: 0 when unset.
		return get(LATITUDE) != null ? Double.parseDouble(get(LATITUDE)) : 0d;
	}

	// 插入URL
	@Override
	public void setAppUrl(String url) {
		UserSession.set(UserSession.APPURL, url);
	}

	// 获取URL
	@Override
	public String getAppUrl() {
		return UserSession.get(UserSession.APPURL);
	}

	// 插入获得点击赠送体验金是否出现提示打开dialog
	@Override
	public void setIsShowDialog(String isShowDialog) {
		UserSession.set(UserSession.ISSHOWDIALOG, isShowDialog);
	}

	// 获取获得点击赠送体验金是否出现提示打开dialog
	@Override
	public String getIsShowDialog() {
		return UserSession.get(UserSession.ISSHOWDIALOG);
	}

	// 是否充值成功
	@Override
	public void setIsRechargeSucc(String string) {
		UserSession.set(UserSession.RECHARGESUCC, string);
	}

	// 获取是否充值成功
	@Override
	public String getIsRechargeSucc() {
		return UserSession.get(UserSession.RECHARGESUCC);
	}

	// 插入是否出现体验金领取dialog
	@Override
	public void setIsShowRegistDialog(String string) {
		UserSession.set(UserSession.ISSHOWREGISTDIALOG, string);

	}

	// 获取是否出现体验金领取dialog
	@Override
	public String getIsShowRegistDialog() {
		return UserSession.get(UserSession.ISSHOWREGISTDIALOG);
	}

	// 插入是否显示收到体验金信息
	@Override
	public void setIsGetExpMoneyMsg(String string) {
		UserSession.set(UserSession.ISGETEXPMONEYMSG, string);
	}

	// 获取是否显示收到体验金信息
	@Override
	public String getIsGetExpMoneyMsg() {
		return UserSession.get(UserSession.ISGETEXPMONEYMSG);
	}

	// 插入是否显示跑道
	@Override
	public void setIsShowScrollBar(String string) {
		UserSession.set(UserSession.ISSHOWSCROLLBAR, string);
	}

	// 获取是否显示跑道
	@Override
	public String getIsShowScrollBar() {
		return UserSession.get(UserSession.ISSHOWSCROLLBAR);
	}

	@Override
	public void setIsProductBlack(String string) {
		UserSession.set(UserSession.PRODUCTBLACK, string);
	}

	@Override
	public String getIsProductBlack() {
		return UserSession.get(UserSession.PRODUCTBLACK);
	}

	// 插入赠送体验金信息
	@Override
	public void setIsShowGiftExpMoney(String giftExpMoney) {
		UserSession.set(UserSession.GIFTEXPMONEY, giftExpMoney);
	}

	// 获取赠送体验金信息
	@Override
	public String getIsShowGiftExpMoney() {
		return UserSession.get(UserSession.GIFTEXPMONEY);
	}

	// 插入取现信息
	@Override
	public void setIsWithdrawMsg(String string) {
		UserSession.set(UserSession.WITHDRAWMSG, string);

	}

	// 获取取现信息
	@Override
	public String getIsWithdrawMsg() {
		return UserSession.get(UserSession.WITHDRAWMSG);
	}

	// 插入是否显示购买红包文本
	@Override
	public void setIsShowBuyRedText(String string) {
		UserSession.set(UserSession.SHOWBUYREDTEXT, string);
	}

	// 获取是否显示购买红包文本
	@Override
	public String getIsShowBuyRedText() {
		return UserSession.get(UserSession.SHOWBUYREDTEXT);
	}

	// 插入定活期产品背景颜色
	@Override
	public void setIsRegularBg(String string) {
		UserSession.set(UserSession.REGULARBG, string);
	}

	// 获取定活期产品背景颜色
	@Override
	public String getIsRegularBg() {
		return UserSession.get(UserSession.REGULARBG);
	}

	// 插入我的规划背景改变
	@Override
	public void setIsMyBg(String string) {
		UserSession.set(UserSession.ISMYBG, string);
	}

	// 获取我的规划背景改变
	@Override
	public String getIsMyBg() {
		return UserSession.get(UserSession.ISMYBG);
	}

	@Override
	public void setIsShowMoney(String string) {
		UserSession.set(UserSession.ISSHOWMONEY, string);
	}

	// 未保存时默认为"1"
	@Override
	public String getIsShowMoney() {
		// When nothing is stored, returns "1" without writing it back, so the key stays absent.
		return UserSession.get(UserSession.ISSHOWMONEY) == null ? "1" : UserSession.get(UserSession.ISSHOWMONEY);
	}



	// 插入充值次数
	@Override
	public void setRechargeCount() {
		// Reads through getRechargeCount, which seeds "0" if the count is absent, so the first
		// call stores "1" and a stored "2" becomes "3".
		int count = getRechargeCount() + 1;
		UserSession.set(UserSession.RECHARGECOUNT, count + "");

	}

	// 获取充值次数
	@Override
	public Integer getRechargeCount() {
		// Reading has a side effect: a missing count is first written as "0", so the parse below
		// never receives null.
		if (UserSession.get(UserSession.RECHARGECOUNT) == null) {
			UserSession.set(UserSession.RECHARGECOUNT, "0");
		}
		return Integer.parseInt(UserSession.get(UserSession.RECHARGECOUNT));
	}

	// 插入相关信息
	@Override
	public void setLock(String lock) {
		UserSession.set(UserSession.LOCK, lock);
	}
    //获取相关信息
	@Override
	public String getLock() {
		return UserSession.get(UserSession.LOCK);
	}

	// 插入用户名
	@Override
	public void setUsername(String username) {
		UserSession.set(UserSession.USERNAME, username);
	}

	// 获取用户名
	@Override
	public String getUsername() {
		return UserSession.get(UserSession.USERNAME);
	}

	// 插入错误信息，最多保留10条
	@Override
	public void setErrorMsg(ErrorMsg error) {
		if (error != null) {
			// Loads the whole stored list, edits it in memory, then rewrites it as one JSON
			// string.
			List<ErrorMsg> errors = this.getErrorMsg();
			if (errors == null) {
				errors = new ArrayList<ErrorMsg>();
			}
			// Caps the list at 10. With 10 stored, index 0 is removed and the new error is added
			// at the end, which leaves 10. Entries are only ever appended, so index 0 is the
			// oldest.
			if (errors.size() < 10) {
				errors.add(error);
			} else {
				errors.remove(0);
				errors.add(error);
			}
			String errorsMsg = gson.toJson(errors);
			UserSession.set(UserSession.ERROR, errorsMsg);
		}
	}

	// 获取错误信息
	@Override
	public List<ErrorMsg> getErrorMsg() {
		List<ErrorMsg> errors = null;
		String errorsMsg = UserSession.get(UserSession.ERROR);
		if (errorsMsg != null) {
			// The anonymous TypeToken subclass keeps the generic List<ErrorMsg> type, which Gson
			// needs to build ErrorMsg elements instead of generic maps.
			java.lang.reflect.Type type = new TypeToken<List<ErrorMsg>>() {
			}.getType();// 得到想要解析成的类型
			errors = gson.fromJson(errorsMsg, type); // 解析成List的类型
		}
		return errors;
	}

	// 插入红包推送信息
	@Override
	public void setRedPackage(RedGeTuiResponse red) {
		// 如果是空的话就不插入
		if (red != null) {
			// Unlike errors, red-packet pushes grow without limit until clearRed removes the key.
			List<RedGeTuiResponse> reds = this.getRedPackage();
			if (reds == null) {
				reds = new ArrayList<RedGeTuiResponse>();
			}
			reds.add(red);
			String redMsg = gson.toJson(reds);
			UserSession.set(UserSession.REDPACKAGE, redMsg);
		}
	}

	// 获取红包推送信息
	@Override
	public List<RedGeTuiResponse> getRedPackage() {
		List<RedGeTuiResponse> reds = null;
		String redMsg = UserSession.get(UserSession.REDPACKAGE);
		if (redMsg != null) {
			java.lang.reflect.Type type = new TypeToken<List<RedGeTuiResponse>>() {
			}.getType();// 得到想要解析成的类型
			reds = gson.fromJson(redMsg, type); // 解析成List的类型
		}
		return reds;
	}

	// 插入加息推送信息
	@Override
	public void setAddLilv(AddLilvGeTuiResponse addLilv) {
		if (addLilv != null) {
			// Same append pattern as setRedPackage, with no cap; clearAddLilv resets it.
			List<AddLilvGeTuiResponse> addLilvs = this.getAddLilv();
			if (addLilvs == null) {
				addLilvs = new ArrayList<AddLilvGeTuiResponse>();
			}
			addLilvs.add(addLilv);
			String addLilvMsg = gson.toJson(addLilvs);
			UserSession.set(UserSession.ADDLILV, addLilvMsg);
		}
	}

	//获取加息推送信息
	@Override
	public List<AddLilvGeTuiResponse> getAddLilv() {
		List<AddLilvGeTuiResponse> addLilvs = null;
		String addLilvMsg = UserSession.get(UserSession.ADDLILV);
		if (addLilvMsg != null) {
			java.lang.reflect.Type type = new TypeToken<List<AddLilvGeTuiResponse>>() {
			}.getType();// 得到想要解析成的类型
			addLilvs = gson.fromJson(addLilvMsg, type); // 解析成List的类型
		}
		return addLilvs;
	}

	//清除红包推送信息
	@Override
	public void clearRed() {
		sp.edit().remove(REDPACKAGE).commit();
	}

	//清除加息推送信息
	@Override
	public void clearAddLilv() {
		sp.edit().remove(ADDLILV).commit();
	}
	//token是否过期
	@Override
	public boolean isExpire() {
		// The default 0 means a token never stored, or one removed by logout, counts as expired.
		Long expireTime = sp.getLong(EXPIRE_TIME, 0);
		long curTime = System.currentTimeMillis();
		// Equality counts as expired, so at exactly the stored millisecond the token is already
		// treated as gone.
		if (curTime >= expireTime) {
			return true;
		}
		return false;

	}

	// 以下是用于保存一些key-value的键值
	// 用于保存自动加载广告文本信息
	private final static String ADVERTISING = "Advertising";
	// 用于保存用户的个人信息
	private final static String USERMESSAGE = "UserMessage";
	// 用于记录访问资源的
	private final static String TOKEN = "token";
	// 用于记录用户的基本信息
	private final static String USERBASE = "UserBase";
	// 纬度
	private final static String LATITUDE = "Latitude";
	// 经度
	private final static String LONGITUDE = "Longitude";
	// URL
	private final static String APPURL = "AppUrl";
	// 获得点击赠送体验金是否出现提示打开dialog
	private final static String ISSHOWDIALOG = "isShowDialog";
	// 是否充值成功
	private final static String RECHARGESUCC = "RechargeSucc";
	// 是否出现体验金领取dialog
	private final static String ISSHOWREGISTDIALOG = "isShowRegistDialog";
	// 是否显示收到体验金信息
	private final static String ISGETEXPMONEYMSG = "isGetExpMoneyMsg";
	// 是否显示跑道
	private final static String ISSHOWSCROLLBAR = "isShowScrollBar";
	// 取现信息
	private final static String WITHDRAWMSG = "withDrawMsg";
	// 产品是否黑名单
	private final static String PRODUCTBLACK = "productBlack";
	// 锁的信息
	private final static String LOCK = "lock";
	// 赠送体验金信息
	private final static String GIFTEXPMONEY = "GiftExpMoney";
	// 显示购买红包文本
	private final static String SHOWBUYREDTEXT = "ShowBuyRedText";
	// 定活期产品背景颜色
	private final static String REGULARBG = "RegularBg";
	// 我的规划背景改变
	private final static String ISMYBG = "isMyBg";
	//是否显示金额
    private final static  String ISSHOWMONEY="isShowMoney";
    //具体充值的次数
    private final static String RECHARGECOUNT="RechargeCount";
    //保存用户名
    private final static String USERNAME="UserName";
    //保存错误信息
    private final static String ERROR="error";
    //保存红包推送信息
    private final static String REDPACKAGE="redPackage";
    //保存加息推送信息
    private final static String ADDLILV="addLilv";
    //token的过期时间
    private final static String EXPIRE_TIME="expire_time";
}
