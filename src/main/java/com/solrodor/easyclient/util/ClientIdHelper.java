/*
 * Returns the push client id that the push SDK's PushManager holds for this context, or whatever
 * it returns if none is registered.
 */
package com.solrodor.easyclient.util;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class ClientIdHelper {

    public static String getClientId(Context context) {
        String cid = null;
        cid = PushManager.getInstance().getClientid(context);
        return cid;
    }

}
