// Stand-in for GeTui's com.igexin.sdk.PushConsts: the "action" value of the broadcasts PushManager
// sends to the app's receiver.
package com.igexin.sdk;

public class PushConsts {

    public static final int GET_MSG_DATA = 10001;
}
