/*
 * Static helpers that turn raw values into display text and run small device tasks. They format
 * epoch-millisecond timestamps and dates, truncate or pad decimals, and map codes to labels for
 * banks, transaction types and statuses. They also validate phone numbers, make a random digit
 * code, write account fields into AppConfig, and capture logcat output. The methods are
 * independent of each other. The only shared state is the three parallel bank arrays, which must
 * keep the same length and order.
 */
package com.solrodor.easyclient.utils;

import android.annotation.SuppressLint;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 前端数据加工处理类
 */
public class CommonUtil {
	//代码
	private static String[] bankCode = new String[]{"ABC", "BJRCB", "BOB", "BOC", "BOCOM", "CCB", "CEB", "CIB", "CITIC",
		"CMB", "CMBC", "GDB", "HXB", "ICBC", "PAB", "PSBC", "SHB", "SPDB", "SRCB", "PlatformPay", "FakePay"};
	//名称
	private static String[] bankName = new String[]{"中国农业银行", "北京农商银行", "北京银行", "中国银行", "中国交通银行", "中国建设银行", "中国光大银行",
		"兴业银行", "中信银行", "招商银行", "中国民生银行", "广发银行", "华夏银行", "中国工商银行", "平安银行", "中国邮政储蓄银行", "上海银行", "浦东发展银行",
		"上海农商银行", "余额支付渠道", "测试支付渠道"};
	//图标
	private static int[] bankIcon = new int[]{R.mipmap.icon_banck_nonghang, R.mipmap.bjnsbank, R.mipmap.bjbank,
		R.mipmap.zgbank, R.mipmap.jtbank, R.mipmap.jsbank, R.mipmap.gdbank, R.mipmap.xybank, R.mipmap.zxbank,
		R.mipmap.zsbank, R.mipmap.msbank, R.mipmap.gfbank, R.mipmap.hxbank, R.mipmap.zggsbank, R.mipmap.zgpabank,
		R.mipmap.yzbank, R.mipmap.shbank, R.mipmap.shpfbank, R.mipmap.shnsbank, R.mipmap.ic_launcher,
		R.mipmap.ic_launcher};

	/**
	 * 时间戳转换成字符窜（年月日时分秒），按GMT+8时区计算
	 */
	@SuppressLint("SimpleDateFormat")
	public static String unixTimestampToDate(String time) {
		// The string holds epoch milliseconds, as Date(long) expects. The fixed GMT+8 zone ignores
		// the device zone, so "0" gives 1970-01-01 08:00:00, and non-numeric text throws
		// NumberFormatException.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return sd.format(new Date(Long.parseLong(time)));
	}

	/**
	 * 时间戳转换成字符窜（时分），按GMT+8时区计算
	 */
	@SuppressLint("SimpleDateFormat")
	public static String unixTimestampToHour(String time) {
		SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
		sd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return sd.format(new Date(Long.parseLong(time)));
	}

	//保留一位
	public static String d1(double doubleValue) {
		// Formats to four decimals, finds the dot, then cuts to one decimal, so 3.14159 becomes
		// 3.1416 and then 3.1.
		DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
		String result = df.format(doubleValue);
		String dd = result.substring(0, 1);
		// The pattern has no required integer digit, so 0.5 formats as ".5000" and a zero is
		// prepended before cutting.
		if (".".equals(dd)) {
			result = 0 + result;
		}
		int end = firstIndexOf(result, ".");
		return result.substring(0, end + 2);
	}

	//保留两位
	public static String d2(double doubleValue) {
		DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
		String result = df.format(doubleValue);
		String dd = result.substring(0, 1);
		if (".".equals(dd)) {
			result = 0 + result;
		}
		int end = firstIndexOf(result, ".");
		// Keeps two of the four decimals, for example 3.14159 becomes 3.1416 and then 3.14.
		return result.substring(0, end + 3);
	}

	//保留六位
	public static String d6(double doubleValue) {
		DecimalFormat df = new DecimalFormat("#.00000000", DecimalFormatSymbols.getInstance(Locale.US));
		String result = df.format(doubleValue);
		String dd = result.substring(0, 1);
		if (".".equals(dd)) {
			result = 0 + result;
		}
		int end = firstIndexOf(result, ".");
		// Eight decimals are formatted and six kept, for example 0.123456789 becomes 0.12345679
		// and then 0.123456.
		return result.substring(0, end + 7);
	}

	/**
	 * Tries each start position and compares character by character, returning the first matching
	 * start or -1 when the scan finds none.
	 */
	public static int firstIndexOf(String source, String sub) {
		for (int i = 0; i < source.length() - sub.length(); i++) {
			int j;
			for (j = 0; j < sub.length() && source.charAt(i + j) == sub.charAt(j); j++) {
				;
			}
			if (j == sub.length()) {
				return i;
			}
		}
		return -1;
	}


	//保留两位小数
	public static String percentageD2(double per) {
		String str;
		// Values within 0.005 of zero are mapped directly to 0.00.
		if (per < 0.005 && per > -0.005){
			str = "0.00";
		}else if (per >= 0.005 && per < 0.995){
			// The pattern gives no leading zero, so 0.5 formats as ".50" and becomes 0.50 once "0"
			// is prepended.
			DecimalFormat df = new DecimalFormat("########.00");
			String dff = df.format(per);
			str = "0"+dff;
		}
		else if(per >= 0.995 && per < 1){
			DecimalFormat df = new DecimalFormat("########.00");
			str = df.format(per);
		}else if ((per <= -0.005 && per > -0.995)){
			DecimalFormat df = new DecimalFormat("########.00");
			String dff = df.format(per);
			// For -0.5 the formatter yields "-.50", and dropping the sign and prepending "-0"
			// yields -0.50.
			str = "-0"+dff.substring(1);
		}else{
			DecimalFormat df = new DecimalFormat("########.00");
			str = df.format(per);
		}
		return str;
	}
	//4位
	public static String d4(double per) {
		String str;
		// Same branching as percentageD2 with four decimals and a 0.00005 band, for example 0.1234
		// formats as ".1234" and becomes 0.1234.
		if (per < 0.00005 && per > -0.00005){
			str = "0.0000";
		}else if (per >= 0.00005 && per < 0.99995){
			DecimalFormat df = new DecimalFormat("########.0000");
			String dff = df.format(per);
			str = "0"+dff;
		}
		else if(per >= 0.99995 && per < 1){
			DecimalFormat df = new DecimalFormat("########.0000");
			str = df.format(per);
		}else if ((per <= -0.00005 && per > -0.99995)){
			DecimalFormat df = new DecimalFormat("########.0000");
			String dff = df.format(per);
			str = "-0"+dff.substring(1);
		}else{
			DecimalFormat df = new DecimalFormat("########.0000");
			str = df.format(per);
		}
		return str;
	}

	//四舍五入取整数
	public static int conversionInt(double per) {
		// Adding 0.5 before the cast rounds 2.5 to 3 and 2.4 to 2. The cast truncates toward zero,
		// so -2.6 gives -2.
		int intper = (int) (per + 0.5);
		return intper;
	}

	//获取当前时间
	public static String nowTime() {
		Date date = new Date();// 当时的时间
		// Uses the device's default time zone, unlike the GMT+8 timestamp formatters.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(date);
		return time;
	}

	//推后的时间
	public static String addTime(int tian) {
		Date date = new Date();
		// Date normalizes an out-of-range day, so adding 5 on the 28th of a 30-day month gives the
		// 3rd of the next month, and a negative count moves back.
		date.setDate(date.getDate() + tian);
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(date);
		return time;
	}

	//日期字符串转换为年月日
	@SuppressLint("SimpleDateFormat")
	public static String conversionTime(String time) {
		// Expects the text form that Date.toString produces, with English day and month names, and
		// reformats it as year-month-day.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(d);
	}

	//服务器环境名称
	@SuppressLint("SimpleDateFormat")
	public static String conversionServer(String action) {
		String sever = "";
		// Three exact base-address strings map to environment labels, and any other string gives
		// an empty label.
		if ("http://api.dev.client.example".equals(action)) {
			sever = "(开发环境)";
		} else if ("http://api.test.client.example".equals(action)) {
			sever = "(测试环境)";
		} else if ("http://api.pre.client.example".equals(action)) {
			sever = "(预发布环境)";
		}

		return sever;
	}

	/**
	 * Finds the matching index in bankCode and reads the same index of bankName. The code must not
	 * be null because equals is called on it, and an unmatched code gives the fallback label.
	 */
	public static String conversionBankName(String code) {
		int type = -1;
		for (int i = 0; i < bankCode.length; i++) {
			if (code.equals(bankCode[i])) {
				type = i;
			}
		}
		return type != -1 ? bankName[type] : "未知";
	}

	/**
	 * Same index lookup into bankIcon, and unmatched codes fall back to R.mipmap.icon.
	 */
	public static int conversionBankIcon(String code) {
		int type = -1;
		for (int i = 0; i < bankCode.length; i++) {
			if (code.equals(bankCode[i])) {
				type = i;
			}
		}
		return type != -1 ? bankIcon[type] : R.mipmap.icon;
	}

	/**
	 * Codes 1 to 10 map to labels, and any other value returns null.
	 */
	public static String conversionType(int type) {
		String label = null;
		if (type == 1) {
			label = "充值";
		} else if (type == 2) {
			label = "购买";
		} else if (type == 3) {
			label = "提现";
		} else if (type == 4) {
			label = "收益";
		} else if (type == 5) {
			label = "赎回银行账户";
		} else if (type == 6) {
			label = "赎回到余额";
		} else if (type == 7) {
			label = "定期资金到期";
		} else if (type == 8) {
			label = "余额支付扣款";
		}else if (type == 9){
			label = "绑卡支付";
		}else if (type == 10){
			label = "退款到平台账户";
		}
		return label;
	}

	/**
	 * Codes 0 to 6 map to labels, and any other value returns null.
	 */
	public static String conversionStatus(int status) {
		String label = null;
		if (status == 0) {
			label = "待支付";
		} else if (status == 1) {
			label = "交易成功";
		} else if (status == 2) {
			label = "交易进行中";
		} else if (status == 3) {
			label = "交易失败";
		} else if (status == 4) {
			label = "交易撤销";
		} else if (status == 5) {
			label = "交易异常";
		} else if (status == 6) {
			label = "支付超时";
		}

		return label;
	}

	/**
	 * 判断手机格式是否正确
	 *
	 * @return 验证通过返回true
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8, and
		// matches() requires the whole string to fit.
		Pattern p = Pattern.compile("^1[34578]\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}


	/**
	 * 时间转换
	 */
	public static String formatDate(long leftTime) {
		String date = "";
		// leftTime is seconds. For example, 3725 splits into 1 hour, 2 minutes and 5 seconds and
		// prints as 1:02:05. Hours are not padded, and zero hours print as 00.
		long hour = (leftTime - leftTime % 3600) / 3600;
		long minute = (leftTime - hour * 3600 - (leftTime - hour * 3600) % 60) / 60;
		long second = leftTime - hour * 3600 - minute * 60;
		if (hour > 0) {
			date += hour + ":";
		} else {
			date += "00:";
		}

		if (minute > 0) {
			if (minute >= 10) {
				date += minute + ":";
			} else {
				date += "0" + minute + ":";
			}
		} else {
			date += "00:";
		}
		if (second > 0) {
			if (second >= 10) {
				date += second;
			} else {
				date += "0" + second;
			}
		} else {
			date += "00";
		}

		return date;
	}

	/**
	 * 获取随机的6位密码
	 */
	public static String getRandomPwd() {
		Random rd = new SecureRandom();
		String n = "";
		do {
			// Char codes 48 to 57 are the ASCII digits 0 to 9. One is appended per pass until six
			// exist.
			int getNum = rd.nextInt(10) + 48;
			char num1 = (char) getNum;
			String dn = Character.toString(num1);
			n += dn;
		} while (n.length() < 6);

		return n;

	}

	public static boolean isShow(String now , String time){
		// Both arguments are HH:mm strings, and the hour prefix and the text after the colon
		// become minutes since midnight, so 14:30 is 870.
		int now_h = Integer.parseInt(now.substring(0 , 2));
		int now_s = Integer.parseInt(now.substring(3));
		int now_all = now_h*60+now_s;

		int time_h = Integer.parseInt(time.substring(0 , 2));
		int time_s = Integer.parseInt(time.substring(3));
		int time_all = time_h*60+time_s;
		// True when now is at or after time, for example 14:30 against 09:15, which is 870 against
		// 555. 1440 is the number of minutes in a day.
		return now_all >= time_all && now_all <= 1440;
	}

	public static void selChannel(String name){
		// Overwrites the shared AppConfig account fields, so code reading them later uses this
		// name. The password is the name plus a fixed suffix, and the credentials string joins
		// user and password with a colon.
		AppConfig.apiCredentials = name+":"+name+"_123456";
		AppConfig.apiUser = name;
		AppConfig.apiPassword = name+"_123456";
	}

	//获取日志文件
	public static String getLogcatInfo(){
		String strLogcatInfo = "";
		try{
			ArrayList<String> commandLine = new ArrayList<String>();
			// The -d option makes logcat dump its current buffer and exit, which lets the read
			// loop end. The -v time option prefixes each line with a timestamp.
			commandLine.add("logcat");
			commandLine.add("-d");
			commandLine.add("-v");
			commandLine.add("time");
			Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

			String line = "";
			while ((line = bufferedReader.readLine()) != null){
				strLogcatInfo += line + "\n";
			}
			bufferedReader.close();
		}catch(Exception e){
		}
		// Any exception stops reading, and the method returns whatever was gathered, possibly an
		// empty string.
		return strLogcatInfo;
	}


}
