/*
 * Holds a user's asset summary as serializable plain state: a list of AssetTotalResponse entries,
 * BigDecimal money totals and three int counts. Each getter and setter reads or stores its field
 * directly, with no arithmetic. Totals such as TotalAssets are therefore whatever was set; they
 * are not computed from AssetTotalList or checked against the other amounts. Unset BigDecimal
 * fields read as null and unset counts read as 0.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @description 用户资产
 */
public class UserAssetsResponse implements Serializable
{
    /**
     * Null until set. The setter keeps the given list reference and the getter returns it, so
     * changes to that list change this object's contents.
     */
    private List<AssetTotalResponse> AssetTotalList;    // 资产列表
    /**
     * BigDecimal keeps each amount's exact decimal value and scale. Compare two amounts with
     * compareTo, because equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal Balance;                         // 账户余额
    private BigDecimal BrokerGains;                     // 分享收益
    private BigDecimal ExpMoneyAmount;                  // 体验金总额
    private BigDecimal ExpMoneyGains;                   // 体验金收益

    private BigDecimal FrozenAmount;                    // 冻结金额
    /**
     * The counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a
     * real count of zero.
     */
    private int GiftPackageCount;                       // 礼包数量

    private int InterestIngCount;                       // 计息中的理财订单
    private BigDecimal InterestIngTotalAssets;          // 计息中总资产
    private BigDecimal TotalAssets;                     // 总资产
    private BigDecimal TotalGains;                      // 累计收益
    private BigDecimal WithdrawFrozenAmount;            // 提现冻结金额
    private int WithdrawalCount;                        // 赎回中笔数
    private BigDecimal YesterDayGains;                  // 昨日收益

    public List<AssetTotalResponse> getAssetTotalList()
    {
        return this.AssetTotalList;
    }

    public BigDecimal getBalance()
    {
        return this.Balance;
    }

    public BigDecimal getBrokerGains()
    {
        return this.BrokerGains;
    }

    public BigDecimal getExpMoneyAmount()
    {
        return this.ExpMoneyAmount;
    }

    public BigDecimal getExpMoneyGains()
    {
        return this.ExpMoneyGains;
    }

    public BigDecimal getFrozenAmount()
    {
        return this.FrozenAmount;
    }

    public int getGiftPackageCount()
    {
        return this.GiftPackageCount;
    }

    public int getInterestIngCount()
    {
        return this.InterestIngCount;
    }

    public BigDecimal getInterestIngTotalAssets()
    {
        return this.InterestIngTotalAssets;
    }

    public BigDecimal getTotalAssets()
    {
        return this.TotalAssets;
    }

    public BigDecimal getTotalGains()
    {
        return this.TotalGains;
    }

    public BigDecimal getWithdrawFrozenAmount()
    {
        return this.WithdrawFrozenAmount;
    }

    public int getWithdrawalCount()
    {
        return this.WithdrawalCount;
    }

    /**
     * Returns null when no value was set, so formatting or adding it needs a null check first.
     */
    public BigDecimal getYesterDayGains()
    {
        return this.YesterDayGains;
    }

    /**
     * Stores the reference without copying it; both null and an empty list are kept as given.
     */
    public void setAssetTotalList(List<AssetTotalResponse> assetTotalList)
    {
        this.AssetTotalList = assetTotalList;
    }

    public void setBalance(BigDecimal balance)
    {
        this.Balance = balance;
    }

    public void setBrokerGains(BigDecimal brokerGains)
    {
        this.BrokerGains = brokerGains;
    }

    public void setExpMoneyAmount(BigDecimal expMoneyAmount)
    {
        this.ExpMoneyAmount = expMoneyAmount;
    }

    public void setExpMoneyGains(BigDecimal expMoneyGains)
    {
        this.ExpMoneyGains = expMoneyGains;
    }

    public void setFrozenAmount(BigDecimal frozenAmount)
    {
        this.FrozenAmount = frozenAmount;
    }

    public void setGiftPackageCount(int giftPackageCount)
    {
        this.GiftPackageCount = giftPackageCount;
    }

    public void setInterestIngCount(int interestIngCount)
    {
        this.InterestIngCount = interestIngCount;
    }

    public void setInterestIngTotalAssets(BigDecimal interestIngTotalAssets)
    {
        this.InterestIngTotalAssets = interestIngTotalAssets;
    }

    public void setTotalAssets(BigDecimal totalAssets)
    {
        this.TotalAssets = totalAssets;
    }

    public void setTotalGains(BigDecimal totalGains)
    {
        this.TotalGains = totalGains;
    }

    public void setWithdrawFrozenAmount(BigDecimal withdrawFrozenAmount)
    {
        this.WithdrawFrozenAmount = withdrawFrozenAmount;
    }

    public void setWithdrawalCount(int withdrawalCount)
    {
        this.WithdrawalCount = withdrawalCount;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains)
    {
        this.YesterDayGains = yesterDayGains;
    }
}
