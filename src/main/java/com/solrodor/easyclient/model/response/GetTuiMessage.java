/*
 * Carries a login flag, a Data string and an Integer Type. The flag's accessors, isLogin/setLogin,
 * form the bean property login.
 */
package com.solrodor.easyclient.model.response;

public class GetTuiMessage {
    private boolean IsLogin;
    private String Data;
    /**
     * Type is boxed, so unlike IsLogin it can be null; unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer Type;

    public String getData() {
        return Data;
    }

    public Integer getType() {
        return Type;
    }

    public boolean isLogin() {
        return IsLogin;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setLogin(boolean login) {
        IsLogin = login;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
