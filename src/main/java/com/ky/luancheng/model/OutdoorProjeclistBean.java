/*
 * Holds a paged list of project rows with total, code and msg. Each row holds its settings and
 * audit fields.
 */
package com.ky.luancheng.model;

import java.util.List;

public class OutdoorProjeclistBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String projectId;
        public String projectName;
        public String checkCycle;
        public int isCheck;
        public Object remark;
        public ParamsDTO params;
        public int deptId;
        public String deptName;
        public int createId;
        public String createBy;
        public String createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;
        /**
         * referenceValue and preinstallValue are kept as strings, so any numeric use needs
         * parsing, and null means not set.
         */
        public String referenceValue;
        public String preinstallValue;
        public int isDelete;

        public static class ParamsDTO {
        }
    }
}
