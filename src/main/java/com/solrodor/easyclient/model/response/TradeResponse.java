/*
 * Holds one trade record as plain state: money values and Lilv as double, identifiers and codes as
 * int or String, times as String and one boolean flag. Each field has a getter and a setter that
 * read or store it unchanged. LayoutType is the only field that starts at a value other than the
 * language default, so a record built with no setter calls reports 1 there and 0, false or null
 * everywhere else.
 */
package com.solrodor.easyclient.model.response;

public class TradeResponse
{
    /**
     * Money values here are double, so a decimal fraction such as 0.1 is held as the nearest
     * binary value, and sums can show small rounding differences; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double Amount;
    private double BankAmount;
    private int CardId;
    /**
     * CreateTime and UpdateTime are raw strings with no format check or parsing.
     */
    private String CreateTime;
    private double Fee;
    private String FlowId;
    /**
     * Id and FlowId are Strings while CardId, ProductObjId and UserId are ints, so unset string
     * identifiers read as null but unset int identifiers read as 0.
     */
    private String Id;
    /**
     * Starts at 1 rather than 0, so any record whose setter is never called reports 1. Code that
     * tests for 0 to detect an unset value will not work for this field.
     */
    private int LayoutType = 1;
    private double Lilv;
    private String PayBankCode;
    private String PayChannCode;
    private String Phone;
    private double PlatformAmount;
    private int ProductDuration;
    private String ProductName;
    private int ProductObjId;
    private int ProductObjIndex;
    private int ProductType;
    /**
     * State and Type are numeric codes with no constants or checks here, so any int is accepted.
     * StateDescription and StateReason are not derived from State.
     */
    private int State;
    private String StateDescription;
    private String StateReason;
    private int Type;
    private String UpdateTime;
    /**
     * Defaults to false and is read through isUsedInterestCoupon.
     */
    private boolean UsedInterestCoupon;
    private int UserId;

    public double getAmount()
    {
        return this.Amount;
    }

    public double getBankAmount()
    {
        return this.BankAmount;
    }

    public int getCardId()
    {
        return this.CardId;
    }

    public String getCreateTime()
    {
        return this.CreateTime;
    }

    public double getFee()
    {
        return this.Fee;
    }

    public String getFlowId()
    {
        return this.FlowId;
    }

    public String getId()
    {
        return this.Id;
    }

    public int getLayoutType()
    {
        return this.LayoutType;
    }

    public double getLilv()
    {
        return this.Lilv;
    }

    public String getPayBankCode()
    {
        return this.PayBankCode;
    }

    public String getPayChannCode()
    {
        return this.PayChannCode;
    }

    public String getPhone()
    {
        return this.Phone;
    }

    public double getPlatformAmount()
    {
        return this.PlatformAmount;
    }

    public int getProductDuration()
    {
        return this.ProductDuration;
    }

    public String getProductName()
    {
        return this.ProductName;
    }

    public int getProductObjId()
    {
        return this.ProductObjId;
    }

    public int getProductObjIndex()
    {
        return this.ProductObjIndex;
    }

    public int getProductType()
    {
        return this.ProductType;
    }

    public int getState()
    {
        return this.State;
    }

    public String getStateDescription()
    {
        return this.StateDescription;
    }

    public String getStateReason()
    {
        return this.StateReason;
    }

    public int getType()
    {
        return this.Type;
    }

    public String getUpdateTime()
    {
        return this.UpdateTime;
    }

    public int getUserId()
    {
        return this.UserId;
    }

    public boolean isUsedInterestCoupon()
    {
        return this.UsedInterestCoupon;
    }

    public void setAmount(double amount)
    {
        this.Amount = amount;
    }

    public void setBankAmount(double bankAmount)
    {
        this.BankAmount = bankAmount;
    }

    public void setCardId(int cardId)
    {
        this.CardId = cardId;
    }

    public void setCreateTime(String createTime)
    {
        this.CreateTime = createTime;
    }

    public void setFee(double fee)
    {
        this.Fee = fee;
    }

    public void setFlowId(String flowId)
    {
        this.FlowId = flowId;
    }

    public void setId(String id)
    {
        this.Id = id;
    }

    /**
     * Replaces the starting value of 1 with any int, including 0 or a negative number.
     */
    public void setLayoutType(int layoutType)
    {
        this.LayoutType = layoutType;
    }

    public void setLilv(double lilv)
    {
        this.Lilv = lilv;
    }

    public void setPayBankCode(String payBankCode)
    {
        this.PayBankCode = payBankCode;
    }

    public void setPayChannCode(String payChannCode)
    {
        this.PayChannCode = payChannCode;
    }

    public void setPhone(String phone)
    {
        this.Phone = phone;
    }

    public void setPlatformAmount(double platformAmount)
    {
        this.PlatformAmount = platformAmount;
    }

    public void setProductDuration(int productDuration)
    {
        this.ProductDuration = productDuration;
    }

    public void setProductName(String productName)
    {
        this.ProductName = productName;
    }

    public void setProductObjId(int productObjId)
    {
        this.ProductObjId = productObjId;
    }

    public void setProductObjIndex(int productObjIndex)
    {
        this.ProductObjIndex = productObjIndex;
    }

    public void setProductType(int productType)
    {
        this.ProductType = productType;
    }

    public void setState(int state)
    {
        this.State = state;
    }

    public void setStateDescription(String stateDescription)
    {
        this.StateDescription = stateDescription;
    }

    public void setStateReason(String stateReason)
    {
        this.StateReason = stateReason;
    }

    public void setType(int type)
    {
        this.Type = type;
    }

    public void setUpdateTime(String updateTime)
    {
        this.UpdateTime = updateTime;
    }

    public void setUsedInterestCoupon(boolean usedInterestCoupon)
    {
        this.UsedInterestCoupon = usedInterestCoupon;
    }

    public void setUserId(int userId)
    {
        this.UserId = userId;
    }
}
