/*
 * Holds one selectable reason entry: an index, a reason text and a Checked flag.
 */
package com.solrodor.easyclient.model.response;

public class Reason {


    /**
     * Index : 1
     * UnbindCardReason : 更换新银行卡
     */

    private Integer Index;
    private String UnbindCardReason;
    /**
     * Checked is the only field with an initializer, so a new Reason stays unchecked until
     * setChecked(true) is called.
     */
    private boolean Checked = false;

    public Integer getIndex() {
        return Index;
    }

    public String getUnbindCardReason() {
        return UnbindCardReason;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    public void setUnbindCardReason(String unbindCardReason) {
        UnbindCardReason = unbindCardReason;
    }
}
