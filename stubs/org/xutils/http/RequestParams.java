// Stand-in for xUtils3's org.xutils.http.RequestParams (not on Maven Central); only what the app calls.
package org.xutils.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final String uri;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private String charset = "UTF-8";
    private int maxRetryCount = 2;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Stored only: as in xUtils, a POST is never re-sent, and POST is all this client sends. */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /** A later header with the same name replaces the earlier one. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    /** The url and the body parameters as one JSON object (for logging). */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("uri", uri);
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            return String.valueOf(uri);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return uri;
    }
}
