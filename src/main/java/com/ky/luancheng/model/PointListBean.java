/*
 * Holds a paged list of point rows, each with an optional list of documents. All its classes
 * implement Serializable, so the list can go through Java serialization.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class PointListBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;
    public static class RowsDTO implements Serializable {

        public int reportedId;
        public String outdoorRecheckId;
        public String address;
        public String pointName;
        public String principal;
        public String phoneNum;
        public int isNormal;
        public String qrcodeId;
        public String pointLocation;
        public String isitspecial;
        /**
         * wValue and jValue are Strings here, so numeric use requires parsing, and parsing can
         * fail on empty or non-numeric text.
         */
        public String wValue;
        public String jValue;
        public int isMend;
        public String finishTime;
        public int status;
        public Object remark;
        public String type;
        public String pointId;
        public Object projectList;
        public Object createId;
        public List<DocList> docList;
        public static class DocList implements Serializable {
            public String docName;
            public String docUrl;
        }
    }
}
