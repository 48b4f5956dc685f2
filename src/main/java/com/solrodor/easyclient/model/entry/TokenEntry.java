package com.solrodor.easyclient.model.entry;

/**
 * Stand-in for the missing OAuth token reply of /token. It is read at the top level, so it is not
 * a ResponseBase (that would put it through the Code/Sign check). expires_in is in seconds.
 * is_really is set on the client: true after a password login, false for a guest token.
 */
public class TokenEntry {

    private String access_token;
    private String refresh_token;
    /**
     * Seconds, so multiply by 1000 before adding to a millisecond clock: 7200 gives 7,200,000 ms.
     */
    private long expires_in;
    /**
     * false after parsing, so a token counts as a guest token until setIs_really(true) is called.
     */
    private boolean is_really;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public boolean is_really() {
        return is_really;
    }

    public void setIs_really(boolean is_really) {
        this.is_really = is_really;
    }
}
