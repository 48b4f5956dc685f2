/*
 * Holds a company name, a link URL string and a list of picture strings, all null until set.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class AssetPackOutput {

    private String CompanyName;
    private String LinkUrl;
    private List<String> PicList;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    /**
     * Returns the stored list reference rather than a copy, so edits by the caller change this
     * object.
     */
    public List<String> getPicList() {
        return PicList;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public void setPicList(List<String> PicList) {
        this.PicList = PicList;
    }
}
