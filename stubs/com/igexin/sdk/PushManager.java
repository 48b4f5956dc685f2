// Stand-in for GeTui's com.igexin.sdk.PushManager: no network; keeps the alias and tags it is given
// in SharedPreferences and hands out a stable, locally generated client id once initialised. It
// delivers to the app's receiver the way the push service does: a broadcast with the action
// "com.igexin.sdk.action." + the PUSH_APPID meta-data, carrying each message's payload bytes
// (GET_MSG_DATA) handed to deliver().
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
    }

    private boolean initialized;

    public void initialize(Context context) {
        initialized = true;
    }

    /** What the push service does when a message arrives for this client. */
    public void deliver(Context context, byte[] payload) {
        if (!initialized) {
            return;
        }
        String appId = "";
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("PUSH_APPID") != null) {
                appId = String.valueOf(meta.get("PUSH_APPID"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }

    /** Null until initialize() has been called, as the service has not registered the client yet. */
    public synchronized String getClientid(Context context) {
        if (!initialized) {
            return null;
        }
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean onlyThisClient) {
        SharedPreferences prefs = prefs(context);
        String bound = prefs.getString("alias", null);
        if (bound != null && bound.equals(alias)) {
            prefs.edit().remove("alias").apply();
        }
        return true;
    }

    /** Replaces the tag set; returns 0 (success). */
    public int setTag(Context context, Tag[] tags, String sn) {
        Set<String> names = new LinkedHashSet<>();
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag != null && tag.getName() != null) {
                    names.add(tag.getName());
                }
            }
        }
        prefs(context).edit().putStringSet("tags", names).apply();
        return 0;
    }
}
