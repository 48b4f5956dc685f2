// Stand-in for GeTui's com.igexin.sdk.PushManager: no network; keeps the alias and tags it is given
// in SharedPreferences and hands out a stable, locally generated client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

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

    public synchronized String getClientid(Context context) {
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
