package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing base of the product detail modules: a title and a content text.
 */
public class ModuleOutputBase {

    /**
     * Gson also fills superclass fields, so these keys sit at the top level of each module.
     */
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
