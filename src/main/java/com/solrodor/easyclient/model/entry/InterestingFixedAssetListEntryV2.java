/*
 * Wraps one InterestingFixedAssetListOutputV2 as the Body of a ResponseBase envelope with a plain
 * getter and setter. Body is null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InterestingFixedAssetListOutputV2;
import com.solrodor.easyclient.model.response.ResponseBase;

public class InterestingFixedAssetListEntryV2 extends ResponseBase {

    private InterestingFixedAssetListOutputV2 Body;

    public InterestingFixedAssetListOutputV2 getBody() {
        return Body;
    }

    public void setBody(InterestingFixedAssetListOutputV2 Body) {
        this.Body = Body;
    }
}
