/*
 * Collects unrelated static helpers: substring search, amount and clock formatting, copying server
 * key/value settings into AppConfig, ApiFlags and App.settings, version and phone checks, random
 * code generation, and bank code lookups. The only state involved is the static bank tables and
 * the configuration fields that loadAppConfig and setAccount write.
 */
package com.solrodor.easyclient.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.response.AppConfigResponse;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Naive search returning the first index where target occurs in source, or -1; an empty target
     * returns 0, and a target longer than source skips the loop and returns -1.
     */
    public static int indexOf(String source, String target) {

        int sourceLen = source.length();

        int targetLen = target.length();

        int position = sourceLen - targetLen;
        for (int j = 0; j <= position; j++) {
            int k = 0;

            while ((k < targetLen) && (source.charAt(j + k) == target
                    .charAt(k))) {
                k++;
            }

            if (k == targetLen) {
                return j;
            }

        }
        return -1;

    }

    public static String getCurrentTime() {
        Date nowDate = new Date();
        // Uses the device's default time zone, unlike formatTime, which fixes GMT+8.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(nowDate);
    }

    public static String formatAmount(double num) {
        // Formats to four decimals with US symbols, adds the leading zero the pattern drops, then
        // cuts after two decimals: 0.5 gives ".5000", then "0.5000", then "0.50"; 1.23456 gives
        // "1.2346", then "1.23".
        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String a = df.format(num);
        if (".".equals(a.substring(0, 1))) {
            a = "0" + a;
        }
        return a.substring(0, CommonUtil.indexOf(a, ".") + 3);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(String time) {
        // time is epoch milliseconds as text, so "0" formats as "08:00"; non-numeric text throws
        // NumberFormatException.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String date = formatter.format(new Date(Long.parseLong(time)));
        return date;
    }

    public static void loadAppConfig(List<AppConfigResponse> appConfigs) {
        // Each entry's key is matched against fixed names and its value stored in the matching
        // field; unknown keys are ignored, a later duplicate overwrites an earlier one, a null or
        // empty list does nothing, and a null key throws.
        if (appConfigs != null && appConfigs.size() > 0) {
            for (int i = 0; i < appConfigs.size(); i++) {

                if (appConfigs.get(i).getKey().equals("StopSaleDialogShowTime")) {
                    AppConfig.stopSaleDialogShowTime = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("StopSaleDialogShowTip")) {
                    AppConfig.clearingNotice= appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("TransferAssetDescription")) {
                    AppConfig.redemptionNotice = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("RegisterPageTitle")) {
                    AppConfig.newUserLabel = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("RegisterPageBtnText")) {
                    AppConfig.confirmRegisterLabel = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("ExpMoneyExplainDialog")) {
                    AppConfig.expMoneyExplainDialog = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("GiftPackageTabRedPackageDesc")) {
                    AppConfig.giftPackageTabRedPackageDesc = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("GiftPackageTabExpMoneyDesc")) {
                    AppConfig.giftPackageTabExpMoneyDesc = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("GiftPackageTabInterestCouponDesc")) {
                    AppConfig.giftPackageTabInterestCouponDesc = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("NotLoginActivityDialog")) {
                    AppConfig.notLoginActivityDialog = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("NotLoginActivityDialogLink")) {
                    AppConfig.notLoginActivityDialogLink = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("NotLoginActivityDialogTitle")) {
                    AppConfig.notLoginActivityDialogTitle = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("RedeemDescription")) {
                    AppConfig.redemptionRules = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("InviteFriendBtnDesc")) {
                    AppConfig.investmentHint = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("SaleStartTime")) {
                    AppConfig.clearTimeEnd = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("SaleEndTime")) {
                    AppConfig.clearTimeStart = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey()
                        .equals("InvestEndRemindMinAmount")) {
                    // A non-integer value throws NumberFormatException here, leaving the remaining
                    // entries unapplied.
                    AppConfig.investEndRemindMinAmount = Integer.parseInt(appConfigs.get(i).getValue());
                } else if (appConfigs.get(i).getKey()
                        .equals("WithdrawDescription")) {
                    AppConfig.withdrawDescription = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey().equals("CheckPicCodeActionList")) {
                    // The comma-separated value becomes an array of action names.
                    ApiFlags.checkPicCodeActionList = appConfigs.get(i).getValue().split(",");
                } else if (appConfigs.get(i).getKey().equals("DepositorySwitch")) {
                    // The same value goes to both App.settings and AppConfig.defaultCount.
                    App.settings.setDepositoryStatus(appConfigs.get(i).getValue());
                    AppConfig.defaultCount = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey().equals("UpgradeNoticeTitle")) {
                    AppConfig.upgradeNoticeTitle = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey().equals("UpgradeNoticeContent")) {
                    AppConfig.upgradeNoticeBody = appConfigs.get(i).getValue();
                } else if (appConfigs.get(i).getKey().equals("TransferDurationNoticeImage")) {
                    AppConfig.transferDurationNoticeImage = appConfigs.get(i).getValue();
                }
            }
        }
    }

    public static boolean hasNewVersion(Context ctx) {
        // True only when stored update info exists, its version code is higher than the installed
        // one, and it is not marked ignored.
        return (App.settings.getUpdateApp() != null) && (App.settings.getUpdateApp().getVersionCode() > AppUtils.getVersionCode(ctx)) && (!App.settings.getUpdateApp().isIgnore());
    }

	public static boolean isTimeInRange(String currentTime, String saleStartTime, String saleEndTime) {
		// Each time is "HH:mm": the first two characters are hours and the text after the colon is
		// minutes, so "09:30" becomes 570; both ends are inclusive, and a start later than the end
		// never matches.
		int current = Integer.parseInt(currentTime.substring(0, 2)) * 60 + Integer.parseInt(currentTime.substring(3));
		int start = Integer.parseInt(saleStartTime.substring(0, 2)) * 60 + Integer.parseInt(saleStartTime.substring(3));
		int end = Integer.parseInt(saleEndTime.substring(0, 2)) * 60 + Integer.parseInt(saleEndTime.substring(3));
		if (current >= start && current <= end) {
			return true;
		}
		return false;
	}

	public static int roundToInt(double value) {
		// Adds 0.5 and truncates toward zero: 2.5 gives 3 and 2.4 gives 2, while -2.6 gives -2
		// because the cast truncates -2.1.
		return (int) (0.5 + value);
	}

	//生成随机数
	public static String generateSmsCode() {
		// Appends one character per loop until six are collected; each is a random int's remainder
		// modulo 10 added to 48, the code of '0'.
		Random random = new SecureRandom();
		String x = "";
		while (true) {
			x += Character.toString((char) (Math.abs(random.nextInt()) % 10 + 48));
			if (x.length() == 6) {
				break;
			}
		}
		return x;
	}

	// 银行代码
	private static String[] bankCodes = { "ABC", "BJRCB", "BOB", "BOC",
			"BOCOM", "CCB", "CEB", "CIB", "CITIC", "CMB", "CMBC", "GDB", "HXB",
			"ICBC", "PAB", "PSBC", "SHB", "SPDB", "SRCB", "PlatformPay", "FakePay"};

	// 银行名称
	private static String[] bankNames = { "中国农业银行", "北京农商银行", "北京银行", "中国银行",
			"中国交通银行", "中国建设银行", "中国光大银行", "兴业银行", "中信银行", "招商银行", "中国民生银行",
			"广发银行", "华夏银行", "中国工商银行", "平安银行", "中国邮政储蓄银行", "上海银行", "浦东发展银行",
			"上海农商银行", "余额支付渠道", "测试支付渠道" };

	// 银行的图标
	private static int[] bankIcons = {R.mipmap.icon_banck_nonghang, R.mipmap.bjnsbank, R.mipmap.bjbank, R.mipmap.zgbank,
			R.mipmap.jtbank, R.mipmap.jsbank, R.mipmap.gdbank, R.mipmap.xybank, R.mipmap.zxbank, R.mipmap.zsbank,
			R.mipmap.msbank, R.mipmap.gfbank, R.mipmap.hxbank, R.mipmap.zggsbank, R.mipmap.zgpabank, R.mipmap.yzbank,
			R.mipmap.shbank, R.mipmap.shpfbank, R.mipmap.shnsbank, R.mipmap.ic_launcher, R.mipmap.ic_launcher };

	// 返回对应银行的名称
	public static String getBankName(String code) {
		// Keeps the last matching index; bankCodes, bankNames and bankIcons are parallel, so an
		// entry must sit at the same position in all three. Unknown codes return "未知", and a null
		// code throws.
		int bankIndex = -1;
		for (int i = 0; i < bankCodes.length; i++) {
			if (code.equals(bankCodes[i])) {
				bankIndex = i;
			}
		}

		return bankIndex != -1 ? bankNames[bankIndex] : "未知";
	}

	// 根据银行代码返回对应银行的图标
	public static int getBankIcon(String code) {
		int bankIndex = -1;
		for (int i = 0; i < bankCodes.length; i++) {
			if (code.equals(bankCodes[i])) {
				bankIndex = i;
			}
		}
		// Same scan as getBankName; unknown codes fall back to R.mipmap.icon.
		return bankIndex != -1 ? bankIcons[bankIndex] : R.mipmap.icon;
	}

	public static boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
		Pattern p = Pattern.compile("^1[34578]\\d{9}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	public static void setAccount(String phone) {
		// The user name is the phone number, the password is derived from it with a fixed suffix,
		// and apiCredentials joins the two with a colon.
		AppConfig.apiCredentials = phone + ":" + phone + "_123456";
		AppConfig.apiUser = phone;
		AppConfig.apiPassword = phone + "_123456";
	}

}
