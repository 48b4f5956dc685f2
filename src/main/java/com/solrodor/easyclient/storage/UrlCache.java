/*
 * Caches the URL annotation values of the Http type's public methods in a separate private
 * preferences file, keyed by method name, through a lazily created singleton. cacheUrls rebuilds
 * the whole table, and getValue reads one entry, returning null for an unknown name.
 */
package com.solrodor.easyclient.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrodor.easyclient.anno.URL;
import com.solrodor.easyclient.net.http.Http;

import java.lang.reflect.Method;

public class UrlCache {

    private static UrlCache instance;
    private static SharedPreferences prefs;

    private static final byte[] lock = new byte[0];

    private UrlCache(Context context) {
        prefs = context.getSharedPreferences("sharedprefences_url", Context.MODE_PRIVATE);
    }

    public static UrlCache getInstance(Context context) {
        if (instance == null)
            synchronized (lock) {
                if (instance == null)
                    instance = new UrlCache(context);
            }
        return instance;
    }

    private void putValue(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getValue(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Stores the {@link URL} value of every annotated {@link Http} method, keyed by method name.
     */
    public void cacheUrls() {
        // Clearing first drops entries for methods that no longer carry the annotation.
        clear();
        // getMethods lists public methods, inherited ones included; if two annotated overloads
        // share a name, the one visited last wins.
        for (Method method : Http.class.getMethods())
            if (method.isAnnotationPresent(URL.class)) {
                URL url = method.getAnnotation(URL.class);
                putValue(method.getName(), url.value());
            }
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
