/*
 * Holds a project id and name and can be Java-serialized.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class ProjectListBean implements Serializable {
    public String projectId;
    public String projectName;

    /**
     * Quotes both values, so a null prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ProjectListBean{" +
                "projectId='" + projectId + '\'' +
                ", projectName='" + projectName + '\'' +
                '}';
    }
}
