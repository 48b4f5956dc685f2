package com.solrodor.easyclient.model.response;

import java.io.Serializable;

/**
 * Stand-in for the missing notice item. UpdateTime is a date-time text of at least 11 characters.
 */
public class NoticeResponse implements Serializable {

    private String Title;
    private String Content;
    /**
     * Holds at least 11 characters; check the length before cutting at a fixed index, since
     * substring throws past the end.
     */
    private String UpdateTime;
    private String CreateUserName;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }
}
