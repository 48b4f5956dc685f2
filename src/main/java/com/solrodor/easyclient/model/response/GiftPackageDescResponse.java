/*
 * Holds three text values: an amount kept as a String rather than a number, a rule description and
 * a usage description. Each has a plain accessor pair, and all are null until set.
 */
package com.solrodor.easyclient.model.response;

public class GiftPackageDescResponse {
    private String Amount;

    private String RuleDesc;

    private String UsedDesc;

    public String getAmount() {
        return Amount;
    }

    public String getRuleDesc() {
        return RuleDesc;
    }

    public String getUsedDesc() {
        return UsedDesc;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setRuleDesc(String ruleDesc) {
        RuleDesc = ruleDesc;
    }

    public void setUsedDesc(String usedDesc) {
        UsedDesc = usedDesc;
    }
}
