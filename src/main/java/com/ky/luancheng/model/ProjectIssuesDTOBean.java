/*
 * Holds a model string and a project id and name, all null until set.
 */
package com.ky.luancheng.model;

public class ProjectIssuesDTOBean {

    public String equipmentmodel;
    public String equipmentProjectId;
    public String equipmentProject;
}
