package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing app configuration pair: one server-side Key and its Value.
 */
public class AppConfigResponse {

    /**
     * Lookups must match the server's key spelling and case exactly.
     */
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
