/*
 * Adds an OrderInitialOutput Body to the ResponseBase envelope. It performs no logic, and Body
 * stays null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.OrderInitialOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class OrderInitialEntry extends ResponseBase {

    private OrderInitialOutput Body;

    public OrderInitialOutput getBody() {
        return Body;
    }

    public void setBody(OrderInitialOutput Body) {
        this.Body = Body;
    }

}
