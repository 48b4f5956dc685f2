/*
 * Carries a list of InterestCouponForOrderOutput items as Body of a ResponseBase envelope. The
 * list is stored and returned as the same object, and it is null before setBody.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class InterestCouponForOrderEntry extends ResponseBase {

    private List<InterestCouponForOrderOutput> Body;

    public List<InterestCouponForOrderOutput> getBody() {
        return Body;
    }

    public void setBody(List<InterestCouponForOrderOutput> Body) {
        this.Body = Body;
    }

}
