/*
 * Holds one invite activity's settings: an id, a header description, rule text, a reward amount,
 * start and end times as strings, a QR code URL with its description and a ShareConfigOutput. Each
 * has a plain accessor pair with no checks.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class InviteActivityOutput {
    private Integer Id;
    private String HeadDescription;
    private String Rule;
    /**
     * Reward is the only numeric value and is a BigDecimal. StartTime and EndTime are kept as
     * text, so they must be parsed before they can be ordered.
     */
    private BigDecimal Reward;
    private String StartTime;
    private String EndTime;
    private String QRCodeUrl;
    private String QRDesctiption;
    private ShareConfigOutput ShareConfig;

    public String getEndTime() {
        return EndTime;
    }

    public String getHeadDescription() {
        return HeadDescription;
    }

    public Integer getId() {
        return Id;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    public String getQRDesctiption() {
        return QRDesctiption;
    }

    public BigDecimal getReward() {
        return Reward;
    }

    public String getRule() {
        return Rule;
    }

    public ShareConfigOutput getShareConfig() {
        return ShareConfig;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setHeadDescription(String headDescription) {
        HeadDescription = headDescription;
    }

    public void setId(Integer id) {
        Id = id;
    }

    /**
     * The two QR setters take parameters named like the fields, so they assign through this.
     * Without it, each assignment would write the parameter to itself and the field would stay
     * null.
     */
    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }

    public void setQRDesctiption(String QRDesctiption) {
        this.QRDesctiption = QRDesctiption;
    }

    public void setReward(BigDecimal reward) {
        Reward = reward;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public void setShareConfig(ShareConfigOutput shareConfig) {
        ShareConfig = shareConfig;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
