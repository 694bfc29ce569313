/*
 * Holds one news item in a msg/code/data envelope, with the item's own fields in the nested
 * DataDTO.
 */
package com.ky.luancheng.model;

public class NewsInfoBean {

    public String msg;
    public int code;
    public DataDTO data;

    public static class DataDTO {

        public int summaryId;
        public String summaryTitle;
        /**
         * Typed as Object, so this and the other Object fields accept any value, and a reader must
         * check the runtime type before casting.
         */
        public Object channelId;
        public String channelName;
        public String summaryDesc;
        public Object simpleDesc;
        public int summaryStatus;
        public String picUrl;
        public int isDelete;
        public int deptId;
        public String deptName;
        public Object issuerId;
        public String issuerName;
        public ParamsDTO params;
        public String issuerTime;
        public int createId;
        public Object createBy;
        public String createTime;
        public Object updateId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public Object enclosure;
        public Object keyword;
        public Object searchValue;

        /**
         * Has no fields, so an instance carries no data of its own.
         */
        public static class ParamsDTO {
        }
    }
}
