package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing product detail section. Type names the section ("Lilv", "Asset",
 * "Text"); Data is JSON text parsed by the screen.
 */
public class ProductObjDetailResponse {

    private String Type;
    private String Title;
    private String SubTitle;
    private String Content;
    private String ContentExt;
    /**
     * JSON text parsed a second time, and its shape depends on Type, so read Type first.
     */
    private String Data;

    public String getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getContent() {
        return Content;
    }

    public String getContentExt() {
        return ContentExt;
    }

    public String getData() {
        return Data;
    }
}
