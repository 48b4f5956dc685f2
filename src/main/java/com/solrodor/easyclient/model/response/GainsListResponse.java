/*
 * Pairs an item count with a list of GainsResponse entries. The count is stored separately and is
 * not derived from the list size, so the two can disagree.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class GainsListResponse {
    /**
     * ItemCount is an int and reads 0 when never set.
     */
    private int ItemCount;

    private List<GainsResponse> Gains;

    public List<GainsResponse> getGains() {
        return Gains;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setGains(List<GainsResponse> gains) {
        Gains = gains;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }


}
