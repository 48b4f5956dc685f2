/*
 * Wraps a list of FixedAssetListOutputV3 items as the Body of a ResponseBase envelope. Body is
 * null until set, which is not the same as an empty list, so callers should check for both.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class FixedAssetListEntryV3 extends ResponseBase {

    private List<FixedAssetListOutputV3> Body;

    public List<FixedAssetListOutputV3> getBody() {
        return Body;
    }

    public void setBody(List<FixedAssetListOutputV3> Body) {
        this.Body = Body;
    }
}
