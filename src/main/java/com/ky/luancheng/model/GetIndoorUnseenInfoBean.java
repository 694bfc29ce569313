/*
 * Holds one indoor hidden-danger record: code, msg and a DataDTO. The DataDTO carries region names
 * and codes, client and checker details, int status flags, reason and measures text, and a
 * docList.
 */
package com.ky.luancheng.model;

import java.util.List;

public class GetIndoorUnseenInfoBean {

    public int code;
    public String msg;
    /**
     * A single object rather than a list; null until assigned.
     */
    public DataDTO data;

    public static class DataDTO {

        /**
         * isRecheck, status, isStep and isDelete are ints, so unset values read as 0.
         */
        public int isRecheck;
        public String countrysideCode;
        public int isDelete;
        public String detailedAddress;
        public int checkPersonId;
        public String city;
        public String countryside;
        public String clientName;
        public String createTime;
        public int status;
        public int unseenId;
        public Object recheckId;
        public Object updateBy;
        public Object updateTime;
        public String villageCode;
        public String village;
        public String countyCode;
        public Object searchValue;
        public String deptName;
        public Object remark;
        public int createId;
        public String createBy;
        public ParamsDTO params;
        public int deptId;
        public Object openDateTime;
        public String county;
        public Object confirmName;
        public String clientTel;
        public Object endDateTime;
        public Object recheckName;
        public String cityCode;
        public Object confirmId;
        public String checkPersonName;
        public Object updateId;
        public String userType;
        public String reason;
        public String measures;
        public String provinceCode;
        public int isStep;
        public String address;
        public String province;
        public String addressList;
        public String companyName;
        /**
         * Uses its own DocListDTO of docName and docUrl, not the Serializable DocInfo used by the
         * list bean's rows.
         */
        public List<DocListDTO> docList;

        public static class ParamsDTO {
        }

        public static class DocListDTO {

            public String docName;
            public String docUrl;
        }
    }
}
