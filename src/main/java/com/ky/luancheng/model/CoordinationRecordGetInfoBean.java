/*
 * Holds one coordination record: code, msg and a single DataDTO. The DataDTO carries address
 * parts, a date, hidden-danger and result text, ids and a docList of document names and urls.
 * Neither this class nor its nested types implement Serializable.
 */
package com.ky.luancheng.model;

import java.util.List;

public class CoordinationRecordGetInfoBean {
    public int code;
    /**
     * A single object rather than a list; null until assigned.
     */
    public DataDTO data;
    public String msg;

    public static class DataDTO {
        public String address;
        public Object city;
        public Object cityCode;
        public Object countryside;
        public Object countrysideCode;
        public Object county;
        public Object countyCode;
        public Object createBy;
        public Object createId;
        public Object createTime;
        public String dateTime;
        public Object deptId;
        public Object deptName;
        public String detailedAddress;
        /**
         * Each DocListDTO pairs a docName with a docUrl; the list is null until assigned.
         */
        public List<DocListDTO> docList;
        public Object endDateTime;
        public String hiddenDanger;
        /**
         * id and typeId are ints that read 0 when unset, while the region fields around them are
         * Object.
         */
        public int id;
        public int isDelete;
        public Object openDateTime;
        public ParamsDTO params;
        public String processingResults;
        public Object province;
        public Object provinceCode;
        public String remark;
        public Object searchValue;
        public int typeId;
        public Object updateBy;
        public Object updateId;
        public Object updateTime;
        public Object village;
        public Object villageCode;
        public String addressList;
        public String mode;

        /**
         * Empty class, so params carries no fields.
         */
        public static class ParamsDTO {
        }

        public static class DocListDTO {
            public String docName;
            public String docUrl;
        }
    }
}
