/*
 * Wraps a single double as Body. Being primitive, it reads 0.0 until set and is never null.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

public class GainsEntry extends ResponseBase {

    private double Body;

    public double getBody() {
        return Body;
    }

    public void setBody(double Body) {
        this.Body = Body;
    }
}
