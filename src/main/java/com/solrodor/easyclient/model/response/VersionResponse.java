package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing app version model. Version and ForcedVersion are version codes sent as
 * text.
 */
public class VersionResponse {

    /**
     * Compare version codes as numbers after parsing, since as strings "10" sorts before "9".
     */
    private String Version;
    private String ForcedVersion;
    private String VersionName;
    private String Title;
    private String Msg;
    private String Url;

    public String getVersion() {
        return Version;
    }

    public String getForcedVersion() {
        return ForcedVersion;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getTitle() {
        return Title;
    }

    public String getMsg() {
        return Msg;
    }

    public String getUrl() {
        return Url;
    }
}
