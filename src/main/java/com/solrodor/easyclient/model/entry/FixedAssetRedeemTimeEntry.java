/*
 * Carries a list of FixedAssetRedeemTimeOutput values as the Body of a ResponseBase envelope. The
 * setter stores the given list itself, so later changes to that list show through getBody.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FixedAssetRedeemTimeOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class FixedAssetRedeemTimeEntry extends ResponseBase {

    private List<FixedAssetRedeemTimeOutput> Body;

    public List<FixedAssetRedeemTimeOutput> getBody() {
        return Body;
    }

    public void setBody(List<FixedAssetRedeemTimeOutput> Body) {
        this.Body = Body;
    }

}
