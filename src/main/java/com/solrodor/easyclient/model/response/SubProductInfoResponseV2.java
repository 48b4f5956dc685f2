/*
 * Pairs a showLilv flag with a list of SubProductInfoResponse entries. showLilv defaults to false
 * and lilvList to null, so an instance built without calling the setters has the flag off and no
 * list.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * CompleteLixiFormula convert to this
 */
public class SubProductInfoResponseV2 implements Serializable {
    private boolean showLilv; //转让资产显示lilvList
    private List<SubProductInfoResponse> lilvList;

    public List<SubProductInfoResponse> getLilvList() {
        return lilvList;
    }

    public boolean isShowLilv() {
        return showLilv;
    }

    public void setLilvList(List<SubProductInfoResponse> lilvList) {
        this.lilvList = lilvList;
    }

    public void setShowLilv(boolean showLilv) {
        this.showLilv = showLilv;
    }
}
