/*
 * Holds one outdoor line record in a msg/code/data envelope and implements Serializable at both
 * levels. It can be written with Java serialization as long as the runtime values of its Object
 * fields are serializable too.
 */
package com.ky.luancheng.model;

import java.io.Serializable;

public class SelectUserOutdoorBean implements Serializable {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO implements Serializable {

        public int lineId;
        public int lineStatus;
        public String principal;
        public String phoneNum;
        public Object lineTexture;
        public String gasMeterNoId;
        public Object installWay;
        public Object buildEra;
        public Object lineDia;
        public Object lineLen;
        public Object lineKpa;
        public Object remark;
        public Object buildCompany;
        /**
         * pointId and gasMeterNoId are Strings, while docList, projectList and projectNames are
         * untyped Object fields that callers must cast.
         */
        public String pointId;
        public int isDelete;
        public String repairArea;
        public String repairTime;
        public Object projectNames;
        public int isEmphasis;
        public Object docList;
        public ParamsDTO params;


        public int deptId;
        public String deptName;
        public int createId;
        public String createBy;
        public String createTime;
        public int updateId;
        public String updateBy;
        public String updateTime;
        public int repairNum;
        public Object projectList;
        public Object searchValue;

        public static class ParamsDTO implements Serializable {
        }
    }
}
