/*
 * Holds a paged list of device types, each an id and a name. code and total are boxed Integers, so
 * they stay null when unset.
 */
package com.ky.luancheng.model;

import java.util.List;

public class QueryAppDeviceTypesBean {

    public String msg;
    public Integer code;
    public Integer total;
    public List<RowsDTO> rows;

    public static class RowsDTO {

        public String id;
        public String devicesTypeName;
    }
}
