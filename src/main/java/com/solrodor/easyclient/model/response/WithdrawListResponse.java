package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the missing withdrawal list: the record count and the records.
 */
public class WithdrawListResponse implements Serializable {

    /**
     * Sent apart from Items; do not take it to equal Items.size().
     */
    private int Count;
    private List<WithdrawItemResponse> Items;

    public int getCount() {
        return Count;
    }

    public List<WithdrawItemResponse> getItems() {
        return Items;
    }
}
