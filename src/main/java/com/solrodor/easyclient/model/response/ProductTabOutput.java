/*
 * Holds one tab entry, a display name and an Integer type code; an unset Type reads null, which
 * matches none of the listed codes.
 */
package com.solrodor.easyclient.model.response;

public class ProductTabOutput {

    //Name : 基本信息
    //Type : 1
    private String Name;
    private Integer	Type; //1-基本信息，2-资产组合，3-期限锁定，4-加息卡，5-排名奖励，6-投资方式 7-项目详情 8投资方式

    public String getName() {
        return Name;
    }

    public Integer getType() {
        return Type;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(Integer type) {
        Type = type;
    }

}
