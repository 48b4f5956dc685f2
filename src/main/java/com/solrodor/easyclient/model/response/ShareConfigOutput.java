package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing share settings (page URL, title, text, picture URL).
 */
public class ShareConfigOutput {

    private String Url;
    private String Title;
    private String Content;
    private String PicUrl;

    public String getUrl() {
        return Url;
    }

    /**
     * Url is the only field with a setter; the others stay as parsed.
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
