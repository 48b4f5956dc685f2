package com.solrodor.easyclient.config;

/**
 * Stands in for the missing holder of the server's "CheckPicCodeActionList" and the per-action
 * captcha flags derived from it. A null flag means not yet determined.
 */
public class ApiFlags {

    /** Action names that need a picture code; written by CommonUtil.loadAppConfig. */
    public static String[] checkPicCodeActionList = new String[0];

    /** "pay" */
    public static Boolean payEnabled;
    /** "token" */
    public static Boolean needCaptcha;
    /** "mobileregister" */
    public static Boolean mobileRegisterEnabled;
    /** "bindcard" */
    public static Boolean captchaEnabled;
    /** "applywithdraw" */
    public static Boolean applyWithdrawFlag;
    /** "applyunbindcard" */
    public static Boolean applyUnbindCardFlag;
    /** "updatepasswordcode" */
    public static Boolean updatePasswordCodeFlag;
    /** "updatetradepasswordcode" */
    public static Boolean updateTradePwdNeedsCaptcha;
    /** "settradepasswordcode" */
    public static Boolean setTradePwdNeedsCaptcha;
    /** "feedback" */
    public static Boolean feedbackFlag;
    /** "mobileforgetpassword" */
    public static Boolean captchaRequired;
}
