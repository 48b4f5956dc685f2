/*
 * Writes log messages at debug, info or error level under one shared tag, joining method name and
 * message with "--", e.g. "load--done".
 */
package com.solrodor.easyclient.util;

import android.util.Log;

/**
 * Log工具类
 */
public class LogUtil2 {

    public static final String TAG = "MIR" ;

    /** 调试信息  */
    public static void debug(String methodName, String msg) {
        Log.d(TAG, methodName + "--" + msg);
    }

    /** 信息  */
    public static void info(String methodName, String msg) {
        Log.i(TAG, methodName + "--"  + msg);
    }

    /** 错误信息  */
    public static void error(String methodName, String msg) {
        Log.e(TAG, methodName + "--" + msg);
    }

}
