/*
 * Holds a paged list response: total, code and message with a list of rows. Each row describes one
 * record by its address parts, type, date, mode, hidden danger and processing result. Rows and
 * their empty params object implement Serializable so the whole list can be written with Java
 * serialization.
 */
package com.ky.luancheng.model;

import java.io.Serializable;
import java.util.List;

public class XietiaoListBean implements Serializable {

    public int total;
    public int code;
    public String msg;
    public List<RowsDTO> rows;

    public static class RowsDTO implements Serializable {

        public int id;
        public String address;
        public String addressList;
        public Object city;
        public Object cityCode;
        public Object county;
        public Object countyCode;
        public Object countryside;
        public Object countrysideCode;
        public String dateTime;
        public String detailedAddress;
        public String mode;
        public int typeId;
        public String typeName;
        public Object createBy;
        public Object createId;
        public Object updateBy;
        public Object updateId;
        public Object openDateTime;
        public Object endDateTime;
        public Object searchValue;
        public String remark;
        public Object province;
        public Object provinceCode;
        public Object village;
        public Object villageCode;
        public Object updateTime;
        public Object createTime;

        public ParamsDTO params;
        public Object deptId;
        public Object deptName;
        /**
         * Like the other Object fields in this row, it must hold null or a Serializable value for
         * the row to serialize.
         */
        public Object docList;
        public int isDelete;
        public String hiddenDanger;
        public String processingResults;

        /**
         * Declares no fields; it only gives params an object shape and stays Serializable so the
         * row can serialize.
         */
        public static class ParamsDTO implements Serializable {
        }
    }
}
