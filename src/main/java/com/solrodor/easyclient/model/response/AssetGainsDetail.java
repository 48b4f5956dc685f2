/*
 * Groups two gain figures, a total and yesterday's. Each is a BigDecimal amount paired with a list
 * of GainResponse entries. The fields have no defaults, so each reads null until its setter runs.
 * Nothing here keeps an amount equal to the sum of its list.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 资产收益详情
 */
public class AssetGainsDetail {
    /**
     * Paired with TotalGainsDetailList. YesterDayGains and YesterDayGainsDetailList pair the same
     * way, and neither pair is checked against the other.
     */
    private BigDecimal TotalGains;
    private List<GainResponse> TotalGainsDetailList;
    private BigDecimal YesterDayGains;
    private List<GainResponse> YesterDayGainsDetailList;

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public List<GainResponse> getTotalGainsDetailList() {
        return TotalGainsDetailList;
    }

    public BigDecimal getYesterDayGains() {
        return YesterDayGains;
    }

    public List<GainResponse> getYesterDayGainsDetailList() {
        return YesterDayGainsDetailList;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
    }

    public void setTotalGainsDetailList(List<GainResponse> totalGainsDetailList) {
        TotalGainsDetailList = totalGainsDetailList;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains) {
        YesterDayGains = yesterDayGains;
    }

    public void setYesterDayGainsDetailList(List<GainResponse> yesterDayGainsDetailList) {
        YesterDayGainsDetailList = yesterDayGainsDetailList;
    }
}
