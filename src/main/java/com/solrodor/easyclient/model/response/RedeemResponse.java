/*
 * Holds three amounts from a redeem call as primitive doubles: an actual amount, an amount and a
 * fee. An unset amount reads 0.0, and no code here relates the three values.
 */
package com.solrodor.easyclient.model.response;

public class RedeemResponse {
    private double ActualAmount;// 赎回后的实际金额 随机红包加息赎回时这里是生成的随机金额
    private double Amount;//'实际赎回金额(如果使用了随机金额加息券，这里等于份额)');
    private double Fee;//'手续费');

    public double getActualAmount() {
        return ActualAmount;
    }

    public double getAmount() {
        return Amount;
    }

    public double getFee() {
        return Fee;
    }

    public void setActualAmount(double actualAmount) {
        ActualAmount = actualAmount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setFee(double fee) {
        Fee = fee;
    }
}
