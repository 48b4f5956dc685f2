package com.solrodor.easyclient.model.response;

import java.util.List;

/**
 * Stand-in for the missing rate module of the product detail: whether to draw the rate chart, and
 * its rates.
 */
public class RateModuleOutput extends ModuleOutputBase {

    /**
     * boolean defaults to false, so a reply without ShowRate hides the chart.
     */
    private boolean ShowRate;
    private List<SubProductInfoResponse> RateList;

    public boolean isShowRate() {
        return ShowRate;
    }

    public List<SubProductInfoResponse> getRateList() {
        return RateList;
    }
}
