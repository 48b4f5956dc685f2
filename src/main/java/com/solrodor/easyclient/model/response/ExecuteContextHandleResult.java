/*
 * Holds the fields of a signed request: key serial, platform number, request data, service name,
 * sign and user device. toString turns these into a query string. It walks the class's own
 * declared fields by reflection and joins each non-null one as name=value with &, passing names
 * and string values through getUTF8XMLString. The output follows whatever fields the class
 * declares, so any added field, static ones included, joins the string.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

public class ExecuteContextHandleResult implements Serializable {
    private Integer keySerial;
    private String platformNo;
    private String reqData;
    private String serviceName;
    private String sign;
    private String userDevice;

    /**
     * URL-encodes with UTF-8 using form rules, so "a b&c" becomes "a+b%26c". Because
     * StringBuffer.append turns null into the text "null", a null input encodes as "null". Returns
     * "" if encoding fails.
     */
    public static String getUTF8XMLString(String xmlString) {
        StringBuffer sb = new StringBuffer();
        sb.append(xmlString);
        String xmlUTF8 = "";
        try {
            xmlUTF8 = URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmlUTF8;
    }

    public Integer getKeySerial() {
        return keySerial;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public String getReqData() {
        return reqData;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSign() {
        return sign;
    }

    public String getUserDevice() {
        return userDevice;
    }

    public void setKeySerial(Integer keySerial) {
        this.keySerial = keySerial;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserDevice(String userDevice) {
        this.userDevice = userDevice;
    }

    /**
     * 以 name=value&name=value 形式拼接所有非空字段，字符串值做 URL 编码
     */
    @Override
    public String toString() {
        // Private fields are read without setAccessible, which works because the reading code sits
        // in the declaring class. The order follows getDeclaredFields, which Java does not promise
        // to match declaration order.
        Field fields[] = this.getClass().getDeclaredFields();
        String signStr = null;
        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                try {
                    if (fields[i].get(this) != null) {
                        // The first non-null field starts the string without a leading &, and
                        // later fields are appended after one. Example: keySerial=1,
                        // serviceName="a b" and the rest null gives keySerial=1&serviceName=a+b.
                        // Non-string values go in through their own toString, unencoded.
                        if (signStr == null) {
                            signStr = getUTF8XMLString(fields[i].getName()) + "=" + (fields[i].get(this) instanceof String ? getUTF8XMLString((String) fields[i].get(this)) : fields[i].get(this));
                        } else {
                            signStr = signStr + "&" + getUTF8XMLString(fields[i].getName()) + "=" + (fields[i].get(this) instanceof String ? getUTF8XMLString((String) fields[i].get(this)) : fields[i].get(this));
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
        // Returns null, not an empty string, when every field is null.
        return signStr;
    }
}
