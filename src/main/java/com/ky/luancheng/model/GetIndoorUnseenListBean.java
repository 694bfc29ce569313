/*
 * Holds a paged list of indoor hidden-danger rows. Each row has ids, client, address and status
 * fields, with many region fields typed Object.
 */
package com.ky.luancheng.model;

import java.util.List;

/**
 * 室内隐患列表
 */
public class GetIndoorUnseenListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public int isRecheck;
        /**
         * Region names and codes are Object here but String in GetIndoorUnseenInfoBean, so values
         * moved between the two need a cast or toString().
         */
        public Object countrysideCode;
        public int isDelete;
        public String detailedAddress;
        public int checkPersonId;
        public Object city;
        public Object countryside;
        public String clientName;
        public String createTime;
        public int status;
        public int unseenId;
        public Object recheckId;
        public Object checkPersonName;
        public Object updateBy;
        public String updateTime;
        public Object villageCode;
        public Object village;
        public Object countyCode;
        public Object searchValue;
        public Object deptName;
        public Object remark;
        public int createId;
        public Object createBy;
        public ParamsDTO params;
        public int deptId;
        public Object openDateTime;
        public Object county;
        public Object confirmName;
        public String clientTel;
        public Object endDateTime;
        public String recheckName;
        public Object cityCode;
        public Object confirmId;
        public Object updateId;
        public Object reason;
        public Object measures;
        public Object provinceCode;
        public int isStep;
        public String address;
        public String addressList;
        public Object province;
        /**
         * DocInfo is Serializable but RowsDTO and this class are not, so this list can be
         * serialized alone while a whole row cannot.
         */
        public List<DocInfo> docList;

        public static class ParamsDTO {
        }

    }
}
