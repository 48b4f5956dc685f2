/*
 * Holds a user's profile, card, balance and setting values as plain state, read and written by
 * direct getters and setters with no checks, plus a toString that prints a fixed subset of the
 * fields. Money values mix double fields such as Balance with BigDecimal fields such as
 * TotalAssetAndGainsAmount. Counts and states mix int with nullable Integer, so an unset value
 * reads as 0, false or null depending on the field's type. No field is computed from another.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

/**
 * @description 用户信息
 */
public class UserInfoResponse
{
    /**
     * ApplyUnbindCard, ApplyUnbindCardState and ApplyUnbindCardStateMsg are set independently, and
     * nothing here keeps the flag, the nullable state code and its message consistent.
     */
    private boolean ApplyUnbindCard;
    private Integer ApplyUnbindCardState;
    private String ApplyUnbindCardStateMsg;
    /**
     * AssetCurrent, AssetFixed, Balance, FrozenAmount and TotalAssetAmount are doubles, so their
     * values are binary approximations. InviterMaxReword and TotalAssetAndGainsAmount are
     * BigDecimal and keep exact decimals. Mixing the two kinds in arithmetic needs an explicit
     * conversion such as BigDecimal.valueOf.
     */
    private double AssetCurrent;
    private double AssetFixed;
    private double Balance;
    private String BankName;
    private String BankPhone;
    /**
     * Read through isBindedCard and written through setBindedCard, both of which act on this
     * field.
     */
    private boolean IsBindedCard;

    /**
     * A double, not a boolean, so callers read it as a number; it is 0.0 when never set.
     */
    private double CanBuyNewerSevenDays;
    /**
     * A nullable Integer, unlike the int fields GestureSetting, Id and LevelId. Unboxing it while
     * it is null throws NullPointerException.
     */
    private Integer DepositoryAccountState;
    private String EndBankCard;
    private double FrozenAmount;

    private int GestureSetting;

    private boolean HasTradePassword;
    private int Id;
    /**
     * Read through isInvested and written through setInvested.
     */
    private boolean IsInvested;

    private Integer InviteeTotal;
    private BigDecimal InviterMaxReword;
    private int LevelId;
    private String LevelName;
    private String NickName;
    private String Phone;
    private String RealName;

    /**
     * RedeemCalendarDotTotal and InviteeTotal are nullable Integer counts that stay null until
     * set.
     */
    private Integer RedeemCalendarDotTotal;
    /**
     * RedeemRemind, HasTradePassword and the other boolean flags default to false when never set.
     */
    private boolean RedeemRemind;
    private double TotalAssetAmount;
    private BigDecimal TotalAssetAndGainsAmount;
    private String UserIdentity;

    public Integer getApplyUnbindCardState()
    {
        return this.ApplyUnbindCardState;
    }

    public String getApplyUnbindCardStateMsg()
    {
        return this.ApplyUnbindCardStateMsg;
    }

    public double getAssetCurrent()
    {
        return this.AssetCurrent;
    }

    public double getAssetFixed()
    {
        return this.AssetFixed;
    }

    public double getBalance()
    {
        return this.Balance;
    }

    public String getBankName()
    {
        return this.BankName;
    }

    public String getBankPhone()
    {
        return this.BankPhone;
    }

    public double getCanBuyNewerSevenDays()
    {
        return this.CanBuyNewerSevenDays;
    }

    public Integer getDepositoryAccountState()
    {
        return this.DepositoryAccountState;
    }

    public String getEndBankCard()
    {
        return this.EndBankCard;
    }

    public double getFrozenAmount()
    {
        return this.FrozenAmount;
    }

    public int getGestureSetting()
    {
        return this.GestureSetting;
    }

    public int getId()
    {
        return this.Id;
    }

    public Integer getInviteeTotal()
    {
        return this.InviteeTotal;
    }

    public BigDecimal getInviterMaxReword()
    {
        return this.InviterMaxReword;
    }

    public int getLevelId()
    {
        return this.LevelId;
    }

    public String getLevelName()
    {
        return this.LevelName;
    }

    public String getNickName()
    {
        return this.NickName;
    }

    public String getPhone()
    {
        return this.Phone;
    }

    public String getRealName()
    {
        return this.RealName;
    }

    public Integer getRedeemCalendarDotTotal()
    {
        return this.RedeemCalendarDotTotal;
    }

    public double getTotalAssetAmount()
    {
        return this.TotalAssetAmount;
    }

    public BigDecimal getTotalAssetAndGainsAmount()
    {
        return this.TotalAssetAndGainsAmount;
    }

    public String getUserIdentity()
    {
        return this.UserIdentity;
    }

    public boolean isApplyUnbindCard()
    {
        return this.ApplyUnbindCard;
    }

    public boolean isBindedCard()
    {
        return this.IsBindedCard;
    }

    public boolean isHasTradePassword()
    {
        return this.HasTradePassword;
    }

    public boolean isInvested()
    {
        return this.IsInvested;
    }

    public boolean isRedeemRemind()
    {
        return this.RedeemRemind;
    }

    public void setApplyUnbindCard(boolean applyUnbindCard)
    {
        this.ApplyUnbindCard = applyUnbindCard;
    }

    public void setApplyUnbindCardState(Integer applyUnbindCardState)
    {
        this.ApplyUnbindCardState = applyUnbindCardState;
    }

    public void setApplyUnbindCardStateMsg(String applyUnbindCardStateMsg)
    {
        this.ApplyUnbindCardStateMsg = applyUnbindCardStateMsg;
    }

    public void setAssetCurrent(double assetCurrent)
    {
        this.AssetCurrent = assetCurrent;
    }

    public void setAssetFixed(double assetFixed)
    {
        this.AssetFixed = assetFixed;
    }

    public void setBalance(double balance)
    {
        this.Balance = balance;
    }

    public void setBankName(String bankName)
    {
        this.BankName = bankName;
    }

    public void setBankPhone(String bankPhone)
    {
        this.BankPhone = bankPhone;
    }

    public void setBindedCard(boolean bindedCard)
    {
        this.IsBindedCard = bindedCard;
    }

    public void setCanBuyNewerSevenDays(double canBuyNewerSevenDays)
    {
        this.CanBuyNewerSevenDays = canBuyNewerSevenDays;
    }

    public void setDepositoryAccountState(Integer depositoryAccountState)
    {
        this.DepositoryAccountState = depositoryAccountState;
    }

    public void setEndBankCard(String endBankCard)
    {
        this.EndBankCard = endBankCard;
    }

    public void setFrozenAmount(double frozenAmount)
    {
        this.FrozenAmount = frozenAmount;
    }

    public void setGestureSetting(int gestureSetting)
    {
        this.GestureSetting = gestureSetting;
    }

    public void setHasTradePassword(boolean hasTradePassword)
    {
        this.HasTradePassword = hasTradePassword;
    }

    public void setId(int id)
    {
        this.Id = id;
    }

    public void setInvested(boolean invested)
    {
        this.IsInvested = invested;
    }

    public void setInviteeTotal(Integer inviteeTotal)
    {
        this.InviteeTotal = inviteeTotal;
    }

    public void setInviterMaxReword(BigDecimal inviterMaxReword)
    {
        this.InviterMaxReword = inviterMaxReword;
    }

    public void setLevelId(int levelId)
    {
        this.LevelId = levelId;
    }

    public void setLevelName(String levelName)
    {
        this.LevelName = levelName;
    }

    public void setNickName(String nickName)
    {
        this.NickName = nickName;
    }

    public void setPhone(String phone)
    {
        this.Phone = phone;
    }

    public void setRealName(String realName)
    {
        this.RealName = realName;
    }

    public void setRedeemCalendarDotTotal(Integer redeemCalendarDotTotal)
    {
        this.RedeemCalendarDotTotal = redeemCalendarDotTotal;
    }

    public void setRedeemRemind(boolean redeemRemind)
    {
        this.RedeemRemind = redeemRemind;
    }

    public void setTotalAssetAmount(double totalAssetAmount)
    {
        this.TotalAssetAmount = totalAssetAmount;
    }

    public void setTotalAssetAndGainsAmount(BigDecimal totalAssetAndGainsAmount)
    {
        this.TotalAssetAndGainsAmount = totalAssetAndGainsAmount;
    }

    public void setUserIdentity(String userIdentity)
    {
        this.UserIdentity = userIdentity;
    }

    /**
     * Builds one string from 14 fields in a fixed order: Id, NickName, Phone, BankName,
     * EndBankCard, BankPhone, RealName, UserIdentity, IsBindedCard, HasTradePassword, Balance,
     * AssetCurrent, LevelId and LevelName. String fields are wrapped in single quotes, so a null
     * value prints as 'null'. All other fields, such as AssetFixed or FrozenAmount, are left out.
     * For example, with Id 5 and only NickName "x" set, the text begins UserInfoResponse{Id=5,
     * NickName='x', Phone='null' and later shows Balance=0.0.
     */
    @Override
    public String toString()
    {
        return "UserInfoResponse{Id=" + this.Id + ", NickName='" + this.NickName + '\'' + ", Phone='" + this.Phone + '\'' + ", BankName='" + this.BankName + '\'' + ", EndBankCard='" + this.EndBankCard + '\'' + ", BankPhone='" + this.BankPhone + '\'' + ", RealName='" + this.RealName + '\'' + ", UserIdentity='" + this.UserIdentity + '\'' + ", IsBindedCard=" + this.IsBindedCard + ", HasTradePassword=" + this.HasTradePassword + ", Balance=" + this.Balance + ", AssetCurrent=" + this.AssetCurrent + ", LevelId=" + this.LevelId + ", LevelName='" + this.LevelName + '\'' + '}';
    }
}
