/*
 * Read-only model of one red packet entry: title, creation time text, description, state text and
 * amount. It has no setters, so only field-based parsing such as Gson fills it.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

/**
 * Stand-in for the missing red packet shown in the gift package list.
 */
public class RedPacketOutput {

    private String Title;
    private String CreateTime;
    private String Description;
    private String StateDes;
    /**
     * BigDecimal keeps the amount as an exact decimal rather than a rounded binary double.
     */
    private BigDecimal Amount;

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getStateDes() {
        return StateDes;
    }

    public BigDecimal getAmount() {
        return Amount;
    }
}
