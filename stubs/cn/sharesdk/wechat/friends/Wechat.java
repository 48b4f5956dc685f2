// Stand-in for ShareSDK's Wechat platform: only its NAME constant.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
