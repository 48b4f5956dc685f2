/*
 * Wraps a CanWithdrawOrRedeemToBankOutput payload in the shared Code/Msg/ServerTime/Sign envelope
 * from ResponseBase.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.CanWithdrawOrRedeemToBankOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is CanWithdrawOrRedeemToBankOutput.
 */
public class CanWithdrawOrRedeemToBankEntry extends ResponseBase {

    /**
     * The capitalised name matches the JSON key that Gson reads by field name.
     */
    private CanWithdrawOrRedeemToBankOutput Body;

    public CanWithdrawOrRedeemToBankOutput getBody() {
        return Body;
    }

    public void setBody(CanWithdrawOrRedeemToBankOutput Body) {
        this.Body = Body;
    }
}
