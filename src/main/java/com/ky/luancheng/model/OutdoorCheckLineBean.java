/*
 * Holds one line record in a msg/code/data envelope, with nested lists of projects and documents.
 * Every class here implements Serializable, so the whole object graph can go through Java
 * serialization. The Object-typed fields must also hold serializable runtime values for that to
 * succeed.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class OutdoorCheckLineBean implements Serializable {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO implements Serializable {

        public int lineId;
        public int lineStatus;
        public String principal;
        public String phoneNum;
        public Object lineTexture;
        public Object installWay;
        public Object buildEra;
        public Object lineDia;
        public Object lineLen;
        public Object lineKpa;
        public Object remark;
        public Object buildCompany;
        public Object pointId;
        public String repairArea;
        public String repairTime;
        public String projectNames;
        public ParamsDTO params;
        /**
         * Primitive int fields like this one read 0 when no value was set, which cannot be told
         * apart from a real 0.
         */
        public int deptId;
        public String deptName;
        public String createBy;
        public int createId;
        public int isDelete;
        public int repairNum;
        public int isEmphasis;
        public String createTime;
        public String updateBy;
        public int updateId;
        public String updateTime;
        public Object searchValue;
        public List<ProjectListDTO> projectList;
        public List<DocListDTO> docList;

        /**
         * Each nested class must stay Serializable, because a field of a non-serializable type
         * would make serializing the outer bean throw NotSerializableException.
         */
        public static class DocListDTO implements Serializable {
            public String docName;
            public String docUrl;
        }



        public static class ParamsDTO implements Serializable {
        }

        public static class ProjectListDTO implements Serializable{
            public Object relationId;
            public int projectId;
            public String projectName;
            public Object isNormal;
        }
    }
}
