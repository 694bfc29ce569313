/*
 * Holds one check-point result in a msg/code/data envelope. Each project entry carries its own
 * remark and document list, and the point itself has a separate document list.
 */
package com.ky.luancheng.model;

import java.util.List;

public class OutdoorCheckPointItemListResp {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public int id;
        public int reportedId;
        public int pointId;
        public String pointName;
        public String principal;
        public String phoneNum;
        public String checkPersonName;
        public String checkPersonTel;
        public int isMend;
        public String finishTime;
        /**
         * Coordinates are stored as double, so absent values read 0.0 rather than null.
         */
        public double wValue;
        public double jValue;
        public int status;
        public int isNormal;
        public Object createId;
        public String pointLocation;
        public Object remark;
        public List<ProjectListDTO> projectList;
        public List<DocListDTO> docList;

        public static class ProjectListDTO {
            public int relationId;
            public int projectId;
            public String projectName;
            public String isNormal;

            /**
             * Builds a one-line summary of every field of the entry, including remark and docList,
             * which are declared after this method. docList is rendered through the list's own
             * toString, so each DocInfo appears as that class formats itself. A null field prints
             * as null.
             */
            @Override
            public String toString() {
                return "ProjectListDTO{" +
                        "relationId=" + relationId +
                        ", projectId=" + projectId +
                        ", projectName='" + projectName + '\'' +
                        ", isNormal='" + isNormal + '\'' +
                        ", remark='" + remark + '\'' +
                        ", docList=" + docList +
                        '}';
            }

            public String remark;
            public List<DocInfo> docList;
        }

        public static class DocListDTO {

            public String docName;
            public String docUrl;
        }
    }
}
