/*
 * Adds a single MyAssetsResponse Body to the ResponseBase envelope. It holds no logic, and Body is
 * null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.MyAssetsResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class MyAssetsEntry extends ResponseBase {

    private MyAssetsResponse Body;

    public MyAssetsResponse getBody() {
        return Body;
    }

    public void setBody(MyAssetsResponse Body) {
        this.Body = Body;
    }

}
