/*
 * Reads one asset file into a UTF-8 string. It sizes the buffer from available() and makes a
 * single read() call. Any IOException is printed and the method returns the empty string; the
 * stream is closed in the finally block.
 */
package com.solrodor.easyclient.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AssetReader {
	public static String readAsset(Context context, String fileName) {
		String result = "";
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			int lenght = in.available();// 获取文件的字节数
			byte[] buffer = new byte[lenght]; // 创建byte数组
			in.read(buffer); // 将文件中的数据读到byte数组中
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Stays "" when the open or the read throws, so callers cannot tell a failure from an
		// empty file.
		return result;
	}
}
