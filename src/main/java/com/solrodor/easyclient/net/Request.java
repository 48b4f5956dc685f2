/*
 * Describes a request as a URL plus parameter and header maps, which ApiClient reads.
 */
package com.solrodor.easyclient.net;

import java.util.Map;

public interface Request {
    enum HttpMethod {
        GET,
        POST
    }

    public String getUrl();

    public Map<String,Object> getParameters();

    public Map<String,Object> getHeaders();
}
