/*
 * Holds a token, an sst string and a long expired value, with lowercase fields unlike the sibling
 * response classes; expired reads 0 when never set, and nothing here checks it.
 */
package com.solrodor.easyclient.model.response;

public class SecretKey {

    private String token;
    private String sst;
    private long expired;

    public long getExpired() {
        return expired;
    }

    public String getSst() {
        return sst;
    }

    public String getToken() {
        return token;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setSst(String sst) {
        this.sst = sst;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
