/*
 * Holds a paged list of remark options, each with an int id, a remarkName and an int type.
 */
package com.ky.luancheng.model;

import java.util.List;

public class GetRemarkListBean {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public Object createBy;
        public Object remark;
        public Object searchValue;
        public Object createTime;
        public Object updateTime;
        public ParamsDTO params;
        public int id;
        public String remarkName;
        public Object updateBy;
        /**
         * An int, so a row with no type reads as 0.
         */
        public int type;

        public static class ParamsDTO {
        }
    }
}
