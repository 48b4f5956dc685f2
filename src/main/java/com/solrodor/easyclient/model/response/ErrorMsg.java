/*
 * Carries four strings describing an error: a timeout marker, parameters, a time and an interface.
 * IsTimeOut and ExceptionTime are plain strings too, so their format is whatever the setter
 * received, and nothing here parses or checks it.
 */
package com.solrodor.easyclient.model.response;

public class ErrorMsg {
    private String IsTimeOut;
    private String Parameters;
    private String ExceptionTime;
    private String InteractiveInterface;

    public void setIsTimeOut(String isTimeOut) {
        IsTimeOut = isTimeOut;
    }

    public String getIsTimeOut() {
        return IsTimeOut;
    }

    public void setParameters(String parameters) {
        Parameters = parameters;
    }

    public String getParameters() {
        return Parameters;
    }

    public void setExceptionTime(String exceptionTime) {
        ExceptionTime = exceptionTime;
    }

    public String getExceptionTime() {
        return ExceptionTime;
    }

    public void setInteractiveInterface(String interactiveInterface) {
        InteractiveInterface = interactiveInterface;
    }

    public String getInteractiveInterface() {
        return InteractiveInterface;
    }
}
