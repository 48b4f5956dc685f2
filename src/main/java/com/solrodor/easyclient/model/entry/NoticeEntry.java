/*
 * Wraps a NoticeListResponse as the Body of a ResponseBase envelope with a plain getter and
 * setter. Body is null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.NoticeListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class NoticeEntry extends ResponseBase {

    private NoticeListResponse Body;

    public NoticeListResponse getBody() {
        return Body;
    }

    public void setBody(NoticeListResponse Body) {
        this.Body = Body;
    }

}
