/*
 * Builds the signed query string for the captcha image endpoint, loads that image, and opens the
 * captcha dialog. A fresh random guid is generated per dialog, used in the image URL and handed
 * back to the caller on confirm. The caller can then verify the typed code against that same guid.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CaptchaHelper {
	private static UUID guid = null;
	/**
	 * The map and the query string must carry the same guid, height, length and _version values,
	 * because only the map is signed. For example, with versionFlag "1" both carry _version=200.
	 * Otherwise both carry the installed version code. The timestamp is read from the signer after
	 * signParams runs. sst falls back to "0" when settings hold no secret key.
	 */
	public static String buildQuery(String guid2) {
		Map<String, Object> paramMaps = new HashMap<String, Object>();
		paramMaps.put("guid", guid2);
		paramMaps.put("height", 2);
		paramMaps.put("length", 4);
		paramMaps.put("_version", AppConfig.versionFlag.equals("1") ? "200" : String.valueOf(AppUtils.getVersionCode(App.appContext)));
		StringBuilder builder = new StringBuilder();
		builder.append("?guid=").append(guid2);
		builder.append("&height=").append(2);
		builder.append("&length=").append(4);
		builder.append("&_version=").append(AppConfig.versionFlag.equals("1") ? "200" : String.valueOf(AppUtils.getVersionCode(App.appContext)));
		builder.append("&sign=").append(RequestSigner.getInstance().signParams(paramMaps));
		builder.append("&timestamp=").append(RequestSigner.getInstance().timestamp);
		builder.append("&sst=").append(App.settings.getSecretKey() != null ? App.settings.getSecretKey().getSst() : "0");
		builder.append("&uuid=").append(App.deviceUuidFactory.getDeviceUuid().toString());

		return builder.toString();
	}
	/**
	 * guid is static and read at click time, so opening a second dialog before the first is
	 * confirmed makes the first one report the newer guid.
	 */
	public static void showGuidDialog(Context context, final GuidVerifiedCallback callback) {
		guid = UUID.randomUUID();
		DialogFactory.createGuidDialog(context, guid, new DialogFactory.GuidConfirmListener() {
			@Override
			public void onConfirm(TextView errorTv, AlertDialog dialog, String value, ImageView guidIv) {
				callback.onVerified(errorTv, dialog, value, guidIv, guid.toString());
			}
		});
	}

	/**
	 * The cache is cleared first so the same URL fetches a new image instead of showing the
	 * previous captcha.
	 */
	public static void loadCaptcha(ImageView captchaIv, String uuid) {
		ImageLoaderHelper.getInstance().clearCache();
		ImageLoaderHelper.getInstance().display(AppConfig.apiBaseUrl + "/api/user/getimgsize" + buildQuery(uuid), captchaIv);
	}
	public interface GuidVerifiedCallback {
		void onVerified(TextView errorTv, AlertDialog dialog, String value, ImageView guidIv, String uuid);
	}
	

	
}
