/*
 * Thin static wrappers over the PushManager singleton. They bind and unbind an alias, turn a
 * comma-separated string into Tag objects sent with the current time in milliseconds as a string,
 * and read the client id back.
 */
package com.solrodor.easyclient.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class GeTuiUtil {
	
	public static boolean bindAlias(Context context,String alias){
		return PushManager.getInstance().bindAlias(context, alias);
	} 
	
	public static boolean unbindAlias(Context context,String alias){
		return PushManager.getInstance().unBindAlias(context, alias, true);
	}
	
	public static void addTag(Context context,String tagStr){
		// "a,b" gives two tags, and String.split drops trailing empty strings, so "a,b," also
		// gives two.
		String[] tags = tagStr.split(",");
		Tag[] tagParam = new Tag[tags.length];
		for(int i=0;i<tags.length;i++){
			Tag t = new Tag();
			t.setName(tags[i]);
			tagParam[i] = t;
		}
		int i=PushManager.getInstance().setTag(context, tagParam, ""+System.currentTimeMillis());
		switch (i) {
		default:
			break;
		}
	}
	
	public static String getCID(Context context){
		return PushManager.getInstance().getClientid(context);
	}
}
