/*
 * Serializable paged list of record types: total, code, msg and rows. Each row has an int id, a
 * typeName and string audit fields.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class CoordinationRecordTypeBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable{

        public String createBy;
        public String remark;
        public String searchValue;
        public String createTime;
        public String updateTime;
        public ParamsDTO params;
        public int id;
        public String typeName;
        public String updateBy;

        /**
         * Serializable too, so a RowsDTO holding a params instance still serializes.
         */
        public static class ParamsDTO implements Serializable {
        }
    }
}
