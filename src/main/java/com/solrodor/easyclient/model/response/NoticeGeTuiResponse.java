package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing notice push message. TargetType "0" routes to an app page, "1" opens
 * TargetPage as a web page.
 */
public class NoticeGeTuiResponse {

    private String Title;
    private String Content;
    /**
     * Compared as text: "0" and "1" must be matched as strings, not numbers.
     */
    private String TargetType;
    private String TargetPage;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getTargetType() {
        return TargetType;
    }

    public String getTargetPage() {
        return TargetPage;
    }
}
