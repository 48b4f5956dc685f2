/*
 * Holds two Strings, a project name and an extra data field, stored and returned as given with no
 * parsing; both are null until set.
 */
package com.solrodor.easyclient.model.response;

public class ProjectDataExtResponse {
    private String ProjectDataExt1;
    private String ProjectName;

    public String getProjectDataExt1() {
        return ProjectDataExt1;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectDataExt1(String projectDataExt1) {
        ProjectDataExt1 = projectDataExt1;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
