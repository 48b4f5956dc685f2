/*
 * Holds a registration result as serializable plain state: a boolean gift flag, a nullable Integer
 * package id and type, and several display strings. Each field is stored and returned unchanged by
 * a direct getter and setter.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

/**
 * @description 注册成功后的礼物包
 */
public class UserRegisterResponse implements Serializable
{
    /**
     * Stored as a String and returned unchanged, with no format check.
     */
    private String ButtnonRedirectPageId;
    /**
     * GiftPackageId and GiftPackageType are Integers, so they stay null when no package is set,
     * and unboxing either into an int in that case throws NullPointerException.
     */
    private Integer GiftPackageId;
    private Integer GiftPackageType;
    /**
     * Set independently of GiftPackageId, so nothing here ensures that a true flag comes with a
     * non-null id or that false comes with null. It is read through isHasGiftPackage.
     */
    private boolean HasGiftPackage;
    private String RegisterAward;
    private String RegisterAwardDesc;
    private String RegisterCompleteButtnon;
    private String RegisterCompleteDesc;

    public String getButtnonRedirectPageId()
    {
        return this.ButtnonRedirectPageId;
    }

    public Integer getGiftPackageId()
    {
        return this.GiftPackageId;
    }

    public Integer getGiftPackageType()
    {
        return this.GiftPackageType;
    }

    public String getRegisterAward()
    {
        return this.RegisterAward;
    }

    public String getRegisterAwardDesc()
    {
        return this.RegisterAwardDesc;
    }

    public String getRegisterCompleteButtnon()
    {
        return this.RegisterCompleteButtnon;
    }

    public String getRegisterCompleteDesc()
    {
        return this.RegisterCompleteDesc;
    }

    public boolean isHasGiftPackage()
    {
        return this.HasGiftPackage;
    }

    public void setButtnonRedirectPageId(String buttnonRedirectPageId)
    {
        this.ButtnonRedirectPageId = buttnonRedirectPageId;
    }

    public void setGiftPackageId(Integer giftPackageId)
    {
        this.GiftPackageId = giftPackageId;
    }

    public void setGiftPackageType(Integer giftPackageType)
    {
        this.GiftPackageType = giftPackageType;
    }

    public void setHasGiftPackage(boolean hasGiftPackage)
    {
        this.HasGiftPackage = hasGiftPackage;
    }

    public void setRegisterAward(String registerAward)
    {
        this.RegisterAward = registerAward;
    }

    public void setRegisterAwardDesc(String registerAwardDesc)
    {
        this.RegisterAwardDesc = registerAwardDesc;
    }

    public void setRegisterCompleteButtnon(String registerCompleteButtnon)
    {
        this.RegisterCompleteButtnon = registerCompleteButtnon;
    }

    public void setRegisterCompleteDesc(String registerCompleteDesc)
    {
        this.RegisterCompleteDesc = registerCompleteDesc;
    }
}
