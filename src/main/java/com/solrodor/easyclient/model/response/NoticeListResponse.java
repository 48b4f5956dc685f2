/*
 * Wraps a list of NoticeResponse entries, NoticeList. It is Serializable with no declared
 * serialVersionUID, so field changes alter the derived id.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.util.List;

public class NoticeListResponse implements Serializable {
    private List<NoticeResponse> NoticeList;

    public List<NoticeResponse> getNoticeList() {
        return NoticeList;
    }

    public void setNoticeList(List<NoticeResponse> noticeList) {
        NoticeList = noticeList;
    }
}
