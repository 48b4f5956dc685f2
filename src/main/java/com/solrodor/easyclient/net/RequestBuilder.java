/*
 * A mutable Request that collects a URL, parameters and headers through chained calls.
 */
package com.solrodor.easyclient.net;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder implements Request {

    private String url;

    private Request.HttpMethod method = Request.HttpMethod.POST;

    private String charset = "UTF-8";

    private Map<String, Object> params = new HashMap<String, Object>();

    private Map<String, Object> headers = new HashMap<String, Object>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    /**
     * Null values are dropped and a repeated key overwrites the earlier value; returns this for
     * chaining.
     */
    public RequestBuilder addParam(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public RequestBuilder addHeader(String key, Object Value) {
        if (Value != null) {
            headers.put(key, Value);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParameters() {
        // Returns the live map, not a copy, so later addParam calls change what ApiClient sends.
        return params;
    }

    @Override
    public Map<String, Object> getHeaders() {
        return headers;
    }
}
