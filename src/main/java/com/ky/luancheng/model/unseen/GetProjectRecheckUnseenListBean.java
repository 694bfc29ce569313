/*
 * Holds a single-record response as public fields: a code and message around one data object
 * describing a recheck entry with its people, client, address, result, levels and documents. The
 * int fields are primitives, so an absent value reads as 0 rather than null, while the String and
 * Object fields stay null.
 */
package com.ky.luancheng.model.unseen;

import com.ky.luancheng.model.DocInfo;

import java.util.List;

public class GetProjectRecheckUnseenListBean {

    public int code;
    public String msg;
    public DataDTO data;
    public static class DataDTO {


        /**
         * An int here, while the list row type stores unseenId as a String, so code copying
         * between the two must convert.
         */
        public int unseenId;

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
         * initLevel and hiddenDangerLevel are Strings here but ints in the list row type.
         */
        public String initLevel;

        public String hiddenDangerLevel;

        public String countryside;

        public String furnaceCode;

        public String county;

        public String reportUrl;

        public String addressList;

        public String updateTime;

        public Object brandName;

        public String createTime;

        public int isDelete;

        /**
         * Documents use the shared DocInfo type, not a nested class; null when unset.
         */
        public List<DocInfo> docList;


        public static class ParamsDTO {
        }
    }
}
