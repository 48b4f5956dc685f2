/*
 * Builds request signatures by sorting a list of strings, joining them, lowercasing the result and
 * hashing it with MD5 into a 32-character uppercase hex digest. signParams also stores the
 * timestamp it used in a public field of the singleton, so a caller must read that field after
 * signing and before the next signParams call replaces it.
 */
package com.solrodor.easyclient.util;

import com.solrodor.easyclient.application.App;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class RequestSigner {
    private static RequestSigner instance;
    public String timestamp = null;

    private RequestSigner() {

    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static RequestSigner getInstance() {
        if (instance == null) {
            instance = new RequestSigner();
        }
        return instance;
    }

    /**
     * The strings are sorted lexicographically before joining, so the signature does not depend on
     * argument order; e.g. height 5, name "abc" and timestamp "123" join to "1235abc" before
     * hashing.
     */
    public String signArgs(int height, String intfName, String timestamp, String[] strs) {
        ArrayList<String> array = new ArrayList<>();
        array.add(String.valueOf(height));
        array.add(intfName);
        array.add(timestamp);
        if (strs != null && strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                array.add(strs[i]);
            }
        }
        Collections.sort(array);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.size(); i++) {
            sb.append(array.get(i));
        }

        String ret = sb.toString().toLowerCase();

        try {
            ret = md5Hex(ret.getBytes("utf-8")).replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Every map value must be non-null, since toString is called on it. Entries are added as
     * key=value and sorted together with the token, the new timestamp and the device uuid, so the
     * position at which the uuid is added has no effect on the result.
     */
    public String signParams(Map<String, Object> map) {
        ArrayList<String> array = new ArrayList<>();
        //未登录时无法获取token，使用默认值
        array.add(App.settings.getSecretKey() != null ? App.settings.getSecretKey().getToken() : "GUEST_TOKEN_PLACEHOLDER");
        timestamp = String.valueOf(currentTime());
        array.add(timestamp);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String tmpstr = entry.getValue().toString();
                array.add(entry.getKey() + "=" + tmpstr);
            }
        }

        //设备唯一码，放在最后添加
        array.add("uuid=" + App.deviceUuidFactory.getDeviceUuid().toString());
        Collections.sort(array);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.size(); i++) {
            sb.append(array.get(i));
        }
        String ret = sb.toString().toLowerCase();

        try {
            ret = md5Hex(ret.getBytes("utf-8")).replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public String md5Hex(byte[] bytes) {
        MessageDigest localMessageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer(16);
        try {
            localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte = localMessageDigest.digest(bytes);
            for (int i = 0; i < arrayOfByte.length; ++i) {
                // OR-ing with 0x100 forces three hex digits so substring(1, 3) always keeps two,
                // with a leading zero where needed; e.g. byte 0x0A becomes "10A" and then "0A".
                md5StrBuff.append(Integer.toHexString(0x100 | arrayOfByte[i] & 0xFF).toUpperCase()
                        .substring(1, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if the MD5 algorithm cannot be obtained.
            return null;
        }
        return md5StrBuff.toString();
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }


}
