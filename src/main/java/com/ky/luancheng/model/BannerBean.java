/*
 * Holds a banner list as an int code, a String msg and DataDTO entries. Each entry has a type, an
 * id, picture and url strings, a sort value and many Object fields.
 */
package com.ky.luancheng.model;

import java.util.List;

public class BannerBean {

    public int code;
    public String msg;
    public List<DataDTO> data;

    public static class DataDTO {

        public int bannerType;
        public int bannerId;
        public String picUrl;
        public Object createId;
        public Object updateId;
        public Object createBy;
        public Object updateBy;
        public Object deptId;
        public int isDelete;
        public Object createTime;
        public Object updateTime;
        public String url;
        public ParamsDTO params;
        public Object remark;
        public Object searchValue;
        public Object deptName;
        public Object enclosure;
        public Object simpleDesc;
        public int sort;

        /**
         * Has no fields, so params carries no data here.
         */
        public static class ParamsDTO {
        }
    }
}
