package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.BannerListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is BannerListResponse.
 */
public class BannerListEntry extends ResponseBase {

    /**
     * Read by field name from the "Body" key; renaming the field breaks parsing.
     */
    private BannerListResponse Body;

    public BannerListResponse getBody() {
        return Body;
    }

    public void setBody(BannerListResponse Body) {
        this.Body = Body;
    }
}
