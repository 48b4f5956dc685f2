/*
 * Describes one bank's limits: a code and name, an integer channel type, and four amounts (daily,
 * max, min and monthly). Each amount is stored twice, once as a double and once as a ready-made
 * string. The class never derives one form from the other, so each setter updates only its own
 * field. The number and its string agree only if whoever fills the object sets both consistently.
 */
package com.solrodor.easyclient.model.response;

public class BankLimitResponse {
    private String BankCode;
    private String BankName;

    /**
     * A primitive double, unlike the BigDecimal amounts elsewhere in this package. It defaults to
     * 0.0 rather than null, so an absent limit cannot be told apart from a zero one.
     */
    private double DailyAmount;

    private String DailyAmountStr;

    private double MaxAmount;

    private String MaxAmountStr;

    private double MinAmount;

    private String MinAmountStr;

    private double MonthlyAmount;

    private String MonthlyAmountStr;

    /**
     * Integer, so it is null when no value was supplied, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer PayChannType;

    public String getBankCode() {
        return BankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public double getDailyAmount() {
        return DailyAmount;
    }

    public String getDailyAmountStr() {
        return DailyAmountStr;
    }

    public double getMaxAmount() {
        return MaxAmount;
    }

    public String getMaxAmountStr() {
        return MaxAmountStr;
    }

    public double getMinAmount() {
        return MinAmount;
    }

    public String getMinAmountStr() {
        return MinAmountStr;
    }

    public double getMonthlyAmount() {
        return MonthlyAmount;
    }

    public String getMonthlyAmountStr() {
        return MonthlyAmountStr;
    }

    public Integer getPayChannType() {
        return PayChannType;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setDailyAmount(double dailyAmount) {
        DailyAmount = dailyAmount;
    }

    public void setDailyAmountStr(String dailyAmountStr) {
        DailyAmountStr = dailyAmountStr;
    }

    public void setMaxAmount(double maxAmount) {
        MaxAmount = maxAmount;
    }

    public void setMaxAmountStr(String maxAmountStr) {
        MaxAmountStr = maxAmountStr;
    }

    public void setMinAmount(double minAmount) {
        MinAmount = minAmount;
    }

    public void setMinAmountStr(String minAmountStr) {
        MinAmountStr = minAmountStr;
    }

    public void setMonthlyAmount(double monthlyAmount) {
        MonthlyAmount = monthlyAmount;
    }

    public void setMonthlyAmountStr(String monthlyAmountStr) {
        MonthlyAmountStr = monthlyAmountStr;
    }

    public void setPayChannType(Integer payChannType) {
        PayChannType = payChannType;
    }
}
