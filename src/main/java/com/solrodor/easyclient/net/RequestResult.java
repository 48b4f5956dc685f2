/*
 * The outcomes passed to ResultCallback, each carrying a message that toString returns. Each
 * constant is one shared instance, so setMessage changes its text for every later user until it is
 * set again.
 */
package com.solrodor.easyclient.net;

/**
 * Description:网络请求的结果
 */
public enum RequestResult {
    OK("请求成功！"),
    TIME_OUT("加载超时"),
    NET_ERROR("网络错误"),
    REQUEST_FAILURE("网络异常，请稍后再试"),
    ISREGISTERROR("手机号未注册，请先注册"),
    TOKEN_EXPIRED("Token失效"),
    OPENGUID("未验证图形验证码"),
    INVALID("网络异常，请稍后再试"),
    VERSION_OUT_OF_DATA("网络异常，请稍后再试"),
    SYSTEM_UPDATE("系统升级中"),
    NO_INTERNET("当前网络不可用"),
    ENCODE_ERROR("编码错误"),
    DATA_ERROR("数据转化错误"),
    CANCEL("请求被取消"),
    ERROR("网络异常，请稍后再试"),
    START("开始请求！"),
    FINISH("结束请求！");
    String message;

    public void setMessage(String message) {
        this.message = message;
    }

    RequestResult(String message) {
        this.message = message;
    }

    String detail = null;

    @Override
    public String toString() {
        return message;
    }
}
