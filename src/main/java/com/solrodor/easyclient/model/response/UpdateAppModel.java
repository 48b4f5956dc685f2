/*
 * Holds a version code and an ignore flag. The no-argument constructor leaves versionCode null and
 * isIgnore false, while the two-argument constructor sets both at once.
 */
package com.solrodor.easyclient.model.response;

public class UpdateAppModel {
    private Integer versionCode ;
    private boolean isIgnore ;

    public UpdateAppModel() {
    }

    public UpdateAppModel(Integer versionCode, boolean isIgnore) {
        this.versionCode = versionCode;
        this.isIgnore = isIgnore;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
