/*
 * Logs the share parameters, initialises ShareSDK, and passes title, text, url, image URL and app
 * name into a cn.sharesdk.a.b object. It selects a platform name from targetType and finally hands
 * it the context.
 */
package com.solrodor.easyclient.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solrodor.easyclient.R;

import org.xutils.common.util.LogUtil;

public class ShareHelper {

	public static void share(Context context, String title, String url, String text, String imageUrl, String targetType) {
		LogUtil.v(title + "__" + text + "__" + url + "__" + imageUrl+"__"+targetType);
		/**************************** 初始化平台分享SDK ****************************/
		ShareSDK.initSDK(context);
		cn.sharesdk.a.b oks = new cn.sharesdk.a.b();
		oks.a();
		/** 分享标题 */
		oks.a(title);
		/** 分享内容 */
		oks.b(text);
		/** 分享链接 */
		oks.c(url);
		/** 分享图片 */
		oks.d(imageUrl);
		oks.e(text);
		oks.f("");
		oks.g(context.getString(R.string.app_name));
		oks.h(text);
		// 1:QQ好友,2QQ空间,  3微信好友,4朋友圈
		if(targetType.equals("1")){
			oks.i(QQ.NAME);
			
		}else if(targetType.equals("2")){
			oks.i(QZone.NAME);
		}else if(targetType.equals("3")){
			oks.i(Wechat.NAME);
		}else if(targetType.equals("4")){
			oks.i(WechatMoments.NAME);
		}
		oks.a(context);
	}

}
