package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.AppConfigResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

/**
 * Stand-in for the missing response wrapper whose payload is the list of app configuration pairs.
 */
public class AppConfigEntry extends ResponseBase {

    /**
     * One entry per server key; null when the reply has no Body key.
     */
    private List<AppConfigResponse> Body;

    public List<AppConfigResponse> getBody() {
        return Body;
    }

    public void setBody(List<AppConfigResponse> Body) {
        this.Body = Body;
    }
}
