/*
 * Keeps a private SharedPreferences table that maps the names of Http's public methods to the
 * strings in their @URL annotations. getInstance hands out one shared instance. init must run
 * before get can find anything, and get returns null for any name that has no stored entry.
 */
package com.solrodor.easyclient.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrodor.easyclient.anno.URL;
import com.solrodor.easyclient.net.http.Http;

import java.lang.reflect.Method;

public class URLSession {

	private URLSession(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static URLSession session;
	private static final byte[] lock = new byte[0];
	private static final String NAME = "sharedprefences_url";
	private static SharedPreferences sp;

	public static URLSession getInstance(Context context) {
		if (session == null) {
			synchronized (lock) {
				if (session == null) {
					session = new URLSession(context);
				}
			}
		}
		return session;
	}

	public void init() {
		// Wiping first drops entries for methods that are no longer annotated. Methods sharing one
		// name write to the same key, so the last one getMethods returns wins.
		clear();
		Class<Http> cls = Http.class;
		Method[] methods = cls.getMethods();
		for (Method method : methods) {
			if (method.isAnnotationPresent(com.solrodor.easyclient.anno.URL.class)) {
				com.solrodor.easyclient.anno.URL url = method.getAnnotation(com.solrodor.easyclient.anno.URL.class);
				set(method.getName(), url.value());
			}
		}
	}

	private void set(String method, String url) {
		sp.edit().putString(method, url).commit();
	}

	public String get(String method) {
		return sp.getString(method, null);
	}

	public void clear() {
		sp.edit().clear().commit();
	}

}
