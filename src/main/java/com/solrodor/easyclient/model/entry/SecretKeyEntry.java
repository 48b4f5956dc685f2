/*
 * Response wrapper that carries a SecretKey Body on top of ResponseBase. Body is null until
 * assigned.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.SecretKey;

public class SecretKeyEntry extends ResponseBase{


    /**
     * Declared public, so other code can read or assign Body directly as well as through the
     * accessors below.
     */
    public SecretKey Body;

    public SecretKey getBody() {
        return Body;
    }

    public void setBody(SecretKey Body) {
        this.Body = Body;
    }

}
