package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing gains list item: source, date text and amount.
 */
public class GainsResponse {

    private String Source;
    private String Date;
    /**
     * A double, so sums drift in the last digits: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Amount;

    public String getSource() {
        return Source;
    }

    public String getDate() {
        return Date;
    }

    public double getAmount() {
        return Amount;
    }
}
