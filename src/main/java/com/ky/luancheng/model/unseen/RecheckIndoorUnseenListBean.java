/*
 * Holds a paged list response as public fields: a total, a code and message, and rows of recheck
 * records that mirror the single-record bean field for field with a few type differences. No
 * method computes anything, so total and rows.size() are separate values and need not match.
 */
package com.ky.luancheng.model.unseen;

import java.util.List;

public class RecheckIndoorUnseenListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String unseenId;
        /**
         * furnaceCode is Object here, unlike the String in the single-record bean, so readers must
         * cast it or call toString.
         */
        public Object furnaceCode;
        public Object userIdNumber;
        public Object userEmail;
        public int checkPersonId;
        public int confirmId;
        public String deptName;
        public int deptId;
        public ParamsDTO params;
        public Object remark;
        public Object searchValue;
        public String unseenRecheckId;
        public int sumValue;
        public String checkPersonName;
        public String clientName;
        public String clientTel;
        public String address;
        public String province;
        public String city;
        public String village;
        public String detailedAddress;
        public String createBy;
        public int createId;
        public String updateBy;
        public int updateId;
        public String measures;
        public String finishTime;
        public String reason;
        public String signPic;
        public int status;
        public String confirmName;
        public String checkResult;
        /**
         * Primitive ints, so a missing level reads as 0 and cannot be told apart from a real level
         * 0.
         */
        public int initLevel;
        public int hiddenDangerLevel;
        public String countryside;
        public String county;
        public String reportUrl;
        public String addressList;
        public String updateTime;
        public Object brandName;
        public String createTime;
        public int isDelete;
        /**
         * Present only in this row type, not in the single-record bean.
         */
        public String isType;
        public List<DocListDTO> docList;

        public static class ParamsDTO {
        }
        /**
         * Local document type holding just a name and a URL, separate from the shared DocInfo.
         */
        public static class DocListDTO {
            public String docName;
            public String docUrl;
        }
    }
}
