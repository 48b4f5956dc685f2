/*
 * Wraps a FixedAssetsListV2Response as the Body of a ResponseBase envelope. It is a separate type
 * from FixedAssetsListEntry, so neither can stand in for the other.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FixedAssetsListV2Response;
import com.solrodor.easyclient.model.response.ResponseBase;

public class FixedAssetsListV2Entry extends ResponseBase {

    private FixedAssetsListV2Response Body;

    public FixedAssetsListV2Response getBody() {
        return Body;
    }

    public void setBody(FixedAssetsListV2Response Body) {
        this.Body = Body;
    }

}
