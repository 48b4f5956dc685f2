package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing start-up advertisement model (splash image, link, title, link type).
 */
public class AdvertisingOutput {

    private String ImageUrl;
    private String LinkUrl;
    private String Title;
    /**
     * Integer rather than int, so a missing LinkType stays null, and unboxing it unchecked throws.
     */
    private Integer LinkType;

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getTitle() {
        return Title;
    }

    public Integer getLinkType() {
        return LinkType;
    }
}
